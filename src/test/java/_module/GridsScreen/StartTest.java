/*
 * Lets the intro run without any touch and checks that its polygons are all lit within 700 ms
 * while the intro is still on, then that its own timer ends it within 3 s in grid select and grid
 * setup mode.
 */
package _module.GridsScreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.Snapsy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void introLightsItsPolygonsThenTheTimerSlidesToGridSelect() throws Exception {
		Phone phone = Phone.start();
		assertTrue(_MainMode_GridsScreen.introScreenMode);
		assertFalse(_MainMode_GridsScreen.gridSelectMode);

		phone.run(700);
		for (boolean lit : _SubMode_IntroScreen_VisualActions.polygons_tweenActivated) assertTrue(lit);
		assertTrue(_MainMode_GridsScreen.introScreenMode);

		Drive.waitFor(phone, () -> !_MainMode_GridsScreen.introScreenMode, 3000);
		assertTrue(_MainMode_GridsScreen.gridSelectMode);
		assertTrue(Snapsy.mode == Snapsy.GRIDSETUP);
	}
}
