/*
 * Builds the camera screen's controls inside one full-screen container: a hold-to-fire shutter, a
 * left timing slider, an undo slider that rewinds shading steps, a save button and a done button.
 * The controls do not pass values around; their callbacks write straight into static fields of
 * _MainMode_CameraScreen, and that mode reads them. init must run before any other method here,
 * because the other methods and the slider callbacks use the fields it assigns. The save button
 * works in two stages: the first press turns the capture into a thumbnail, and the second press
 * moves into the share screen.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.ProgramSettings;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIButton;
import library.UI.ObjUIContainer;
import library.UI.ObjUISlider_Action_general;
import library.UI.ObjUISlider_cameraScreenLeft;
import library.UI.ObjUISlider_cameraScreenUndo;
import library.UI.Utils;

public class _MainMode_CameraScreen_UI {
	
	public static ObjUIContainer fullScreen;
    /**
     * Holds the value stepPosition had when the undo slider was touched down, so the slider's
     * range stays fixed while dragging changes stepPosition.
     */
    public static int lastShadeStep;

	static ObjUIButton saveButton;
	static ObjUISlider_cameraScreenLeft timingSlider;
	
	
	/**
	 * The thumbnail zoom is recomputed in init, and init sets the target X and Y to the save
	 * button's centre.
	 */
	public static float photoThumbnailTargetZoom = 0.1f;
	public static float photoThumbnailTargetX = 0;
	public static float photoThumbnailTargetY = 0;
	/**
	 * When false, a save press captures a thumbnail; when true, a save press opens the share
	 * screen. activateAndShowSaveButtonAnimation sets it back to false.
	 */
	public static boolean saveButtonIsInThumbnailMode = false;

	
	public static void init() {
		//________________________________________ full screen container
		fullScreen = new ObjUIContainer(0, 0, Vars.sWint, Vars.sHint, true);
		//////////////////////////////////////
		Sprite tempSprite;
		//////////////////////////////////////
		tempSprite = GfxResMain.atlas_sprites.createSprite("bCameraShutter");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.235416f);
		fullScreen.addButtonContinuous(tempSprite,
				Utils.getPtPosInContainerDefinedByPaddingOnRightOrTop(tempSprite.getWidth(), fullScreen.xDef, fullScreen.widthDef, Utils.getPixelsByScreenHeightRatio(0.07375f)),
				Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), 0.0f, Vars.sH, 0.5f), 
				true, new ButtonAction() {
			public void action() {
				_MainMode_CameraScreen.shutterON = true;
				// In manual mode the slider leaves sleepTime at 1000000, so a shutter press drops
				// it to 0.
				if (_MainMode_CameraScreen.isInManualMode) { _MainMode_CameraScreen.sleepTime = 0; }
			}
			public void touchUpAction() { _MainMode_CameraScreen.shutterON = false; }
		});
		//////////////////////////////////////
		float sliderWidth = Utils.getPixelsByScreenHeightRatio(0.122916f);
		float sliderHeight = Utils.getPixelsByScreenHeightRatio(0.752083f);
		fullScreen.addSliderCustom(
				new ObjUISlider_cameraScreenLeft(
						Utils.getRatioticPtPosInContainerSideIsLeftOrBottom(fullScreen.xDef, fullScreen.widthDef, 0.061250f),//** controls where slider graphic is
						Utils.getRatioticPtPosInContainerObjCentered(sliderHeight, fullScreen.y0Def, fullScreen.heightDef, 0.5f), 
						fullScreen.xDef, fullScreen.y1Def, sliderWidth, sliderHeight, new ObjUISlider_Action_general() {
					public void updateAction(float ratio) {
						// Only the slider's far end switches to manual mode. Any other position
						// maps to a delay that grows with the square of the ratio, for example
						// ratio 0.5 gives 250 and ratio 0.9 gives 810.
						if (ratio == 1) {
							_MainMode_CameraScreen.sleepTime = 1000000;
							_MainMode_CameraScreen.isInManualMode = true;							
						}
						else {
							_MainMode_CameraScreen.sleepTime = (int)(ratio*ratio*1000.0f);
							_MainMode_CameraScreen.isInManualMode = false;	
							Vars.writeThis3 = "sleep time" + _MainMode_CameraScreen.sleepTime;
						}
					}
					public void updateActionTouchUpOnly(float ratio) {
				        // The config is saved on touch-up only, not on every drag update.
				        ProgramSettings.saveProgramConfig();
					}
				}));
		// The slider just added is the last entry, and the cast relies on that.
		timingSlider = (ObjUISlider_cameraScreenLeft) fullScreen.sliders.get(fullScreen.sliders.size-1);
		// Dividing by 1000 undoes the quadratic mapping before the square root is taken, so a
		// stored 250 gives 0.25 and then slider position 0.5.
		setTimingSliderRatio(_MainMode_CameraScreen.sleepTime/1000.0f);			
		//////////////////////////////////////
		sliderWidth = ObjUIContainer.prevBtEdge - ObjUIContainer.prevTopEdge;
		sliderHeight = Utils.getPixelsByScreenHeightRatio(0.18275f);
		// Guards the division below against a zero height and falls back to a zoom of 3.
		if (sliderHeight > 0.0f) {
			photoThumbnailTargetZoom = Vars.sH/sliderHeight;	//scale enough to make thumbnail as tall as the undo slider graphic
		} else {
			photoThumbnailTargetZoom = 3.0f;
		}
		fullScreen.addSliderCustom(
				new ObjUISlider_cameraScreenUndo(
						Utils.getPtPosInContainerDefinedByPaddingOnRightOrTop(sliderWidth, fullScreen.xDef, fullScreen.widthDef, Utils.getPixelsByScreenHeightRatio(0.10f)),
						Utils.getPixelsByScreenHeightRatio(0.1316666f),
						fullScreen.xDef, fullScreen.y1Def, sliderWidth, sliderHeight, new ObjUISlider_Action_general() {
					public void updateActionTouchDownOnly(float ratio) {
						lastShadeStep = _MainMode_CameraScreen.stepPosition;
					}
					public void updateAction(float ratio) {
						// Maps ratio 0..1 onto steps -1..lastShadeStep. With lastShadeStep 4,
						// ratio 0 gives -1, ratio 0.5 gives round(1.5) = 2, and ratio 1 gives 4.
						int newVal = Math.round(-1.0f + (lastShadeStep+1) * ratio);
						// The first argument is the number of steps after newVal, out of the
						// current total.
						FrameLeftCounter.runIt(_MainMode_CameraScreen.shadeStepsCurrentTotal-newVal-1, 400);
						// A newVal equal to the last step index means nothing was rewound, so the
						// state is left alone.
						if (newVal != _MainMode_CameraScreen.shadeStepsCurrentTotal-1) {//this means we DID actually move
							if (_MainMode_CameraScreen.isInFinishedState) {
								hideSaveButton();
							}
							_MainMode_CameraScreen.stepPosition = newVal;
							_MainMode_CameraScreen.lastRenderedToTexture = newVal;
							_MainMode_CameraScreen.isInFinishedState = false;
							//mark polygons up to the new step as done, the rest as not done
							for (int i=0; i<_MainMode_CameraScreen.stepIndexPointers.size; i++){
			    				if (i <= newVal) {
			    					for (Integer arg : _MainMode_CameraScreen.stepIndexPointers.get(i)) {
			    						_MainMode_CameraScreen.isPolygonDone[arg] = true;
			    					}
			    				} else {
			    					for (Integer arg : _MainMode_CameraScreen.stepIndexPointers.get(i)) {
			    						_MainMode_CameraScreen.isPolygonDone[arg] = false;
			    					}
			    				}
			    			}
						}
					}
				}));
		//////////////////////////////////////
		tempSprite = GfxResMain.atlas_sprites.createSprite("bCameraSave");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.18275f);
		fullScreen.addButton(tempSprite,
				Utils.getPtPosInContainerDefinedByPaddingOnRightOrTop(tempSprite.getWidth(), fullScreen.xDef, fullScreen.widthDef, Utils.getPixelsByScreenHeightRatio(0.10000f)),
				Utils.getPixelsByScreenHeightRatio(0.6836833f),				
				true, new ButtonAction() {
			public void action() {
				if (saveButtonIsInThumbnailMode) {
					//using 'ShareScreen_UI.fullScreen.toolbarAlpha' is a hacky way to do this, but I need it as a quick proto-type
					//**-- turn on share screen mode
					_MainMode_CameraScreen.isShareScreenInTransitionMode = true;
					// Touch stays disabled across two chained tweens, 250 then 200, and is turned
					// back on only in the inner callback, after which the camera is stopped.
					_MainMode_CameraScreen.shareScreenDisplayMode = _MainMode_CameraScreen.SH_SCR_TRANSITION_TO_SHARESCREEN;//"thumbnail state"
					Vars.touchingDisabledGlobal = true;
					_SubMode_ShareScreen_UI.fullScreen.setToolbarAlpha(0.0f);
					//**-- reveal fbo into ss mode:
					TweenManager.tweens.add(new Tween(new float[]{0}, new float[]{1f}, 250,
							Tween.INOUTCUBIC, new TweenCallback_general() {
						public void action(float[] values) 
						{
							_MainMode_CameraScreen.transitionIntoShareModeLozengeRatio = values[0];
						}
						public void callback() 
						{
							//**-- transition out of camara mode actually
							_MainMode_CameraScreen.mode = _MainMode_CameraScreen.SHARESCREEN;
							
							//(also reveal the share screen toolbar)
							TweenManager.tweens.add(new Tween(new float[]{0}, new float[]{1f}, 200,
									Tween.INOUTCUBIC, new TweenCallback_general() {
								public void action(float[] values) 
								{
									_MainMode_CameraScreen.transitionIntoShareModeScaleUpRatio = values[0];
									_SubMode_ShareScreen_UI.fullScreen.setToolbarAlpha(values[0]);
								}
								public void callback() 
								{
									_MainMode_CameraScreen.isInShareScreenMode = true;
									Vars.touchingDisabledGlobal = false;
									_MainMode_CameraScreen.stopCamera();
								}
							}));
						}
					}));
				}
				else {
					// First stage: fires the shutter and runs a 350 tween that fades the save
					// button out as the lozenge ratio rises.
					_MainMode_CameraScreen.shutterON = true;
					_MainMode_CameraScreen.startTimeTemp = 0;
					//more hacking here, doing timed callback
					_MainMode_CameraScreen.isInThumbnailTransitionMode = true;
					Vars.touchingDisabledGlobal = true;
					TweenManager.tweens.add(new Tween(new float[]{0.0f}, new float[]{1f}, 350,
							Tween.INOUTCUBIC, new TweenCallback_general() {
						public void action(float[] values) {
							_MainMode_CameraScreen.transitionRatio_Lozenging = values[0];
							saveButton.setButtonAlpha(1.0f-values[0]);//hacky
						}
						public void callback() {
							_MainMode_CameraScreen.isInThumbnailTransitionMode = false;
							// In the callback, the share textures are written and the thumbnail is
							// set up before the flag flips, and the file is saved before touch is
							// turned back on.
							_SubMode_ShareScreen.writeNewTexToShareAndBlurTex();
							_SubMode_ShareScreen.setToBeRenderedAsThumbnail();
							saveButtonIsInThumbnailMode = true;
							RendersAndUtils.stretchImageInFBOAndSaveFile();
							Vars.touchingDisabledGlobal = false;
							saveButton.hide();
						}
					}));
				}
			}
		});
		saveButton = fullScreen.getLastAddedButton();
		// The save button starts inactive; activateAndShowSaveButtonAnimation shows it and turns
		// it on.
		saveButton.deactivate();
		// The thumbnail animates toward the save button's centre.
		photoThumbnailTargetX = saveButton.x + saveButton.width * 0.5f;
		photoThumbnailTargetY = saveButton.y + saveButton.height * 0.5f;
		//////////////////////////////////////
		tempSprite = GfxResMain.atlas_sprites.createSprite("bCameraDone");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.214583f);
		fullScreen.addButton(tempSprite,
				Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getWidth(), Vars.sW, -Vars.sW, 0.0f),
				Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getHeight(), 0, Vars.sH, 1.0f),				
				true, new ButtonAction() {
			public void action() { 
				// Leaves the camera screen by starting the transition back to grid setup.
				Transition_betw_gridSetup_and_camera.start_in(Transition_betw_gridSetup_and_camera.GRIDSETUP);
			}});
		//////////////////////////////////////
	}
	/**
	 * Turns a delay ratio into a slider position by taking its square root. Any result at or above
	 * 1 is clamped and switches to manual mode; a stored sleepTime of 1000000 gives 1000, whose
	 * root of about 31.6 clamps to 1, so manual mode comes back after a reload.
	 */
	static void setTimingSliderRatio(float ratio) {
		//slider position is the square root of the timing ratio
		ratio = (float) Math.sqrt(ratio);
		if (ratio >= 1.0f) {
			ratio = 1.0f;
			_MainMode_CameraScreen.sleepTime = 1000000;
			_MainMode_CameraScreen.isInManualMode = true;						
		}
		else {
			_MainMode_CameraScreen.isInManualMode = false;
		}
		timingSlider.setSliderToRatio(ratio);
	}
	public static void activateAndShowSaveButtonAnimation() {
		//start with setting reset the thumbnail mode flag
		saveButtonIsInThumbnailMode = false;
		// Pulses the button from 1.0 up to 1.4 and back, 450 each way with an elastic ease; the
		// second tween starts from the first one's callback.
		float startScale = 1.0f, endScale = 1.4f;
		saveButton.show();
		saveButton.toggleOnButton();
		saveButton.activate();
		TweenManager.tweens.add(new Tween(new float[]{startScale}, new float[]{endScale}, 450, 
				Tween.OUTELASTIC, new TweenCallback_general() {
			public void action(float[] values) {
				saveButton.setScale(values[0]);
			}
			public void callback() {
				TweenManager.tweens.add(new Tween(new float[]{endScale}, new float[]{startScale}, 450, 
						Tween.OUTELASTIC, new TweenCallback_general() {
					public void action(float[] values) {
						saveButton.setScale(values[0]);
					}
					public void callback() {
					}
				}));
			}
		}));
	}
	/**
	 * The undo slider calls this when it leaves the finished state.
	 */
	public static void hideSaveButton() {
		saveButton.hide();
	}
	public static void deactivateSaveButton() {
		saveButton.deactivate();
	}
  
}
