/*
 * Writes stored settings before the app starts and checks that it reads them: a grid guide flag of
 * false still shows the grid guide, a camera guide flag of true keeps the camera guide shut, and a
 * frame sleep time of 250 reaches the camera screen.
 */
package com.QualeTra.Snapsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import _module.CameraScreen._MainMode_CameraScreen;
import _module.HelpGuide.HelpGuideMain;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void aStartReadsTheStoredTimingAndEachGuidesOwnFlag() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit()
				.putInt("cameraFrameSleepTime", 250).putBoolean("dontShowGuide1", false)
				.putBoolean("dontShowGuide2", true).commit();

		Phone phone = Drive.startAtGridSelect();
		assertTrue("the grid guide was never shown", HelpGuideMain.running);
		Drive.closeGuide(phone);
		Drive.enterCamera(phone, 8);
		// 600 ms gives the camera guide time to appear if it were going to.
		phone.run(600);
		assertFalse("the camera guide was shown before", HelpGuideMain.running);
		assertEquals(250, _MainMode_CameraScreen.sleepTime);
	}
}
