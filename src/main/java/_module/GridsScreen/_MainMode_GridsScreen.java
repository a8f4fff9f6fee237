/*
 * Top-level grid screen: three static flags choose which of the intro, grid select and about
 * sub-screens draw and get input. init must run before rendering or input, since those routes use
 * the UI objects it sets up.
 */
package _module.GridsScreen;

import _background.Background;

import _module.CameraScreen._MainMode_CameraScreen;

import com.QualeTra.Snapsy.Snapsy;

import library.UI.ObjUIListItem_Type_Grids;

public class _MainMode_GridsScreen {
	
	static boolean 		introScreenMode = true,
						gridSelectMode = false,
						aboutScreenMode = false;
	
	public static void init() {
		_MainMode_GridsScreen_UI.init();
		_SubMode_IntroScreen.init();
		_SubMode_AboutScreen.init();
	}

	public static void renderBatch() {
		// The background is drawn before the batch begins, and only while some mode is on.
		if(gridSelectMode || aboutScreenMode || introScreenMode) {
			Background.render();
		}
		Snapsy.batch.begin();
		// All active modes draw inside one batch begin and end pair.
		if(gridSelectMode) {
			if(_MainMode_GridsScreen_UI.fullScreen != null) {
				_MainMode_GridsScreen_UI.fullScreen.render();
			}
		}
		if(aboutScreenMode) {
			_SubMode_AboutScreen.render();
		}
		if(introScreenMode) {
			_SubMode_IntroScreen.render();
		}
		Snapsy.batch.end();
	}
	
	public static void disposeAllGridsAndPassSelectedToCamera() {
		// Only sprite textures are freed here; grid data stays in each pack.
		for(ObjGridPack pack : ObjGridPack.packs) {
			pack.sprite.getTexture().dispose();
			pack.sprite = null;
		}
		_MainMode_GridsScreen_UI.layerList.removeAllItems();
		// The selected pack is read before packs is cleared, so the camera screen keeps its
		// reference.
		_MainMode_CameraScreen.selectedActiveGrid = ObjGridPack.packs.get(_MainMode_GridsScreen_UI.layerList.currentlySelectedItem);
		ObjGridPack.packs.clear();
	}
	
	public static void dispose() {
		ObjUIListItem_Type_Grids.spriteSelected.getTexture().dispose();
		ObjUIListItem_Type_Grids.spriteSelected = null;
		for(ObjGridPack pack : ObjGridPack.packs) {
			pack.sprite.getTexture().dispose();
			pack.sprite = null;
		}
		_MainMode_GridsScreen_UI.layerList.items.clear();
		ObjGridPack.packs.clear();
		// After this, init must run again before any route that uses these fields.
		_MainMode_GridsScreen_UI.fullScreen = null;
		_MainMode_GridsScreen_UI.layerList = null;
		_SubMode_IntroScreen.dispose();
		_SubMode_AboutScreen.dispose();
	}
	
	public static void touchDown(int screenX, int screenY, int pointer) {
		// Intro mode takes only touch down; drag and touch up go to grid select and about.
		if(introScreenMode) {
			_SubMode_IntroScreen.touchDown(screenX, screenY);
		}
		if(gridSelectMode) {
			_MainMode_GridsScreen_UI.fullScreen.touchDown(screenX, screenY);
		}
		if(aboutScreenMode) {
			_SubMode_AboutScreen.touchDown(screenX, screenY);
		}
	}

	public static void touchDragged(int screenX, int screenY, int pointer) {
		if(gridSelectMode) {
			_MainMode_GridsScreen_UI.fullScreen.touchDragged(screenX, screenY);
		}
		if(aboutScreenMode) {
			_SubMode_AboutScreen.touchDragged(screenX, screenY);
		}
	}

	public static void touchUp(int screenX, int screenY, int pointer) {
		if(gridSelectMode) {
			_MainMode_GridsScreen_UI.fullScreen.touchUp(screenX, screenY);
		}
		if(aboutScreenMode) {
			_SubMode_AboutScreen.touchUp(screenX, screenY);
		}
	}
	
}
