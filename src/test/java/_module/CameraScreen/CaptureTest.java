/*
 * Holds the shutter on grid 8, which has 12 shade steps and a 100 ms frame sleep. It releases at
 * step 3 or later and checks that capture stops there. It then holds again until all steps are
 * done and checks the finished state. assertDoneUpTo ties the done flag of each polygon to its
 * step index.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

	@Test
	public void holdingTheShutterAdvancesTheStepsAndReleasingStops() throws Exception {
		Phone phone = Drive.startInCamera(8);
		assertEquals(12, _MainMode_CameraScreen.shadeStepsCurrentTotal);
		assertEquals(100, _MainMode_CameraScreen.sleepTime);
		// -1 means no step has been captured yet.
		assertEquals(-1, _MainMode_CameraScreen.stepPosition);

		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.stepPosition >= 3);
		int held = _MainMode_CameraScreen.stepPosition;
		// Releasing before step 11, the last of 12, shows the hold ended mid-capture.
		assertTrue(held < 11);
		assertDoneUpTo(held);
		// With the shutter up for 500 ms, five frames at 100 ms each, the position must not move.
		phone.run(500);
		assertEquals(held, _MainMode_CameraScreen.stepPosition);
		assertTrue(_MainMode_CameraScreen_UI.saveButton.deactivated);

		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.isInFinishedState);
		assertEquals(11, _MainMode_CameraScreen.stepPosition);
		assertDoneUpTo(11);
		assertFalse(_MainMode_CameraScreen.shutterON);
		assertFalse(_MainMode_CameraScreen_UI.saveButton.deactivated);
		assertFalse(_MainMode_CameraScreen_UI.saveButton.isHidden);
		// The polygons of step 11 are the ones lit by the final flash.
		for (int polygon : _MainMode_CameraScreen.stepIndexPointers.get(11)) {
			assertTrue("the last step flashes white", _MainMode_CameraScreen.lightupEffectActive[polygon]);
		}
	}

	/** The polygons of the steps up to step are done, the rest are not. */
	static void assertDoneUpTo(int step) {
		// Polygons of steps 0 through step must be done and later ones not; step -1 expects none
		// done.
		for (int i = 0; i < _MainMode_CameraScreen.stepIndexPointers.size; i++) {
			for (int polygon : _MainMode_CameraScreen.stepIndexPointers.get(i)) {
				assertEquals(i <= step, _MainMode_CameraScreen.isPolygonDone[polygon]);
			}
		}
	}
}
