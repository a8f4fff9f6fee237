/*
 * Grid 6 has 8 shade steps, which puts the camera in manual mode. In manual mode each shutter
 * press takes exactly one step, and holding longer does not go on to the next.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ManualModeTest {

	@Test
	public void aGridOfEightStepsOrFewerTakesOneStepPerPress() throws Exception {
		Phone phone = Drive.startInCamera(6);
		assertEquals(8, _MainMode_CameraScreen.shadeStepsCurrentTotal);
		assertTrue(_MainMode_CameraScreen.isInManualMode);
		assertTrue((Boolean) Drive.field(_MainMode_CameraScreen_UI.timingSlider, "isInManualMode"));

		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.stepPosition == 0);
		// 300 ms after step 0 is reached the position is still 0; a timed mode would have
		// advanced.
		phone.run(300);
		assertEquals(0, _MainMode_CameraScreen.stepPosition);
		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.stepPosition == 1);
		phone.run(300);
		assertEquals(1, _MainMode_CameraScreen.stepPosition);
	}
}
