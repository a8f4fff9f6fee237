/*
 * Acts as the libGDX application listener. It stores the camera controller and external-action
 * objects in static holders, and in create builds the shared camera, matrices, sprite batch,
 * screens and shaders. Each render advances all tweens, clears to black, draws the screen chosen
 * by mode, overlays the transition and help guide, and optionally draws debug text. dispose
 * releases graphics resources, resets the camera screen's flags if mode is CAMERA, and sets mode
 * back to GRIDSETUP for the next create.
 */
package com.QualeTra.Snapsy;

import _background.Background;

import _errorPage.ErrorPage;

import _module.CameraScreen.Transition_betw_gridSetup_and_camera;
import _module.CameraScreen._CameraControllerReference;
import _module.CameraScreen._MainMode_CameraScreen;
import _module.GridsScreen.ObjGridPack;
import _module.GridsScreen._MainMode_GridsScreen;
import _module.HelpGuide.HelpGuideMain;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import library.UI.MustInit;

public class Snapsy implements ApplicationListener {

	/**
	 * Both objects go into static holders so other modules reach them without a reference to this
	 * listener.
	 */
	public Snapsy(DeviceCameraControl cameraControl, _ExternalActionsInterface externalActions) {
		_CameraControllerReference.deviceCameraControl = cameraControl;
		_ExternalActionsReference.externalActionsReference = externalActions;
	}

	@Override
	public void resize(int width, int height) {
		System.out.println("Surface CHANGED");
	}

	@Override
	public void pause() {
		System.out.println("Paused ");
	}

	@Override
	public void resume() {
		System.out.println("Resumed ");
	}
	
	public static SpriteBatch batch;
	static MyInputProcessor inputProcessor = new MyInputProcessor();

	public static OrthographicCamera camera;
	public static Matrix4 camMatrix;
	public static Matrix4 camMatrixFlippedY;

	public static BitmapFont smallFont;
	
	/**
	 * These are the values render switches on. Any other mode draws no main screen but still draws
	 * the transition and help guide.
	 */
	public static final int GRIDSETUP = 0;
	public static final int CAMERA = 1;
	public static final int ERROR = 2;
	
	public static int mode = GRIDSETUP;
	// program settings are loaded only on the first create
	static boolean runInitOnceOnly = true;
	
	@Override
	public void create() {
				camera = new OrthographicCamera(Vars.sW, Vars.sH);
		    	
				// Centring the camera at half the screen size puts the world origin at the
				// bottom-left, so world units match 0..sW by 0..sH.
				camera.position.set(Vars.sW / 2f, Vars.sH / 2f, 0);
				camera.update();
				
				// The copy is taken after update, so it holds the final projection and is not
				// affected by later camera changes.
				camMatrix = new Matrix4(camera.combined);
				camMatrixFlippedY = Utils.getFlippedYMatrix(camera);
			    
			    batch = new SpriteBatch();
			    MustInit.init(batch, camera);
			    
			    Gdx.input.setInputProcessor(inputProcessor);
		    	
		    	GfxResMain.loadUISpecific();
		    	if(runInitOnceOnly){
		    		ProgramSettings.loadAllProgramConfig();
		    		runInitOnceOnly = false;
		    	}
		    	
		    	Background.init();
			    _MainMode_GridsScreen.init();
			    Transition_betw_gridSetup_and_camera.init();
			    HelpGuideMain.init();
			    ErrorPage.init();

		    		Vars.touchingDisabledGlobal = false;
	    // Each create recompiles and replaces the static shader programs, so a dispose/create
	    // cycle gets fresh programs.
	    MeshManager_Color.loadShaders();
	    MeshManager_Textured.loadShaders();
	    MeshManager_CamToTextureOnly.loadShaders();
	}

	@Override
	public void render() {
		// Tweens advance before drawing, so state changed by their callbacks shows in this frame.
		TweenManager.run();
		
		Gdx.gl20.glClearColor(0, 0, 0, 1);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		switch (mode) {
		case GRIDSETUP: _MainMode_GridsScreen.renderBatch(); 
		break;
		case CAMERA: _MainMode_CameraScreen.render(); break;
		case ERROR: ErrorPage.render(); 
		break;
		}
		
		// These draw after the mode switch so they overlay whichever screen is active.
		Transition_betw_gridSetup_and_camera.render();	
		HelpGuideMain.render(); 		
		
		if (Vars.isDebugOn) {
			// Selects texture unit 0 before the batch draws the debug font.
			Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
			batch.begin();
			batch.setColor(1f, 1f, 1f, 1f);

			// The FPS line appears only under continuous rendering; the three writeThis lines
			// always draw, stacked at the 40, 60 and 80 paddings.
			if (Gdx.graphics.isContinuousRendering()) {
				GfxResMain.smallFontLight.draw(batch, "Fps: "
						+ Gdx.graphics.getFramesPerSecond(),
						Vars.writeThisPadding20left,
						Vars.writeThisPadding20);
			}
			GfxResMain.smallFontLight.draw(batch, Vars.writeThis1, Vars.writeThisPadding20left,
					Vars.writeThisPadding40);
			GfxResMain.smallFontLight.draw(batch, Vars.writeThis2, Vars.writeThisPadding20left,
					Vars.writeThisPadding60);
			GfxResMain.smallFontLight.draw(batch, Vars.writeThis3, Vars.writeThisPadding20left,
					Vars.writeThisPadding80);
			batch.end();
		}
		}
	
	@Override
	public void dispose() {
		System.out.println("dispose activ");
		batch.dispose();
		GfxResMain.disposeAll();    	
    	MeshManager_Color.dispose();
    	MeshManager_Textured.dispose();
    	MeshManager_CamToTextureOnly.dispose();
    	MustInit.disposeShaders();
    	ObjGridPack.disposeShader();
    	Background.shader.dispose();
    	_MainMode_GridsScreen.dispose();
    	
    	HelpGuideMain.dispose();

    	// The camera screen's dispose is skipped while in share-screen mode, but its mode and
    	// share flags are reset in either case.
    	if(mode == CAMERA){
    		
    	if(!_MainMode_CameraScreen.isInShareScreenMode){
    		_MainMode_CameraScreen.dispose();
		}    	
		_MainMode_CameraScreen.mode = _MainMode_CameraScreen.CAMERA;
		_MainMode_CameraScreen.isShareScreenInTransitionMode = false;
		_MainMode_CameraScreen.isInShareScreenMode = false;
    }
    	mode = GRIDSETUP;
	}
	
}
