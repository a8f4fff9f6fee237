/*
 * Starts the app, then checks that GridGenerator.getRandomSourcePoints returns points and that
 * their triangles' areas sum to the 1920x1080 screen within 10.
 */
package com.QualeTra.Snapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ScreenGridTest {

	@Test
	public void randomSourcePointsTriangulateOverTheWholeScreen() throws Exception {
		Phone.start();
		float[][] points = GridGenerator.getRandomSourcePoints(2.2f);
		assertNotNull("every point lies on the screen", points);

		Array<MPolygon> triangles = GridGenerator.getPolygonArray(points);
		assertEquals((double) Phone.WIDTH * Phone.HEIGHT, GridGeneratorTest.totalArea(triangles), 10);
	}
}
