/*
 * Checks GridGenerator.getPolygonArray on point sets with known answers: a square with its centre,
 * and a rectangle with random inner points, where the triangles must tile the hull and be
 * Delaunay.
 */
package com.QualeTra.Snapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

import library.Mesh.MPolygon;

import org.junit.Test;

public class GridGeneratorTest {

	@Test
	public void squareWithItsCentreGivesFourTrianglesMeetingAtTheCentre() {
		float[][] points = {{0, 0}, {100, 0}, {100, 100}, {0, 100}, {50, 50}};
		Array<MPolygon> triangles = GridGenerator.getPolygonArray(points);
		assertEquals(4, triangles.size);
		for (MPolygon triangle : triangles) {
			assertEquals(3, triangle.count());
			boolean hasCentre = false;
			for (float[] vertex : triangle.getVertices()) hasCentre |= vertex[0] == 50 && vertex[1] == 50;
			assertTrue(hasCentre);
		}
		// Four triangles of 2500 each add up to the square's 10000.
		assertEquals(100 * 100, totalArea(triangles), 0.01);
	}

	@Test
	public void scatteredPointsAreCoveredByDelaunayTriangles() {
		// A fixed seed keeps the point set the same on every run.
		Random random = new Random(7);
		float[][] points = new float[34][];
		points[0] = new float[]{0, 0};
		points[1] = new float[]{1920, 0};
		points[2] = new float[]{1920, 1080};
		points[3] = new float[]{0, 1080};
		for (int i = 4; i < points.length; i++) {
			// Inner points stay at least 1 away from every edge, so the four corners alone form
			// the hull.
			points[i] = new float[]{1 + random.nextFloat() * 1918, 1 + random.nextFloat() * 1078};
		}
		Array<MPolygon> triangles = GridGenerator.getPolygonArray(points);

		// n points with 4 on the hull give 2n - 2 - 4 triangles, filling the whole rectangle.
		assertEquals(2 * points.length - 6, triangles.size);
		// The 34 points give 62 triangles, and their areas must sum to 1920 x 1080 = 2073600
		// within 1.
		assertEquals(1920.0 * 1080.0, totalArea(triangles), 1);
		for (MPolygon triangle : triangles) {
			for (float[] point : points) {
				assertTrue("a point lies inside a triangle's circumcircle", !insideCircumcircle(triangle.getVertices(), point));
			}
		}
	}

	static double totalArea(Array<MPolygon> triangles) {
		double area = 0;
		for (MPolygon t : triangles) {
			float[] v = t.getVertices_lowPerformance();
			// Half the absolute cross product of two edges, in double so float rounding does not
			// pile up over many triangles.
			area += Math.abs((v[2] - v[0]) * (double) (v[5] - v[1]) - (v[3] - v[1]) * (double) (v[4] - v[0])) / 2;
		}
		return area;
	}

	static boolean insideCircumcircle(Array<float[]> t, float[] p) {
		double ax = t.get(0)[0] - p[0], ay = t.get(0)[1] - p[1];
		double bx = t.get(1)[0] - p[0], by = t.get(1)[1] - p[1];
		double cx = t.get(2)[0] - p[0], cy = t.get(2)[1] - p[1];
		// The in-circle determinant with p moved to the origin; its sign flips with the triangle's
		// winding, so it is multiplied by the orientation's sign.
		double det = (ax * ax + ay * ay) * (bx * cy - cx * by) - (bx * bx + by * by) * (ax * cy - cx * ay)
				+ (cx * cx + cy * cy) * (ax * by - bx * ay);
		double orientation = (bx - ax) * (cy - ay) - (by - ay) * (cx - ax);
		// The 1e-3 margin lets points lying on the circle, such as the triangle's own vertices,
		// pass.
		return det * Math.signum(orientation) > 1e-3;
	}
}
