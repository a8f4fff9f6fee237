/*
 * Builds a random set of points covering the screen rectangle, and turns a point set into triangle
 * polygons through a Delaunay triangulation and Utils.edgesToTrianglePolygons.
 * getRandomSourcePoints places the four screen corners, jittered points along each border and a
 * jittered interior grid. Point counts are scaled by a density value relative to the screen
 * height. The static arrays and the edges field are overwritten on every call, so nothing held
 * from one call should rely on them after the next.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.utils.Array;

import library.Mesh.Delaunay;
import library.Mesh.MPolygon;

public class GridGenerator {

    private static float[][] edges = null;

    static Array<float[]> screenPoints;

    static Array<Float> edgeLengths = new Array<Float>();


    static Array<float[]> wallEdgePoints = new Array<float[]>();
    static Array<float[]> wallFillingPoints = new Array<float[]>();
    static Array<float[]> wallAllPoints = new Array<float[]>();

    /**
     * Triangulates points supplied by the caller. The Delaunay edges are stored in the static
     * field and turned into triangles against the same point array.
     */
    public static Array<MPolygon> generatePolygonArrayFromPoints(float[][] sourcePoints) {


        edges = new Delaunay(sourcePoints).getEdges();
        return Utils.edgesToTrianglePolygons(edges, sourcePoints);
    }

    public static Array<MPolygon> getRandomPolygonArray(float density) {
        float[][] sourcePoints = getRandomSourcePoints(density);

        edges = new Delaunay(sourcePoints).getEdges();
        return Utils.edgesToTrianglePolygons(edges, sourcePoints);
    }

    public static Array<MPolygon> getPolygonArray(float[][] sourcePoints) {

        edges = new Delaunay(sourcePoints).getEdges();
        return Utils.edgesToTrianglePolygons(edges, sourcePoints);
    }


    /**
     * Returns the border points followed by the fill points, or null if any point lands outside
     * 0..sW by 0..sH, so callers need to handle null.
     */
    public static float[][] getRandomSourcePoints(float density) {
        screenPoints = getScreenShellPoints();

        edgeLengths.clear();
        wallEdgePoints.clear();

        // Lengths follow the corner order from getScreenShellPoints: bottom, right, top and left.
        // Each edge runs from corner i toward corner i+1.
        edgeLengths.add(Vars.sW);
        edgeLengths.add(Vars.sH);
        edgeLengths.add(Vars.sW);
        edgeLengths.add(Vars.sH);

        float densityUnitBase = Vars.sH;

        for (int i = 0; i < edgeLengths.size; i++) {
            wallEdgePoints.add(screenPoints.get(i));       //the corner points of the screen are added already

            // With sW 720, sH 1280 and density 10, the bottom edge allows ceil(5.625) = 6 points
            // and the right edge 10. The product of two random floats lies in [0, 1), so pointAmnt
            // falls between 60 and 100 percent of that maximum, which is 6 to 10 for the right
            // edge.
            int maxPointAmnt = (int) Math.ceil(edgeLengths.get(i) * density / densityUnitBase);
            int pointAmnt = (int) Math.round(maxPointAmnt * (1 - (0.4) * (Vars.randomizer.nextFloat() * Vars.randomizer.nextFloat())));

            float randSpacing = edgeLengths.get(i) / (pointAmnt + 1);

            for (int ii = 0; ii < pointAmnt; ii++) {
                // Jitter is at most half of 0.9 of a spacing at the ends and half of 0.7 inside.
                // Points therefore keep their order along the edge and never reach a corner.
                float maxOffset = (edgeLengths.get(i) / (pointAmnt + 1)); //possible to have as max offset
                if (ii == 0 || ii == pointAmnt - 1) //if it is the last or first
                    maxOffset *= 0.9f;
                else
                    maxOffset *= 0.7;

                float offset = maxOffset * (Vars.randomizer.nextFloat() - 0.5f);
                float randSpace = randSpacing + offset;
                float randEdgeRatio = (ii * randSpacing + randSpace) / edgeLengths.get(i);

                float[] newRandVect = new float[2];

                // The last edge, the left one, wraps back to corner 0 so the border closes.
                if (i == edgeLengths.size - 1) {
                    newRandVect[0] = randEdgeRatio * (screenPoints.get(0)[0] - screenPoints.get(i)[0]);  //amount to add to get point in that direction
                    newRandVect[1] = randEdgeRatio * (screenPoints.get(0)[1] - screenPoints.get(i)[1]);
                } else {
                    newRandVect[0] = randEdgeRatio * (screenPoints.get(i + 1)[0] - screenPoints.get(i)[0]);
                    newRandVect[1] = randEdgeRatio * (screenPoints.get(i + 1)[1] - screenPoints.get(i)[1]);
                }

                float[] newRandPoint = new float[]{(screenPoints.get(i)[0] + newRandVect[0]), (screenPoints.get(i)[1] + newRandVect[1])};

                wallEdgePoints.add(newRandPoint);
            }
        }

        //now fill up the entire area with points
        wallFillingPoints.clear();
        float densityAdjuster = 1.3f;

        // The interior grid is 1.3 times denser. At 720x1280 and density 10 it has 8 columns and
        // 13 rows, spaced 80 and about 91.4 apart.
        int pointAmntWidth = (int) Math.ceil((Vars.sW * density * densityAdjuster) / densityUnitBase);
        int pointAmntHeight = (int) Math.ceil((Vars.sH * density * densityAdjuster) / densityUnitBase);

        float pointSpanWidth = Vars.sW / (pointAmntWidth + 1);
        float pointSpanHeight = Vars.sH / (pointAmntHeight + 1);

        float maxOffsetX = (Vars.sW / (pointAmntWidth + 1)) * 0.95f;
        float maxOffsetY = (Vars.sH / (pointAmntHeight + 1)) * 0.95f;

        //create the filling points
        for (int y = 0; y < pointAmntHeight; y++) {
            for (int x = 0; x < pointAmntWidth; x++) {
                float offsetX = maxOffsetX * (Vars.randomizer.nextFloat() - 0.5f);
                float offsetY = maxOffsetY * (Vars.randomizer.nextFloat() - 0.5f);

                // The nanoTime parity may flip the sign of each offset. The offset range is
                // symmetric, so the offset stays within plus or minus 0.475 of a span.
                if (System.nanoTime() % 2 == 0)
                    offsetX *= -1;
                if (System.nanoTime() % 2 == 0)
                    offsetY *= -1;

                float[] result = {(0 + ((x + 1) * pointSpanWidth) + offsetX), (0 + ((y + 1) * pointSpanHeight) + offsetY)};

                wallFillingPoints.add(result);
            }
        }

        //create a combination of all the points. first the screen shells  and then the fill points
        float[][] finalArray = new float[wallEdgePoints.size + wallFillingPoints.size][2];

        for (int i = 0; i < wallEdgePoints.size; i++) {
            finalArray[i][0] = wallEdgePoints.get(i)[0];
            finalArray[i][1] = wallEdgePoints.get(i)[1];
        }

        for (int i = 0; i < wallFillingPoints.size; i++) {
            finalArray[wallEdgePoints.size + i][0] = wallFillingPoints.get(i)[0];
            finalArray[wallEdgePoints.size + i][1] = wallFillingPoints.get(i)[1];
        }

        //perform a check on the array to make sure it hasn't gone out of bounds
        for(int i = 0; i < finalArray.length; i++) {
            if(finalArray[i][0] < 0 || finalArray[i][0] > Vars.sW) {
                finalArray = null;
                break;
            }

            if(finalArray[i][1] < 0 || finalArray[i][1] > Vars.sH) {
                finalArray = null;
                break;
            }
        }


        return finalArray;
    }

    /**
     * The corners run counter-clockwise from the origin, and getRandomSourcePoints relies on this
     * order to walk the edges.
     */
    private static Array<float[]> getScreenShellPoints() {
        Array<float[]> scrShell = new Array<float[]>();

        scrShell.add(new float[]{0, 0});
        scrShell.add(new float[]{Vars.sW, 0});
        scrShell.add(new float[]{Vars.sW, Vars.sH});
        scrShell.add(new float[]{0, Vars.sH});

        return scrShell;
    }

}
