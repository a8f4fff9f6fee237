package _module.GridsScreen;

import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RelaunchTest {

	@Test
	public void anIntroCutShortByDisposeRunsWholeOnTheNextCreate() throws Exception {
		Phone phone = Phone.start();
		phone.run(100);
		// The app is closed while the intro still lights its polygons, and made again in the same
		// process, where its static state lives on.
		ApplicationListener snapsy = ((AndroidApplication) Gdx.app).getApplicationListener();
		snapsy.dispose();
		snapsy.create();
		assertTrue(_MainMode_GridsScreen.introScreenMode);

		phone.run(700);
		for (boolean lit : _SubMode_IntroScreen_VisualActions.polygons_tweenActivated) assertTrue(lit);
		Drive.waitFor(phone, () -> !_MainMode_GridsScreen.introScreenMode, 3000);
		assertTrue(_MainMode_GridsScreen.gridSelectMode);
	}
}
