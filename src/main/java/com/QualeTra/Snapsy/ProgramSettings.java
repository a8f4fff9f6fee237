/*
 * Saves camera-screen settings and two guide flags to the libGDX preference store "myPreferences",
 * and reads them back into static fields of _MainMode_CameraScreen and Vars. Each read falls back
 * to the field's current value when its key is absent.
 */
package com.QualeTra.Snapsy;

import _module.CameraScreen._MainMode_CameraScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class ProgramSettings {
	/**
	 * The store is fetched in the static initializer, so Gdx.app must already exist when this
	 * class is first touched.
	 */
	static Preferences preferences = Gdx.app.getPreferences("myPreferences");

	public static void saveProgramConfig(){
		preferences.putInteger("cameraFrameSleepTime", _MainMode_CameraScreen.sleepTime);
		preferences.putInteger("cameraNumSteps", _MainMode_CameraScreen.shadeStepsCurrentTotal);
		//hide quickguide
		preferences.putBoolean("dontShowGuide1", Vars.dontShowGuide1);
		preferences.putBoolean("dontShowGuide2", Vars.dontShowGuide2);
		// The put calls take effect in storage only once flush is called.
		preferences.flush();		
	}
	
	 static void loadAllProgramConfig(){
		// Passing the current value as the default leaves the field unchanged when nothing was
		// saved yet.
		_MainMode_CameraScreen.shadeStepsCurrentTotal = preferences.getInteger("cameraNumSteps", _MainMode_CameraScreen.shadeStepsCurrentTotal);
		loadSleepTime();
		Vars.dontShowGuide1 = preferences.getBoolean("dontShowGuide1", Vars.dontShowGuide1);
		Vars.dontShowGuide2 = preferences.getBoolean("dontShowGuide2", Vars.dontShowGuide2);
	}
	 public static void loadSleepTime(){
		_MainMode_CameraScreen.sleepTime = preferences.getInteger("cameraFrameSleepTime", _MainMode_CameraScreen.sleepTime);
	}
	
}
