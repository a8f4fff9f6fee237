/*
 * Saves a photo and then taps its thumbnail to open the share screen. While the share screen is
 * open the camera textures are freed and the mesh count is unchanged. The gallery button must
 * start a new-task ACTION_VIEW intent for the saved JPEG, and the last share button returns to a
 * camera with textures rebuilt.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.QualeTra.Snapsy.Drive;
import com.badlogic.gdx.graphics.Mesh;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void theThumbnailOpensTheShareScreenWhoseGalleryButtonShowsThePhoto() throws Exception {
		Phone phone = Drive.startInCamera(0);
		// The managed-mesh status before the transition is compared at the end to show no meshes
		// leaked.
		String meshes = Mesh.getManagedStatus();
		File saved = SaveTest.captureAndSave(phone);
		// A press on the Save button while its own 400 ms fade still runs only restarts the fade.
		phone.run(500);

		Drive.tap(phone, _MainMode_CameraScreen_UI.saveButton);
		Drive.waitFor(phone, () -> _MainMode_CameraScreen.isInShareScreenMode, 2000);
		assertEquals(_MainMode_CameraScreen.SHARESCREEN, _MainMode_CameraScreen.mode);
		// areTexturesReady false means the SurfaceTexture was released on entering the share
		// screen.
		assertFalse(_CameraControllerReference.deviceCameraControl.areTexturesReady());
		// The transition builds the photo's mesh anew each frame and frees the one it replaces.
		assertEquals(meshes, Mesh.getManagedStatus());

		Drive.tap(phone, _SubMode_ShareScreen_UI.galleryButton);
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, gallery.getAction());
		// The intent's URI is the one the media scan returned, which matches the saved file.
		assertEquals(Uri.fromFile(saved), gallery.getData());
		assertEquals("image/jpeg", gallery.getType());
		assertTrue((gallery.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// The last button added to the share screen is the one that returns to the camera.
		Drive.tap(phone, _SubMode_ShareScreen_UI.fullScreen.getLastAddedButton());
		Drive.waitFor(phone, () -> _MainMode_CameraScreen.mode == _MainMode_CameraScreen.CAMERA, 2000);
		assertFalse(_MainMode_CameraScreen.isInShareScreenMode);
		// Returning rebuilds the textures through initNewTextures.
		assertTrue(_CameraControllerReference.deviceCameraControl.areTexturesReady());
	}
}
