/*
 * Fades the screen to black and back while switching between the grid setup screen and the camera
 * screen. init builds a black texture, and render draws it over the whole screen at the current
 * alpha while running is true. start_in blocks touch input and tweens the alpha from 0 to 1. At
 * full black its callback swaps the screens and calls fadingOut, which tweens the alpha back to 0
 * and then re-enables touch.
 */
package _module.CameraScreen;

import _module.GridsScreen.FileHandler;
import _module.GridsScreen.ObjGridPack;
import _module.GridsScreen._MainMode_GridsScreen;
import _module.GridsScreen._MainMode_GridsScreen_UI;
import _module.HelpGuide.HelpGuideMain;

import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import library.UI.MustInit;
import library.UI.ObjUIListItem_Type_Grids;
import library.UI.ObjUIListTypeCamGrids;

public class Transition_betw_gridSetup_and_camera {

	/**
	 * One black pixel stretched to screen size when drawn; it is created only in init, so init
	 * must run before the first render.
	 */
	static Texture bg ;
	/**
	 * Overlay opacity, from 0 (invisible) to 1 (solid black), set only by the fade tweens through
	 * setBgAlpha.
	 */
	static float bgAlpha;
	
	/**
	 * True from start_in until the fade-out tween finishes; while false, render draws nothing.
	 */
	public static boolean running = false;
	
	public static final int CAMERA = 0;
	public static final int GRIDSETUP = 1;
	static int transitionTo = CAMERA;
	
	public static void init(){
		
		Pixmap bgP = new Pixmap(1,1, Pixmap.Format.RGBA8888);
		bgP.setColor(0, 0, 0, 1); //sets the colour of subsequent primitive drawing calls
		bgP.drawPixel(0, 0);
		
		// The Texture takes its own copy of the pixel data, so the pixmap can be disposed at once.
		bg = new Texture(bgP);
		bgP.dispose();
		
	}
	
	
	public static void render(){
		if (running){
			MustInit.batch.begin();
			if (bgAlpha>0){
				MustInit.batch.setColor(1,1,1, bgAlpha);
				MustInit.batch.draw(bg, 0, 0, Vars.sWint, Vars.sHint);
				// Resets the batch tint so later draws in the same batch are not faded.
				MustInit.batch.setColor(1,1,1, 1);
			}
			MustInit.batch.end();
		}
	}
	
	public static void start_in(int transitionTo){
		
		// Touch stays disabled through both the fade-in and the fade-out, until fadingOut's
		// callback runs.
		Vars.touchingDisabledGlobal = true;
		running = true;
		TweenManager.tweens.add(new Tween (new float[]{0}, new float[]{1} , Vars.sceneTransitionFadeDuration, Tween.INQUART 
				,new TweenCallback_general(transitionTo){
			public void action(float[] val){
				setBgAlpha(val[0]);
			}
			public void callback(){
				// index holds the transitionTo value given to the callback. fadingOut only queues
				// a tween, so the screen swap after it still finishes in this same call, hidden
				// behind full black.
				switch(index){
				case CAMERA:
					// Must come before _MainMode_CameraScreen.init, which builds its meshes from
					// selectedActiveGrid.
					_MainMode_GridsScreen.disposeAllGridsAndPassSelectedToCamera();
					fadingOut(index);
					
					Snapsy.mode = Snapsy.CAMERA;
					_MainMode_CameraScreen.init();
					break;
				case GRIDSETUP:
					fadingOut(index);
					Snapsy.mode = Snapsy.GRIDSETUP;
					_MainMode_CameraScreen.dispose();
					
					// After the grid sprites are preloaded, the layer list gets one item per pack,
					// and the current item is selected again.
					FileHandler.preloadGridSpritesFromDir();
					for (int i = 0; i  < ObjGridPack.packs.size; i++){
						_MainMode_GridsScreen_UI.layerList.addItem(new ObjUIListItem_Type_Grids(ObjGridPack.packs.get(i).sprite));
					}
					((ObjUIListTypeCamGrids) _MainMode_GridsScreen_UI.layerList).selectItem(_MainMode_GridsScreen_UI.layerList.currentlySelectedItem);

					
					_MainMode_CameraScreen.isShareScreenInTransitionMode = false;
					break;
				}
			}
		}));
		
	}
	public static void fadingOut(int transitionTo){
		TweenManager.tweens.add(new Tween (new float[]{1}, new float[]{0} , Vars.sceneTransitionFadeDuration, Tween.LINEAR
				,new TweenCallback_general(transitionTo){
			public void action(float[] val){
				setBgAlpha(val[0]);
			}
			public void callback(){
				// Input is restored only once the overlay is fully transparent.
				running = false;
				Vars.touchingDisabledGlobal = false;
				switch(index){
				case CAMERA:
					// Only the camera target starts the help guide.
					HelpGuideMain.start_in(HelpGuideMain.CAMERA);
					break;
				}
			}
		}));
		
	}
	

	
	//GETTERS - SETTERS
	public static void setBgAlpha(float alpha){bgAlpha = alpha;}

}
