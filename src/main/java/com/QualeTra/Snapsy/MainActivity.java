/*
 * Android entry point. It stores the application context in a static field for the storage
 * actions' media scanners, builds the camera and storage helpers, and starts Snapsy with them
 * under libGDX with GL ES 2.0 enabled.
 */
package com.QualeTra.Snapsy;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication {

	static MainActivity activity;
    static Context context;

	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

            context = getApplicationContext();

			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			cfg.useGL20 = true;

            DeviceCameraControl cameraControl = new CameraController(this);
            _ExternalActionsInterface externalActions = new ExternalActions();

            initialize(new Snapsy(cameraControl, externalActions), cfg);

			activity = this;
		}
	}
