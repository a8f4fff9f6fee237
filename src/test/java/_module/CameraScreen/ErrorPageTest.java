/*
 * Starts the phone with false passed to Phone.start, which the test name ties to having no back
 * camera. Entering the camera must land on the error page, with text that mentions the camera, and
 * it must stay there.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import _errorPage.ErrorPage_UI;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.Snapsy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ErrorPageTest {

	@Test
	public void aPhoneWithoutABackCameraGetsTheErrorPageNamingTheCamera() throws Exception {
		Phone phone = Phone.start(false);
		Drive.waitFor(phone, () -> _module.HelpGuide.HelpGuideMain.running, 4000);
		Drive.closeGuide(phone);
		Drive.enterCamera(phone, 0);

		assertEquals(Snapsy.ERROR, Snapsy.mode);
		assertTrue(((String) Drive.field(ErrorPage_UI.errorText, "content")).contains("camera"));
		// After 300 ms the mode is still ERROR, so nothing moves away from the error page.
		phone.run(300);
		assertEquals(Snapsy.ERROR, Snapsy.mode);
	}
}
