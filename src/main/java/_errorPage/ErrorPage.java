/*
 * Shows an error screen: callErrorScreen switches the app to ERROR mode and puts the given text on
 * the screen's last line, and render draws it.
 */
package _errorPage;

import _background.Background;

import com.QualeTra.Snapsy.Snapsy;

public class ErrorPage {
	
	public static void init() {
		ErrorPage_UI.init();
	}
	
	public static void render() {

		// The background is drawn before the batch begins, and the UI container is drawn inside
		// its own begin/end pair.
		Background.render();		
		
		Snapsy.batch.begin();
		ErrorPage_UI.container.render();	
		Snapsy.batch.end();
	}
	
	public static void callErrorScreen(String name) {
		// switch the app to the error screen
		Snapsy.mode = Snapsy.ERROR;
		ErrorPage_UI.errorText.setText(name);
	}
}
