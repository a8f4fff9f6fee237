/*
 * Checks the grid guide on first reaching grid select: it opens and stores its shown flag, takes a
 * tap on the Shutter's spot for itself, and once closed is reopened in extended form by the first
 * full-screen button, where Continue moves it on to the camera page.
 */
package _module.HelpGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import _module.CameraScreen.Transition_betw_gridSetup_and_camera;
import _module.GridsScreen._MainMode_GridsScreen_UI;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.Snapsy;
import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class HelpGuideTest {

	@Test
	public void gridGuideOpensOnceTakesEveryTapAndInfoReopensItExtended() throws Exception {
		Phone phone = Drive.startAtGridSelect();
		assertTrue(HelpGuideMain.running);
		assertEquals(HelpGuideMain.GRIDSELECT, HelpGuideMain.mode);
		assertTrue(Gdx.app.getPreferences("myPreferences").getBoolean("dontShowGuide1"));

		// A tap on the Shutter's spot goes to the guide's Continue, not to the Shutter.
		Drive.tap(phone, _MainMode_GridsScreen_UI.fullScreen.buttons.get(2));
		// No camera transition has started, so the tap never reached the Shutter.
		assertFalse(Transition_betw_gridSetup_and_camera.running);
		Drive.waitFor(phone, () -> !HelpGuideMain.running, 2000);
		assertEquals(Snapsy.GRIDSETUP, Snapsy.mode);

		Drive.tap(phone, _MainMode_GridsScreen_UI.fullScreen.buttons.get(0));
		assertTrue(HelpGuideMain.running);
		assertTrue(HelpGuide_GridSelect_UI.isInExtendedMode);

		// The Continue spot; in extended mode it advances to the camera guide instead of closing.
		phone.tap(960, 940);
		assertEquals(HelpGuideMain.CAMERA, HelpGuideMain.mode);
		assertTrue(HelpGuideMain.running);
	}
}
