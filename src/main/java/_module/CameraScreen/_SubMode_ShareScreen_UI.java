/*
 * Builds the share screen's full-screen UI container: a blank tap area over the centred photo, a
 * gallery button and a done button. Tapping the photo only plays the gallery button's tween, while
 * the gallery button itself opens the gallery. The done button disables touch, restarts the camera
 * and chains two tweens that drive the transition fields of _MainMode_CameraScreen. The chain ends
 * back in camera mode, with the photo shown as a thumbnail.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.QualeTra.Snapsy._ExternalActionsReference;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIButton;
import library.UI.ObjUIContainer;
import library.UI.Utils;

public class _SubMode_ShareScreen_UI {
	public static ObjUIContainer fullScreen;
	static ObjUIButton galleryButton;
	
	public static void init() {
		fullScreen = new ObjUIContainer(0, 0,  Vars.sWint,  Vars.sHint, true);
		// Covers the centred 0.618-scale photo: on a 1080×1920 screen it starts at (206.3, 366.7)
		// and spans 667.4×1186.6. galleryButton is read only on a tap, after init has assigned it.
		fullScreen.addBlankButton(Vars.sWDiv2*(1-_SubMode_ShareScreen.texScaleDownRatio), Vars.sHDiv2*(1-_SubMode_ShareScreen.texScaleDownRatio), Vars.sW*_SubMode_ShareScreen.texScaleDownRatio, Vars.sH*_SubMode_ShareScreen.texScaleDownRatio, new ButtonAction() {
			public void action() {
				galleryButton.activateButtonTween();
			}
		});
		Sprite tempSprite = GfxResMain.atlas_sprites.createSprite("bGotoGallery");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.1895833f);
		fullScreen.addButton(tempSprite, Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getWidth(), 0, Vars.sW, 1-(1-_SubMode_ShareScreen.texScaleDownRatio)/2), Utils.getRatioticPtPosInContainerSideIsLeftOrBottom(0, Vars.sH, (1-_SubMode_ShareScreen.texScaleDownRatio)/2), true, new ButtonAction() {
			public void postAction() {
				_ExternalActionsReference.externalActionsReference.openGallery();
			}
		});
		// Must come directly after the gallery addButton, because it returns whichever button was
		// added last.
		galleryButton = fullScreen.getLastAddedButton();
		tempSprite = GfxResMain.atlas_sprites.createSprite("bCameraDone");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.214583f);
		fullScreen.addButton(tempSprite, Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getWidth(), Vars.sW, -Vars.sW, 0)
				, Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getHeight(), 0, Vars.sH, 1)
				, true, new ButtonAction() {
			public void postAction() {
				// Touch stays off until the second tween's callback turns it back on.
				Vars.touchingDisabledGlobal = true;
				_MainMode_CameraScreen.shareScreenDisplayMode = _MainMode_CameraScreen.SH_SCR_TRANSITION_TO_SHARESCREEN;
				_MainMode_CameraScreen.isInShareScreenMode = false;
				_MainMode_CameraScreen.startCamera();
				// The first tween runs the scale-up ratio and toolbar alpha from 1 to 0 over 300.
				// Its callback starts the 200-long lozenge tween, so the two tweens never overlap.
				TweenManager.tweens.add(new Tween(new float[]{1f},new float[]{0f}, 300, Tween.INOUTCUBIC, new TweenCallback_general(){
					public void action(float[] val) {
						_MainMode_CameraScreen.transitionIntoShareModeScaleUpRatio = val[0];
						fullScreen.setToolbarAlpha(val[0]);
					}
					public void callback() {
						TweenManager.tweens.add(new Tween(new float[]{1f},new float[]{0f}, 200, Tween.INOUTCUBIC, new TweenCallback_general(){
							public void action(float[] val) {
								_MainMode_CameraScreen.transitionIntoShareModeLozengeRatio = val[0];
							}
							public void callback() {
								_MainMode_CameraScreen.mode = _MainMode_CameraScreen.CAMERA;
								Vars.touchingDisabledGlobal = false;
								_MainMode_CameraScreen_UI.saveButtonIsInThumbnailMode = true;
								_MainMode_CameraScreen.shareScreenDisplayMode = _MainMode_CameraScreen.SH_SCR_THUMBNAILONLY;
							}
						}));
					}
				}));
				
			}
		});
	}
}
