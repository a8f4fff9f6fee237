/*
 * Drags the timing slider on grid 8 to check how the handle position becomes the frame sleep time,
 * and that the value is stored in the preferences. The top of the track switches to manual mode.
 * It also checks that the track part below the handle draws from the lower half of its atlas
 * region.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ObjUISlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class TimingSliderTest {

	@Test
	public void sleepTimeIsTheSquareOfTheSliderAndTheTopIsManual() throws Exception {
		Phone phone = Drive.startInCamera(8);
		ObjUISlider slider = _MainMode_CameraScreen_UI.timingSlider;
		// 60 px in from the slider's left edge keeps the drag on the track.
		float x = (Float) Drive.field(slider, "globalX") + 60;
		float bottom = (Float) Drive.field(slider, "globalY0"), height = (Float) Drive.field(slider, "height");

		// Half way up the padded track is ratio 0.5: 0.5 squared is 250 ms.
		phone.drag(x, Phone.HEIGHT - bottom - height * 0.8f, x, Phone.HEIGHT - bottom - height * 0.5f);
		float ratio = (Float) Drive.field(slider, "realRatio");
		assertEquals(0.5f, ratio, 0.01f);
		// Sleep time is ratio squared times 1000 ms: 0.5 x 0.5 x 1000 = 250.
		assertEquals((int) (ratio * ratio * 1000), _MainMode_CameraScreen.sleepTime);
		assertFalse(_MainMode_CameraScreen.isInManualMode);
		// Each slider change is saved under cameraFrameSleepTime.
		assertEquals(_MainMode_CameraScreen.sleepTime, Gdx.app.getPreferences("myPreferences").getInteger("cameraFrameSleepTime"));
		// Below the handle the track shows the lower part of its own atlas region.
		Sprite below = (Sprite) Drive.field(slider, "trackBgBottom");
		int regionY = (Integer) Drive.field(slider, "trackBgRegionY"), regionHeight = (Integer) Drive.field(slider, "trackBgRegionHeight");
		assertTrue(below.getRegionY() > regionY + regionHeight / 2);
		assertTrue(below.getRegionY() + below.getRegionHeight() <= regionY + regionHeight);

		phone.drag(x, Phone.HEIGHT - bottom - height * 0.5f, x, Phone.HEIGHT - bottom - height);
		// At the top of the track, manual mode stores 1000000 as the sleep time, both in the field
		// and in the preferences.
		assertTrue(_MainMode_CameraScreen.isInManualMode);
		assertEquals(1000000, _MainMode_CameraScreen.sleepTime);
		assertEquals(1000000, Gdx.app.getPreferences("myPreferences").getInteger("cameraFrameSleepTime"));
	}
}
