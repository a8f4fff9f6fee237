/*
 * Runs the camera screen, which captures a photo in timed steps over the polygons of the selected
 * grid. init builds three meshes per polygon, groups polygon indices by shade step and starts the
 * device camera. Each render, while the shutter is on and sleepTime has passed, moves stepPosition
 * forward and draws that step's polygons from the camera into a capture texture. It then draws the
 * live camera over polygons not yet captured, grey overlays on pending steps and a white flash on
 * new ones. After the last step it shows the save button, and the next tick resets the sequence.
 * Touch input is routed by mode.
 */
package _module.CameraScreen;

import _module.GridsScreen.ObjGridPack;

import com.QualeTra.Snapsy.MeshManager_Color;
import com.QualeTra.Snapsy.MeshManager_Textured;
import com.QualeTra.Snapsy.ProgramSettings;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Utils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;
import library.UI.MustInit;

public class _MainMode_CameraScreen {

	public static final int CAMERA = 0;
	static final int SETTINGS = 1;
	static final int SHARESCREEN = 2;
	/**
	 * Chooses where touch input goes. SETTINGS ignores input.
	 */
	public static int mode = CAMERA;
	
	static final int SH_SCR_THUMBNAILONLY = 0;
	static final int SH_SCR_TRANSITION_TO_SHARESCREEN = 1;
	static final int SH_SCR_SHARESCREEN_FULLSCREEN = 2;
	
	static boolean isInCameraMode = true;
	static boolean isInThumbnailTransitionMode = false;
	static float transitionRatio_Lozenging = 0;
	
	static float transitionIntoShareModeLozengeRatio = 0;
	static float transitionIntoShareModeScaleUpRatio = 0;
	static int shareScreenDisplayMode = SH_SCR_THUMBNAILONLY;
	public static boolean isInShareScreenMode;
	public static boolean isShareScreenInTransitionMode;
	
	static float[][] edges = null;
	static int maxShadeSteps = 256;
	
	/**
	 * Copied from the grid in recalculateSteps; stepPosition runs from -1 up to this value minus
	 * 1.
	 */
	public static int shadeStepsCurrentTotal = 0;
	static Array <MPolygon> polygons = null;
	
	/**
	 * One mesh per polygon, in the same index order as polygons. meshesTextured is drawn into the
	 * capture texture, meshesTextured_camOnly shows the live camera, and meshesColored draws the
	 * overlays.
	 */
	static Array <Mesh>  meshesColored = new Array<Mesh> (maxShadeSteps),
						meshesTextured_camOnly = new Array<Mesh> (maxShadeSteps), 
							meshesTextured = new Array<Mesh> (maxShadeSteps);

	public static ObjGridPack selectedActiveGrid; //SELECTED FROM MAIN GRID
	
	static float[] cutoutShades;
	static int[] cutoutShadeNumbering;
	/**
	 * A polygon marked here is no longer drawn from the live camera.
	 */
	static boolean[] isPolygonDone;
	static long startTimeTemp;
	/**
	 * stepPosition -1 means nothing is captured yet. lastRenderedToTexture makes each step render
	 * into the texture only once.
	 */
	static int stepPosition, lastRenderedToTexture;
	static boolean isInFinishedState;
	static boolean shutterON;
	
	/**
	 * Entry s lists the indices of the polygons whose shade number is s.
	 */
	static Array <Array<Integer>> stepIndexPointers;
	static float[] lightupEffectAlphas;
	static boolean[] lightupEffectActive;
	
	/**
	 * Makes the shutter turn off only after the final step has been drawn into the texture.
	 */
	static boolean turnOffShutterAfterLastRender;
	static boolean isInManualMode;
	/**
	 * Grids with this many steps or fewer set the timing slider to 1 instead of using sleepTime.
	 */
	public static int manualAmntTrigger = 8;
	/**
	 * Milliseconds between steps while the shutter is on.
	 */
	public static int sleepTime = 100;
	
	public static void init(){
		
		_MainMode_CameraScreen_UI.init();
		_SubMode_ShareScreen.init();
		
		polygons = selectedActiveGrid.getSceneCutout();
		
		// render indexes isPolygonDone and meshesTextured_camOnly up to cutoutShades.length, so
		// that count must not exceed polygons.size.
		isPolygonDone = new boolean[polygons.size]; //defaults to false
		
		cutoutShades = selectedActiveGrid.shades;
		// Needs cutoutShades and selectedActiveGrid already set.
		recalculateSteps();

		lightupEffectAlphas = new float[cutoutShades.length];
		lightupEffectActive = new boolean[cutoutShades.length];
		
		MeshManager_Textured.createMeshPolygons(polygons, meshesTextured, false);
		MeshManager_Textured.createMeshPolygons(polygons, meshesTextured_camOnly, false);
		MeshManager_Color.createMeshPolygons(polygons, meshesColored);
		startCamera();
		RendersAndUtils.clearFBOTextureScene();
		RendersAndUtils.init();
		
		startTimeTemp = System.currentTimeMillis();
		stepPosition = -1;
		lastRenderedToTexture=-1;
		isInFinishedState = false;
		shutterON = false;
		
		isShareScreenInTransitionMode = false;
		
		FrameLeftCounter.init();
		// Shows the remaining step count: total - (-1) - 1 = total, so a 5-step grid shows 5.
		FrameLeftCounter.runIt(shadeStepsCurrentTotal-stepPosition-1, 740);
	}
	
	/**
	 * Sets the slider from the step count. With the trigger at 8, a 6-step grid gets ratio 1. A
	 * 20-step grid gets sleepTime/1000, so 250 ms gives 0.25.
	 */
	public static void recalculateSteps(){
		shadeStepsCurrentTotal =  selectedActiveGrid.shadeSteps;
		if (shadeStepsCurrentTotal <= manualAmntTrigger){
			_MainMode_CameraScreen_UI.setTimingSliderRatio(1);
		}else{
			ProgramSettings.loadSleepTime();
			_MainMode_CameraScreen_UI.setTimingSliderRatio((float)sleepTime/1000);
		}		
		cutoutShadeNumbering = selectedActiveGrid.getShadesAsOrderedNumbers(shadeStepsCurrentTotal);
		// Example: numbering {0,2,0,1} with 3 steps gives [[0,2],[3],[1]].
		stepIndexPointers= UtilsLocal.getIndexPointers(cutoutShadeNumbering, shadeStepsCurrentTotal);
	}
	
	public static void render(){
		//=============DRAW THUMBNAIL CAMERA RENDER nominal condition ===============
		if (!isInShareScreenMode){
			// Nothing on the camera screen is drawn until the camera textures are ready.
			if (_CameraControllerReference.deviceCameraControl.areTexturesReady()){//UPDATE CAMERA
				_CameraControllerReference.deviceCameraControl.updateTexture();
				if (shutterON){
					if (System.currentTimeMillis()-startTimeTemp > sleepTime) {
						if (isInManualMode){
							// A million ms (about 16 minutes) keeps the timer from firing again on
							// its own.
							sleepTime = 1000000;
						}
						stepPosition+=1;
						// Reaching the last step gets the longest vibration. Otherwise the pulse
						// grows with the interval: none at 25 ms or less, then 17, 30 or 35 ms.
						// Only intervals over 200 ms update the counter.
						if (stepPosition == shadeStepsCurrentTotal-1 && !isInFinishedState){
							Gdx.input.vibrate(74);
						}else if(sleepTime<=25){

						}else if (sleepTime<=100){
							Gdx.input.vibrate(17);
						}else if (sleepTime<=200){
							Gdx.input.vibrate(30);
						}else{
							// On the reset tick, stepPosition is one past the last step, so the
							// counter shows the full total again.
							if (stepPosition == shadeStepsCurrentTotal){
								FrameLeftCounter.runIt(stepPosition, 400);
							}else{
								FrameLeftCounter.runIt(shadeStepsCurrentTotal-stepPosition-1, 400);
							}
							
							Gdx.input.vibrate(35);
						}
						isShareScreenInTransitionMode = false;
						
						// With 3 steps, ticks give 0, 1, then 2, which enters the finished state
						// and shows save. The next tick gives 3, which resets everything to -1 and
						// turns off the shutter.
						if (stepPosition >= shadeStepsCurrentTotal-1){
							if (isInFinishedState) {
								stepPosition = -1;
								lastRenderedToTexture=-1;
								for (int i = 0; i < isPolygonDone.length; i++){
									isPolygonDone[i] = false;
								}
								isInFinishedState = false;
								shutterON = false;
								_MainMode_CameraScreen_UI.hideSaveButton();
							}else{
								
								isInFinishedState = true;
								turnOffShutterAfterLastRender = true;
								
								_MainMode_CameraScreen_UI.activateAndShowSaveButtonAnimation();
							}
						}
						
						if (stepPosition == 0){
							_MainMode_CameraScreen_UI.deactivateSaveButton();
						}
						// Guarded because the reset just above can set it to -1.
						if (stepPosition>-1){
							for (int arg : stepIndexPointers.get(stepPosition)) {
								isPolygonDone[arg] = true;
							}
						}
						startTimeTemp = System.currentTimeMillis();
					}
				}//----------------------------END OF RENDER STEP + TIMER INCREMENT----------------
				// Both values start at -1, so nothing is rendered before the first step. Each
				// step's polygons are drawn into the texture once, and each starts a 400 ms white
				// flash that fades from 1 to 0.
				if (shutterON && stepPosition != lastRenderedToTexture){
					for (int arg : stepIndexPointers.get(stepPosition)) {
						RendersAndUtils.renderCamPolygonToTexture(meshesTextured.get(arg));
						
						lightupEffectActive[arg] = true;
						TweenManager.tweens.add(new Tween (new float[]{1}, new float[]{0}, 400, Tween.INQUART
								,new TweenCallback_general(arg){
							public void action(float val[]) {
								lightupEffectAlphas[index] = val[0];
							};
							public void callback(){
								lightupEffectActive[index] = false;
							}}));						
					}					
					
					lastRenderedToTexture = stepPosition;
					// The shutter turns off only after the final step has been rendered.
					if (turnOffShutterAfterLastRender){
						shutterON = false;
						turnOffShutterAfterLastRender = false;
					}
				}
				if (stepPosition > -1 && !isInThumbnailTransitionMode){
					RendersAndUtils.renderTextureNormalWay();
				}
				//RENDER CAM ONLY MESHES 
				for (int i = 0; i < cutoutShades.length; i++) {
					// Polygons not yet captured still show the live camera.
					if (!isPolygonDone[i]){
						RendersAndUtils.renderCameraPolygon(meshesTextured_camOnly.get(i));
					}
				}
				
				//RENDER WHITE/TRANSPARENT 
				Gdx.gl20.glEnable(GL20.GL_BLEND);
				MeshManager_Color.colorShader.begin();
				MeshManager_Color.colorShader.setUniformMatrix("u_worldView", Snapsy.camMatrix);		
				MeshManager_Color.colorShader.setUniformf("u_white", 0);
				//RENDER PENDING SAMPLE MESHES (transparency from white to mid-gray), excluding nextUp
				float alpha;
				if (stepIndexPointers.size>1){
					for (int i = 0; i < stepIndexPointers.size; i++) {
						// Pending steps get darker the further off they are, and the next step is
						// skipped. With 5 steps at stepPosition 1, step 3 gets (3-2)/4 × 0.85 ≈
						// 0.21 and step 4 gets 0.425. The size>1 check avoids dividing by zero.
						alpha = (float)(i - (stepPosition+1))/(stepIndexPointers.size-1);
						if (alpha>0) {
							alpha *= 0.85f;
							MeshManager_Color.colorShader.setUniformf("u_alpha", alpha);
							for (int arg : stepIndexPointers.get(i)) {
								meshesColored.get(arg).render(MeshManager_Color.colorShader, GL20.GL_TRIANGLE_FAN, 0
										, meshesColored.get(arg).getNumVertices());
							}
						}
					}
				}
				//RENDER LIGHTUP NEXT SAMPLE MESHES (constant white)
					MeshManager_Color.colorShader.setUniformf("u_white", 1);
					
					// u_white 1 draws a flat white flash, faded by each polygon's tweened alpha.
					for (int i = 0; i < lightupEffectActive.length; i++) {
						if (lightupEffectActive[i]){
							MeshManager_Color.colorShader.setUniformf("u_alpha", lightupEffectAlphas[i]);
							meshesColored.get(i).render(MeshManager_Color.colorShader,  GL20.GL_TRIANGLE_FAN
									, 0, meshesColored.get(i).getNumVertices());
						}						
					}
				MeshManager_Color.colorShader.end();
				Gdx.gl20.glDisable(GL20.GL_BLEND);
				
				// The lozenge thumbnail animation runs only before any step is captured, and the
				// camera is restored afterwards.
				if (stepPosition == -1 && isInThumbnailTransitionMode){
					Utils.makeRenderedObjectGotoTargetUsingCam( 1, _MainMode_CameraScreen_UI.photoThumbnailTargetZoom, _MainMode_CameraScreen_UI.photoThumbnailTargetX,
							_MainMode_CameraScreen_UI.photoThumbnailTargetY, transitionRatio_Lozenging, true);
					RendersAndUtils.renderTextureInLozengeTransition(transitionRatio_Lozenging);
					
					Utils.restoreCamAndMatrixToDefault();
				}
				
				MustInit.batch.begin();
				FrameLeftCounter.render();
				_MainMode_CameraScreen_UI.fullScreen.render();//render UI
				MustInit.batch.end();
		//=============DRAW THUMBNAIL CAMERA RENDER + SHARESCREEN RENDER ===============
				if (isShareScreenInTransitionMode) {
					// The fullscreen case draws nothing here.
					switch (shareScreenDisplayMode) {
					case SH_SCR_THUMBNAILONLY :
						_SubMode_ShareScreen.renderAsThumbnail();//render camera_grid_share screen
						break;
					case SH_SCR_TRANSITION_TO_SHARESCREEN :
						_SubMode_ShareScreen.renderAsTransition(transitionIntoShareModeLozengeRatio, transitionIntoShareModeScaleUpRatio);
						break;
					case SH_SCR_SHARESCREEN_FULLSCREEN:
						
						break;
					}
				}
			}
		//=============DRAW SHARESCREEN ===============
		}else{
			// Share screen mode replaces the whole camera render.
			_SubMode_ShareScreen.render();
		}
	}
	
	/**
	 * Surface create and change must come before the new textures are made.
	 */
	public static void startCamera(){
		_CameraControllerReference.deviceCameraControl.onSurfaceCreated();
		_CameraControllerReference.deviceCameraControl.onSurfaceChanged();
		_CameraControllerReference.deviceCameraControl.initNewTextures();
	}
	public static void stopCamera(){
		_CameraControllerReference.deviceCameraControl.onSurfaceDestroyed();
		
	}
	public static void resize(){
		_CameraControllerReference.deviceCameraControl.onSurfaceChanged();
		_CameraControllerReference.deviceCameraControl.initNewTextures();
	}
	
	/**
	 * The mesh lists are cleared after disposal so the next init fills them from empty.
	 */
	public static void dispose(){
		stopCamera();
		_SubMode_ShareScreen.dispose();
		RendersAndUtils.dispose();
		_MainMode_CameraScreen_UI.fullScreen = null;
		for (Mesh arg : meshesColored) {
			arg.dispose();
		}meshesColored.clear();

		for (Mesh arg : meshesTextured_camOnly) {
			arg.dispose();
		}meshesTextured_camOnly.clear();
		
		for (Mesh arg : meshesTextured) {
			arg.dispose();
		}meshesTextured.clear();
	}
	//RECEIVE SCREENCOORDS FROM RENDERER AND LOCATE WITHIN CORRECT CONTEXT
	public static void touchDown(int screenX, int screenY, int pointer){
		// SETTINGS drops touches, and the same routing is used for drag and release.
		switch(mode){
		case CAMERA:				//distributes input to UI system
			_MainMode_CameraScreen_UI.fullScreen.touchDown(screenX, screenY);
			break;
		case SETTINGS:
			
			break;
		case SHARESCREEN:
			_SubMode_ShareScreen_UI.fullScreen.touchDown(screenX, screenY);
			break;
		}
	}
	public static void touchDragged(int screenX, int screenY, int pointer){
		switch(mode){
		case CAMERA:				//distributes input to UI system
			_MainMode_CameraScreen_UI.fullScreen.touchDragged(screenX, screenY);
			break;
		case SETTINGS:
			
			break;
		case SHARESCREEN:
			_SubMode_ShareScreen_UI.fullScreen.touchDragged(screenX, screenY);
			break;
		}
	}
	public static void touchUp(int screenX, int screenY, int pointer){
		switch(mode){
		case CAMERA:				//distributes input to UI system
			_MainMode_CameraScreen_UI.fullScreen.touchUp(screenX, screenY);
			break;
		case SETTINGS:
			
			break;
		case SHARESCREEN:
			_SubMode_ShareScreen_UI.fullScreen.touchUp(screenX, screenY);
			break;
		}
	}
	
	
}
