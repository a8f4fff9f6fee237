/*
 * Starts in the camera with grid 4, taps Done, and waits for the fade to finish. It then checks
 * that the grid list is rebuilt with all 10 packs, that item 4 is still selected, and that the
 * camera was released.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import _module.GridsScreen.ObjGridPack;
import _module.GridsScreen._MainMode_GridsScreen_UI;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.Snapsy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BackToGridsTest {

	@Test
	public void doneFadesBackToTheRebuiltListWithTheSameGridSelected() throws Exception {
		Phone phone = Drive.startInCamera(4);

		// Button index 2 of the camera screen is the Done button this test drives.
		Drive.tap(phone, _MainMode_CameraScreen_UI.fullScreen.buttons.get(2));
		Drive.waitFor(phone, () -> !Transition_betw_gridSetup_and_camera.running, 3000);
		assertEquals(Snapsy.GRIDSETUP, Snapsy.mode);
		assertEquals(10, ObjGridPack.packs.size);
		assertEquals(10, _MainMode_GridsScreen_UI.layerList.items.size);
		assertEquals(4, _MainMode_GridsScreen_UI.layerList.currentlySelectedItem);
		assertTrue((Boolean) Drive.field(_MainMode_GridsScreen_UI.layerList.items.get(4), "isSelected"));
		// A null camera field shows onSurfaceDestroyed ran when the camera screen was left.
		assertEquals(null, Drive.field(_CameraControllerReference.deviceCameraControl, "camera"));
	}
}
