/*
 * Supplies the fixed background layout: 28 outlines whose corners are fractions scaled by Vars.sW
 * and Vars.sH, and two tables of per-index shading values. Background calls getPolygons first and
 * passes its size to getAngles and getTimeOffsets, so entry i of each table belongs to outline i
 * of the list. Neighbouring outlines reuse the same corner fractions, so their shared edges line
 * up after scaling.
 */
package _background;

import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

/**
 * Holds only static builders and keeps no state, so each call returns a fresh list or array.
 */
public class BackgroundPolygons {

    /**
     * Builds the list in a fixed order, polygon through polygon27, and that order is the index
     * both tables and Background.render use; inserting or removing an outline shifts every later
     * index against the tables. Vars.sW and Vars.sH are read at call time, so with 800 and 480 the
     * corner (0.12875, 0.295830) becomes (103, 142.0).
     */
    public static Array<MPolygon> getPolygons() {

        Array<MPolygon> polygons = new Array<MPolygon>();

        // Index 0 is a triangle on the y = 0 edge from x 0.015 to 0.375; its third corner
        // (0.12875, 0.295830) is shared by indices 1, 9, 10 and 12.
        MPolygon polygon = new MPolygon();
        polygon.addPoint(0.015f * Vars.sW, 0 * Vars.sH);
        polygon.addPoint(0.3750f * Vars.sW, 0 * Vars.sH);
        polygon.addPoint(0.12875f * Vars.sW, 0.295830f * Vars.sH);
        polygons.add(polygon);

        // Index 1 starts where index 0's edge ends, and each outline up to index 5 likewise begins
        // where the previous one ended along y = 0, so that edge is covered from x 0.375 to 1
        // without gaps.
        MPolygon polygon1 = new MPolygon();
        polygon1.addPoint(0.375f * Vars.sW, 0 * Vars.sH);
        polygon1.addPoint(0.47625f * Vars.sW, 0 * Vars.sH);
        polygon1.addPoint(0.44f * Vars.sW, 0.114583f * Vars.sH);
        polygon1.addPoint(0.12875f * Vars.sW, 0.295830f * Vars.sH);
        polygons.add(polygon1);

        MPolygon polygon2 = new MPolygon();
        polygon2.addPoint(0.47625f * Vars.sW, 0 * Vars.sH);
        polygon2.addPoint(0.58875f * Vars.sW, 0 * Vars.sH);
        polygon2.addPoint(0.65375f * Vars.sW, 0.310416f * Vars.sH);
        polygon2.addPoint(0.44f * Vars.sW, 0.114583f * Vars.sH);
        polygons.add(polygon2);

        MPolygon polygon3 = new MPolygon();
        polygon3.addPoint(0.58875f * Vars.sW, 0f * Vars.sH);
        polygon3.addPoint(0.73625f * Vars.sW, 0 * Vars.sH);
        polygon3.addPoint(0.88f * Vars.sW, 0.1583f * Vars.sH);
        polygon3.addPoint(0.65375f * Vars.sW, 0.310416f * Vars.sH);
        polygons.add(polygon3);

        MPolygon polygon4 = new MPolygon();
        polygon4.addPoint(0.73625f * Vars.sW, 0 * Vars.sH);
        polygon4.addPoint(0.94375f * Vars.sW, 0 * Vars.sH);
        polygon4.addPoint(0.88f * Vars.sW, 0.1583f * Vars.sH);
        polygons.add(polygon4);

        // Index 5 takes the corner (1, 0) and runs down the x = 1 edge to 0.32083; index 6
        // continues that edge to 0.441666 and index 18 to 0.71666.
        MPolygon polygon5 = new MPolygon();
        polygon5.addPoint(0.94375f * Vars.sW, 0 * Vars.sH);
        polygon5.addPoint(1 * Vars.sW, 0 * Vars.sH);
        polygon5.addPoint(1 * Vars.sW, 0.32083f * Vars.sH);
        polygon5.addPoint(0.88f * Vars.sW, 0.1583f * Vars.sH);
        polygons.add(polygon5);

        MPolygon polygon6 = new MPolygon();
        polygon6.addPoint(0.88f * Vars.sW, 0.1583f * Vars.sH);
        polygon6.addPoint(1 * Vars.sW, 0.32083f * Vars.sH);
        polygon6.addPoint(1 * Vars.sW, 0.441666f * Vars.sH);
        polygon6.addPoint(0.855f * Vars.sW, 0.47916f * Vars.sH);
        polygons.add(polygon6);

        MPolygon polygon7 = new MPolygon();
        polygon7.addPoint(0.88f * Vars.sW, 0.1583f * Vars.sH);
        polygon7.addPoint(0.855f * Vars.sW, 0.47916f * Vars.sH);
        polygon7.addPoint(0.65375f * Vars.sW, 0.310416f * Vars.sH);
        polygons.add(polygon7);

        // Index 8 reaches down to (0.465, 0.697916), a corner also used by indices 14, 15, 16, 22
        // and 23.
        MPolygon polygon8 = new MPolygon();
        polygon8.addPoint(0.44f * Vars.sW, 0.114583f * Vars.sH);
        polygon8.addPoint(0.65375f * Vars.sW, 0.310416f * Vars.sH);
        polygon8.addPoint(0.465f * Vars.sW, 0.697916f * Vars.sH);
        polygons.add(polygon8);

        MPolygon polygon9 = new MPolygon();
        polygon9.addPoint(0.44f * Vars.sW, 0.114583f * Vars.sH);
        polygon9.addPoint(0.37625f * Vars.sW, 0.35f * Vars.sH);
        polygon9.addPoint(0.12875f * Vars.sW, 0.295830f * Vars.sH);
        polygons.add(polygon9);

        // Index 10 has five corners and covers (0, 0), filling the x 0 to 0.015 strip that index 0
        // leaves on the y = 0 edge.
        MPolygon polygon10 = new MPolygon();
        polygon10.addPoint(0.015f * Vars.sW, 0 * Vars.sH);
        polygon10.addPoint(0.12875f * Vars.sW, 0.295830f * Vars.sH);
        polygon10.addPoint(0.07f * Vars.sW, 0.53541f * Vars.sH);
        polygon10.addPoint(0 * Vars.sW, 0.09583f * Vars.sH);
        polygon10.addPoint(0 * Vars.sW, 0 * Vars.sH);
        polygons.add(polygon10);

        // Indices 11, 25 and 27 cover the x = 0 edge in turn: 0.09583 to 0.67083, then to 0.90830,
        // then to 1.
        MPolygon polygon11 = new MPolygon();
        polygon11.addPoint(0 * Vars.sW, 0.09583f * Vars.sH);
        polygon11.addPoint(0.07f * Vars.sW, 0.53541f * Vars.sH);
        polygon11.addPoint(0 * Vars.sW, 0.67083f * Vars.sH);
        polygons.add(polygon11);

        MPolygon polygon12 = new MPolygon();
        polygon12.addPoint(0.12875f * Vars.sW, 0.295830f * Vars.sH);
        polygon12.addPoint(0.37625f * Vars.sW, 0.35f * Vars.sH);
        polygon12.addPoint(0.07f * Vars.sW, 0.53541f * Vars.sH);
        polygons.add(polygon12);

        MPolygon polygon13 = new MPolygon();
        polygon13.addPoint(0.37625f * Vars.sW, 0.35f * Vars.sH);
        polygon13.addPoint(0.26125f * Vars.sW, 0.73333f * Vars.sH);
        polygon13.addPoint(0.07f * Vars.sW, 0.53541f * Vars.sH);
        polygons.add(polygon13);

        MPolygon polygon14 = new MPolygon();
        polygon14.addPoint(0.37625f * Vars.sW, 0.35f * Vars.sH);
        polygon14.addPoint(0.465f * Vars.sW, 0.697916f * Vars.sH);
        polygon14.addPoint(0.26125f * Vars.sW, 0.73333f * Vars.sH);
        polygons.add(polygon14);

        MPolygon polygon15 = new MPolygon();
        polygon15.addPoint(0.37625f * Vars.sW, 0.35f * Vars.sH);
        polygon15.addPoint(0.44f * Vars.sW, 0.114583f * Vars.sH);
        polygon15.addPoint(0.465f * Vars.sW, 0.697916f * Vars.sH);
        polygons.add(polygon15);

        MPolygon polygon16 = new MPolygon();
        polygon16.addPoint(0.65375f * Vars.sW, 0.310416f * Vars.sH);
        polygon16.addPoint(0.62875f * Vars.sW, 0.91250f * Vars.sH);
        polygon16.addPoint(0.465f * Vars.sW, 0.697916f * Vars.sH);
        polygons.add(polygon16);

        MPolygon polygon17 = new MPolygon();
        polygon17.addPoint(0.65375f * Vars.sW, 0.310416f * Vars.sH);
        polygon17.addPoint(0.855f * Vars.sW, 0.47916f * Vars.sH);
        polygon17.addPoint(0.62875f * Vars.sW, 0.91250f * Vars.sH);
        polygons.add(polygon17);

        // Index 18 is the other five-corner outline; its last two points lie on the y = 1 edge,
        // and index 19 starts from (0.92375, 1) while index 21 uses (0.9075, 1).
        MPolygon polygon18 = new MPolygon();
        polygon18.addPoint(0.855f * Vars.sW, 0.47916f * Vars.sH);
        polygon18.addPoint(1 * Vars.sW, 0.441666f * Vars.sH);
        polygon18.addPoint(1 * Vars.sW, 0.71666f * Vars.sH);
        polygon18.addPoint(0.92375f * Vars.sW, 1 * Vars.sH);
        polygon18.addPoint(0.9075f * Vars.sW, 1 * Vars.sH);
        polygons.add(polygon18);

        MPolygon polygon19 = new MPolygon();
        polygon19.addPoint(1 * Vars.sW, 0.716666f * Vars.sH);
        polygon19.addPoint(1 * Vars.sW, 1 * Vars.sH);
        polygon19.addPoint(0.92375f * Vars.sW, 1 * Vars.sH);
        polygons.add(polygon19);

        // Along the y = 1 edge the outlines follow one another as indices 27, 26, 23, 22, 20, 21,
        // 18 and 19 from x 0 to 1, each sharing its end point with the next.
        MPolygon polygon20 = new MPolygon();
        polygon20.addPoint(0.62875f * Vars.sW, 0.91250f * Vars.sH);
        polygon20.addPoint(0.8175f * Vars.sW, 1 * Vars.sH);
        polygon20.addPoint(0.55625f * Vars.sW, 1 * Vars.sH);
        polygons.add(polygon20);

        MPolygon polygon21 = new MPolygon();
        polygon21.addPoint(0.855f * Vars.sW, 0.47916f * Vars.sH);
        polygon21.addPoint(0.9075f * Vars.sW, 1 * Vars.sH);
        polygon21.addPoint(0.8175f * Vars.sW, 1 * Vars.sH);
        polygon21.addPoint(0.62875f * Vars.sW, 0.91250f * Vars.sH);
        polygons.add(polygon21);

        MPolygon polygon22 = new MPolygon();
        polygon22.addPoint(0.465f * Vars.sW, 0.697916f * Vars.sH);
        polygon22.addPoint(0.62875f * Vars.sW, 0.91250f * Vars.sH);
        polygon22.addPoint(0.55625f * Vars.sW, 1 * Vars.sH);
        polygon22.addPoint(0.45625f * Vars.sW, 1 * Vars.sH);
        polygons.add(polygon22);

        MPolygon polygon23 = new MPolygon();
        polygon23.addPoint(0.26125f * Vars.sW, 0.73333f * Vars.sH);
        polygon23.addPoint(0.465f * Vars.sW, 0.697916f * Vars.sH);
        polygon23.addPoint(0.45625f * Vars.sW, 1 * Vars.sH);
        polygon23.addPoint(0.39375f * Vars.sW, 1 * Vars.sH);
        polygons.add(polygon23);

        MPolygon polygon24 = new MPolygon();
        polygon24.addPoint(0.07f * Vars.sW, 0.53541f * Vars.sH);
        polygon24.addPoint(0.26125f * Vars.sW, 0.73333f * Vars.sH);
        polygon24.addPoint(0.0925f * Vars.sW, 0.86458f * Vars.sH);
        polygons.add(polygon24);

        MPolygon polygon25 = new MPolygon();
        polygon25.addPoint(0.07f * Vars.sW, 0.53541f * Vars.sH);
        polygon25.addPoint(0.0925f * Vars.sW, 0.86458f * Vars.sH);
        polygon25.addPoint(0 * Vars.sW, 0.90830f * Vars.sH);
        polygon25.addPoint(0 * Vars.sW, 0.67083f * Vars.sH);
        polygons.add(polygon25);

        MPolygon polygon26 = new MPolygon();
        polygon26.addPoint(0.0925f * Vars.sW, 0.86458f * Vars.sH);
        polygon26.addPoint(0.26125f * Vars.sW, 0.73333f * Vars.sH);
        polygon26.addPoint(0.39375f * Vars.sW, 1 * Vars.sH);
        polygon26.addPoint(0.28125f * Vars.sW, 1 * Vars.sH);
        polygons.add(polygon26);

        // Last outline, covering the (0, 1) corner; both tables also stop naming indices here, so
        // an added 29th outline would get angle 0 and offset 0.
        MPolygon polygon27 = new MPolygon();
        polygon27.addPoint(0.0925f * Vars.sW, 0.86458f * Vars.sH);
        polygon27.addPoint(0.28125f * Vars.sW, 1 * Vars.sH);
        polygon27.addPoint(0 * Vars.sW, 1 * Vars.sH);
        polygon27.addPoint(0 * Vars.sW, 0.90830f * Vars.sH);
        polygons.add(polygon27);

        return polygons;
    }


    /**
     * Returns len values, one per outline index, each set by the fixed cases below; indices 28 and
     * above keep 0. Background passes each value to getVectorOutOfAngle and uses the result as
     * u_vector. len 0 returns an empty array, and a negative len makes the allocation throw
     * NegativeArraySizeException.
     */
    public static float[] getAngles(int len) {

        float[] angles = new float[len];

        for (int i = 0; i < len; i++) {
            // Default for indices no case names; a new float array already holds 0, so this only
            // restates it.
            angles[i] = 0;

            // Each index matches exactly one case, so the order of these checks does not change
            // the result.
            if (i == 0) {
                angles[i] = 0.78885394f;
            }
            if (i == 1) {
                angles[i] = 3.8745892f;
            }
            if (i == 2) {
                angles[i] = 5.145175f;
            }
            if (i == 3) {
                angles[i] = 5.420944f;
            }
            if (i == 4) {
                // Indices 4 and 5 share this angle, so their stripes differ only through their
                // time offsets, 3.5 and 3.25.
                angles[i] = 4.712389f;
            }
            if (i == 5) {
                angles[i] = 4.712389f;
            }
            if (i == 6) {
                angles[i] = 5.345923f;
            }
            if (i == 7) {
                angles[i] = 5.1434784f;
            }
            if (i == 8) {
                angles[i] = 2.2270124f;
            }
            if (i == 9) {
                angles[i] = 2.076907f;
            }
            if (i == 10) {
                angles[i] = 1.600453f;
            }
            if (i == 11) {
                angles[i] = 1.5951751f;
            }
            if (i == 12) {
                angles[i] = 2.042035f;
            }
            if (i == 13) {
                angles[i] = 2.4033184f;
            }
            if (i == 14) {
                angles[i] = 2.850122f;
            }
            if (i == 15) {
                angles[i] = 2.809966f;
            }
            if (i == 16) {
                angles[i] = 3.0019176f;
            }
            if (i == 17) {
                angles[i] = 2.972261f;
            }
            if (i == 18) {
                angles[i] = 3.9880636f;
            }
            if (i == 19) {
                angles[i] = 0.87788665f;
            }
            if (i == 20) {
                angles[i] = 3.068268f;
            }
            if (i == 21) {
                angles[i] = 3.7803788f;
            }
            if (i == 22) {
                angles[i] = 3.0819025f;
            }
            if (i == 23) {
                angles[i] = 3.4015908f;
            }
            if (i == 24) {
                angles[i] = 2.5586514f;
            }
            if (i == 25) {
                angles[i] = 1.4712708f;
            }
            if (i == 26) {
                angles[i] = 2.8274333f;
            }
            if (i == 27) {
                angles[i] = 3.487168f;
            }
        }
        return angles;
    }

    /**
     * Follows the same pattern as getAngles: size values, fixed per index and 0 past 27.
     * Background sends the value as u_time, and the shader adds it to u_vector.x + u_vector.y and
     * uses sin of that sum times 1.57 as the stripe phase; for example, offset 0.76 with
     * components summing to 1.0 gives sin(1.76)*1.57 ≈ 1.54.
     */
    public static float[] getTimeOffsets(int size) {
        float[] offset = new float[size];
        for (int i = 0; i < size; i++) {

            offset[i] = 0;

            if (i == 0) {
                offset[i] = 0.76f;
            }
            // Indices 1 through 8 use offsets from 2.5 to 3.5, while every other index stays
            // between 0.25 and 1.45, so that group's phases sit apart from the rest.
            if (i == 1) {
                offset[i] = 3.26f;
            }
            if (i == 2) {
                offset[i] = 3.29f;
            }
            if (i == 3) {
                offset[i] = 3.35f;
            }
            if (i == 4) {
                offset[i] = 3.5f;
            }
            if (i == 5) {
                offset[i] = 3.25f;
            }
            if (i == 6) {
                offset[i] = 3.18f;
            }
            if (i == 7) {
                offset[i] = 3.04f;
            }
            if (i == 8) {
                offset[i] = 2.5f;
            }
            if (i == 9) {
                offset[i] = 0.58f;
            }
            if (i == 10) {
                offset[i] = 0.6f;
            }
            if (i == 11) {
                offset[i] = 0.46f;
            }
            if (i == 12) {
                offset[i] = 0.36f;
            }
            if (i == 13) {
                offset[i] = 0.33f;
            }
            if (i == 14) {
                offset[i] = 0.36f;
            }
            if (i == 15) {
                offset[i] = 0.48f;
            }
            if (i == 16) {
                offset[i] = 0.62f;
            }
            if (i == 17) {
                offset[i] = 0.61f;
            }
            if (i == 18) {
                offset[i] = 0.98f;
            }
            if (i == 19) {
                offset[i] = 1.45f;
            }
            if (i == 20) {
                offset[i] = 0.56f;
            }
            if (i == 21) {
                offset[i] = 0.78f;
            }
            if (i == 22) {
                offset[i] = 0.54f;
            }
            if (i == 23) {
                offset[i] = 0.40f;
            }
            if (i == 24) {
                offset[i] = 0.35f;
            }
            if (i == 25) {
                // Indices 25 and 26 share 0.25 but have different angles, so their stripes still
                // differ.
                offset[i] = 0.25f;
            }
            if (i == 26) {
                offset[i] = 0.25f;
            }
            if (i == 27) {
                offset[i] = 0.86f;
            }
        }
        // Has exactly size entries, so it lines up with the outlines only when size is
        // polygons.size, as Background passes it.
        return offset;
    }
}
