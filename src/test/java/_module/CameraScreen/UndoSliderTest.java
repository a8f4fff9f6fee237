/*
 * Finishes all 12 steps of grid 8, then drags the undo slider left. Each drag must unmark the
 * steps after the chosen one, leave the finished state and hide Save again. Dragging fully left
 * clears every step.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;

import library.UI.ObjUISlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class UndoSliderTest {

	@Test
	public void draggingBackUnmarksTheStepsAfterTheChosenOne() throws Exception {
		Phone phone = Drive.startInCamera(8);
		Drive.holdShutter(phone, () -> _MainMode_CameraScreen.isInFinishedState);

		// Slider index 1 on the camera screen is the undo slider.
		ObjUISlider slider = _MainMode_CameraScreen_UI.fullScreen.sliders.get(1);
		float left = (Float) Drive.field(slider, "globalX"), width = (Float) Drive.field(slider, "width");
		float pad = (Float) Drive.field(slider, "ratioPadding");
		// The slider's middle height, flipped because Phone coordinates count y down from the top.
		float y = Phone.HEIGHT - ((Float) Drive.field(slider, "globalY0") + (Float) Drive.field(slider, "height") / 2);

		// From the handle at the right end to the middle: round(-1 + 12 x 0.5) is step 5.
		phone.drag(left + width * (1 - pad), y, left + width * 0.5f, y);
		// A stepPosition of 5 means steps 0 to 5 stay done and steps 6 to 11 are unmarked.
		assertEquals(5, _MainMode_CameraScreen.stepPosition);
		CaptureTest.assertDoneUpTo(5);
		// Undoing past the last step leaves the finished state and hides Save again.
		assertFalse(_MainMode_CameraScreen.isInFinishedState);
		assertTrue(_MainMode_CameraScreen_UI.saveButton.isHidden);

		// All the way left leaves no step captured.
		phone.drag(left + width * (1 - pad), y, left, y);
		assertEquals(-1, _MainMode_CameraScreen.stepPosition);
		CaptureTest.assertDoneUpTo(-1);
	}
}
