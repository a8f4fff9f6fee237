/*
 * Captures both steps of grid 0 with one press each and saves. The JPEG must be 2048 wide and
 * scaled to the camera aspect, and it must reach the media scanner, after which capture resets. A
 * second test saves twice within one second and expects two separate files.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.ExternalActions;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	@Test
	public void savingWritesTheJpegAtTheCameraAspectAndScansIt() throws Exception {
		Phone phone = Drive.startInCamera(0);
		File saved = captureAndSave(phone);

		// The name is Snapsy_ followed by digits, with no fixed width.
		assertTrue(saved.getName().matches("Snapsy_\\d+\\.jpg"));
		BufferedImage image = ImageIO.read(saved);
		// 2048 wide, 2048 x camH / camW high: Robolectric's camera previews at 640x480.
		assertEquals(2048, image.getWidth());
		// 2048 x 480 / 640 = 1536.
		assertEquals(1536, image.getHeight());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
		// The photo shrank into the thumbnail and the capture starts over.
		assertTrue(_MainMode_CameraScreen_UI.saveButtonIsInThumbnailMode);
		// stepPosition back at -1 shows capture restarts after the save.
		assertEquals(-1, _MainMode_CameraScreen.stepPosition);
	}

	@Test
	public void twoPhotosSavedWithinOneSecondAreBothKept() throws Exception {
		// saveImage needs external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ExternalActions actions = new ExternalActions();
		actions.saveImage(new int[4], 2, 2);
		// lastFile is a static field of ExternalActions, read by reflection after each save.
		File first = (File) Drive.field(ExternalActions.class.getName(), "lastFile");
		// Two saves 5 ms apart fall within the same second, so the names must differ in more than
		// the seconds.
		Thread.sleep(5);
		actions.saveImage(new int[4], 2, 2);
		File second = (File) Drive.field(ExternalActions.class.getName(), "lastFile");
		assertNotEquals(first, second);
		assertTrue(first.exists() && second.exists());
	}

	/** Captures the two steps of the first grid, one press each, and taps Save. */
	static File captureAndSave(Phone phone) {
		// The first press captures step 0 and the second reaches the finished state, since grid 0
		// has two steps.
		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.stepPosition == 0);
		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.isInFinishedState);
		Drive.tap(phone, _MainMode_CameraScreen_UI.saveButton);
		Drive.waitFor(phone, () -> _MainMode_CameraScreen_UI.saveButtonIsInThumbnailMode, 2000);
		File[] pictures = Phone.picturesFolder().listFiles();
		// Exactly one picture shows that saving wrote a single file.
		assertEquals(1, pictures.length);
		return pictures[0];
	}
}
