/*
 * Taps Back on the grid screen to open About, which replaces grid select. It scrolls About with a
 * drag and returns with its last bottom button.
 */
package _module.GridsScreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void backSlidesToAboutWhichScrollsAndGoBackReturns() throws Exception {
		Phone phone = Drive.startAtGridSelect();
		Drive.closeGuide(phone);

		// Button index 1 of the grid screen is Back, which opens About.
		Drive.tap(phone, _MainMode_GridsScreen_UI.fullScreen.buttons.get(1));
		assertTrue(_MainMode_GridsScreen.aboutScreenMode);
		assertFalse(_MainMode_GridsScreen.gridSelectMode);

		// Dragging 500 px up the screen scrolls the content, so its offset grows above 0.
		phone.drag(960, 800, 960, 300);
		assertTrue((Float) Drive.field(_SubMode_AboutScreen_UI.containerScrollable, "offSetY") > 0);

		Drive.tap(phone, _SubMode_AboutScreen_UI.bottom.getLastAddedButton());
		assertTrue(_MainMode_GridsScreen.gridSelectMode);
		assertFalse(_MainMode_GridsScreen.aboutScreenMode);
	}
}
