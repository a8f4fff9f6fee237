/*
 * Shows one of two full-screen help overlays over a dimmed backdrop and fades them in and out.
 * init builds both UI containers and a 1×1 black texture. start_in picks the mode, marks that
 * guide as seen and saves the settings, then tweens the backdrop alpha up to 0.88 together with
 * the chosen container's toolbar alpha. start_out reverses this and clears running when it ends.
 * render draws only while running, and touchDown forwards touches to the container for the current
 * mode. Global touch is disabled when each fade starts and re-enabled in its tween callback.
 */
package _module.HelpGuide;

import com.QualeTra.Snapsy.ProgramSettings;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import library.UI.MustInit;

public class HelpGuideMain {

	public static boolean running = false;
	
	
	public static final int GRIDSELECT = 0;
	public static final int CAMERA = 2;
	
	
	
	static Texture bg;
	static float bgAlpha;
	static float bgAlphaMax = 0.88f;
	
	
	static int mode = GRIDSELECT;
	
	
	public static void init(){
		HelpGuide_GridSelect_UI.init();
		HelpGuide_Camera_UI.init();
		
		
		
		// A single opaque black pixel, stretched to the whole screen in render and tinted by
		// bgAlpha. The pixmap can be disposed once the texture holds its data.
		Pixmap bgP = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		bgP.setColor(0,0,0,1);
	    bgP.drawPixel(0, 0);
	    bg = new Texture(bgP);
	    bgP.dispose();
		
		
	}
	
	public static void dispose(){
		HelpGuide_GridSelect_UI.fullScreen = null;
		HelpGuide_Camera_UI.fullScreen = null;
		bg.dispose();
	}
	
	
	
	public static void render(){
		if (running){
			MustInit.batch.begin();
			
			if (bgAlpha >0) {
				// The color is reset to opaque white afterwards so the containers drawn next are
				// not tinted.
				MustInit.batch.setColor(1,1,1,bgAlpha);
				MustInit.batch.draw(bg, 0,0, Vars.sWint, Vars.sHint);
				MustInit.batch.setColor(1,1,1,1);
			}
			// Both containers are drawn every frame. The inactive one stays hidden through its
			// toolbar alpha of 0 or, for the camera screen, an offset off the right edge.
			HelpGuide_GridSelect_UI.fullScreen.render();
			HelpGuide_Camera_UI.fullScreen.render();
			
			MustInit.batch.end();
		}
	}
	
	
	
	public static void start_in(int setMode){
		
		// check if should run:
		if ((setMode == GRIDSELECT && Vars.dontShowGuide1) || 
				(setMode == CAMERA && Vars.dontShowGuide2)) return;
			
			mode = setMode;
			Vars.touchingDisabledGlobal = true;
			running = true;
			switch(mode){
				// The guide is marked as seen and the config saved when it opens, not when it
				// closes, so it is shown only once.
				case GRIDSELECT: Vars.dontShowGuide1 = true; ProgramSettings.saveProgramConfig(); break;
				case CAMERA: Vars.dontShowGuide2 = true; ProgramSettings.saveProgramConfig(); break;
			}
			
			// Over 430 ms the value runs 0→1, so at 0.5 the backdrop alpha is 0.44 and the toolbar
			// alpha is 0.5.
			TweenManager.tweens.add(new Tween(new float[]{0f}, new float[]{1f}, 430, Tween.INQUART, new TweenCallback_general(){
				@Override
				public void action(float[] values) {
					switch(mode){
						case GRIDSELECT: setBgAlpha(bgAlphaMax*values[0]);
							HelpGuide_GridSelect_UI.fullScreen.setToolbarAlpha(values[0]); break;
						case CAMERA: setBgAlpha(bgAlphaMax*values[0]);
							HelpGuide_Camera_UI.fullScreen.setToolbarAlpha(values[0]); break;
					}
				}
				
				@Override
				public void callback() {
					Vars.touchingDisabledGlobal = false;
				}
				
			}));
	}
	
	
	
	public static void start_out(){
		Vars.touchingDisabledGlobal = true;
		
		TweenManager.tweens.add(new Tween(new float[]{1f}, new float[]{0f}, 430, Tween.INQUART, new TweenCallback_general(){
			@Override
			public void action(float[] values) {
				// mode is read at each step, so a switch to CAMERA made by the grid-select slide
				// is respected here.
				switch(mode){
					case GRIDSELECT: setBgAlpha(bgAlphaMax*values[0]);
						HelpGuide_GridSelect_UI.fullScreen.setToolbarAlpha(values[0]); break;
					case CAMERA: setBgAlpha(bgAlphaMax*values[0]);
						HelpGuide_Camera_UI.fullScreen.setToolbarAlpha(values[0]); break;
				}
			}
			
			@Override
			public void callback() {
				running = false;
				Vars.touchingDisabledGlobal = false;
			}
			
		}));
	}
	
	
	public static void setBgAlpha(float alpha){
		bgAlpha = alpha;
	}
	
	
	
	public static void touchDown(int screenX, int screenY, int pointer){
		switch(mode){
			case GRIDSELECT: HelpGuide_GridSelect_UI.fullScreen.touchDown(screenX, screenY); break;
			case CAMERA: HelpGuide_Camera_UI.fullScreen.touchDown(screenX, screenY); break;
		}
	}
	
	
	
}
