/*
 * Covers entry into the camera screen from grid select. It checks that the chosen grid is cut to
 * the visible screen, that the preview runs at the shadow camera's size with textures ready, and
 * that the camera guide starts and records that it was shown. A second test checks that the cut
 * keeps a polygon that encloses the whole screen.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import _module.HelpGuide.HelpGuideMain;

import android.hardware.Camera;
import android.opengl.GLES11Ext;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Utils;
import com.badlogic.gdx.Gdx;

import library.Mesh.MPolygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CameraEntryTest {

	@Test
	public void shutterFadesToTheCameraWithTheSelectedGridCutToTheScreen() throws Exception {
		Phone phone = Drive.startAtGridSelect();
		Drive.closeGuide(phone);
		Drive.enterCamera(phone, 0);

		assertEquals(Snapsy.CAMERA, Snapsy.mode);
		// checker: 6x6 cells over the width-square, centred; a 1080-high screen keeps rows 1 to 4.
		assertEquals(24, _MainMode_CameraScreen.polygons.size);
		assertEquals(24, _MainMode_CameraScreen.cutoutShades.length);

		Camera camera = (Camera) Drive.field(_CameraControllerReference.deviceCameraControl, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		// Robolectric's shadow camera reports a 640x480 preview size, which onSurfaceChanged
		// copied here.
		assertEquals(640, RendersAndUtils.camW);
		assertEquals(480, RendersAndUtils.camH);
		assertTrue(_CameraControllerReference.deviceCameraControl.areTexturesReady());
		assertEquals(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, _CameraControllerReference.deviceCameraControl.getExtOESHandle());
		assertEquals("2", FrameLeftCounter.content);

		// The first entry into the camera starts the help guide and stores dontShowGuide2 as true.
		assertTrue(HelpGuideMain.running);
		assertTrue(Gdx.app.getPreferences("myPreferences").getBoolean("dontShowGuide2"));
	}

	@Test
	public void theCutKeepsAPolygonThatCoversTheWholeScreen() {
		float[][] screen = {{0, 0}, {1920, 0}, {1920, 1080}, {0, 1080}};
		MPolygon cover = new MPolygon();
		cover.addPoints(new float[] {-100, -100, 2020, -100, 2020, 1180, -100, 1180});
		// None of the cover's corners are on screen, yet the result is 1, so a polygon that
		// surrounds the viewport counts as intersecting and is kept.
		assertEquals(1, Utils.isPolygonIntersectingWithViewportAndWhereIsIt(screen, cover));
	}
}
