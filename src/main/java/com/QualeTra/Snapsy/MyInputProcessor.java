package com.QualeTra.Snapsy;

import _module.CameraScreen._MainMode_CameraScreen;
import _module.GridsScreen._MainMode_GridsScreen;
import _module.HelpGuide.HelpGuideMain;

import com.badlogic.gdx.InputProcessor;

/**
 * Hands touches to the screen in front. libGDX counts y down from the top edge, the UI counts it up
 * from the bottom, so y is flipped here. Touches are dropped while a transition runs, and a running
 * help guide takes every tap.
 */
public class MyInputProcessor implements InputProcessor {

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (Vars.touchingDisabledGlobal) return false;
		screenY = Vars.sHint - screenY;
		if (HelpGuideMain.running) {
			HelpGuideMain.touchDown(screenX, screenY, pointer);
			return true;
		}
		switch (Snapsy.mode) {
		case Snapsy.GRIDSETUP: _MainMode_GridsScreen.touchDown(screenX, screenY, pointer); break;
		case Snapsy.CAMERA: _MainMode_CameraScreen.touchDown(screenX, screenY, pointer); break;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (Vars.touchingDisabledGlobal || HelpGuideMain.running) return false;
		screenY = Vars.sHint - screenY;
		switch (Snapsy.mode) {
		case Snapsy.GRIDSETUP: _MainMode_GridsScreen.touchDragged(screenX, screenY, pointer); break;
		case Snapsy.CAMERA: _MainMode_CameraScreen.touchDragged(screenX, screenY, pointer); break;
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (Vars.touchingDisabledGlobal || HelpGuideMain.running) return false;
		screenY = Vars.sHint - screenY;
		switch (Snapsy.mode) {
		case Snapsy.GRIDSETUP: _MainMode_GridsScreen.touchUp(screenX, screenY, pointer); break;
		case Snapsy.CAMERA: _MainMode_CameraScreen.touchUp(screenX, screenY, pointer); break;
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) { return false; }

	@Override
	public boolean keyUp(int keycode) { return false; }

	@Override
	public boolean keyTyped(char character) { return false; }

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }

	@Override
	public boolean scrolled(int amount) { return false; }
}
