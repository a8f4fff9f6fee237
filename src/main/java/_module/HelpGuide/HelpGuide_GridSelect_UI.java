/*
 * Builds the grid-select help screen: two step images on one row split by a divider, plus a
 * continue button. The button either closes the guide, or, when isInExtendedMode is set, slides
 * this screen off to the left while the camera screen comes in from the right. Only when the slide
 * ends does it switch HelpGuideMain to camera mode, which moves touch routing to the camera
 * screen. The container starts with toolbar alpha 0.
 */
package _module.HelpGuide;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIContainer;
import library.UI.Utils;

public class HelpGuide_GridSelect_UI {

	public static ObjUIContainer fullScreen;

	/**
	 * Chooses what the continue button does: false closes the guide; true moves on to the camera
	 * guide.
	 */
	public static boolean isInExtendedMode = false;

	public static void init() {
		fullScreen = new ObjUIContainer(0, 0, Vars.sWint, Vars.sHint, true);
		
		
		Sprite tempSprite = GfxResMain.atlas_sprites.createSprite("hTips1Step1");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.525f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.3f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.465f)
				);
		
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTips1Divider");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.5175f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.5f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(),  fullScreen.y0Def,  fullScreen.heightDef, 0.465f)
				);
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTips1Step2");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.525f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.7f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(),  fullScreen.y0Def,  fullScreen.heightDef, 0.465f)
				);
		
		
		tempSprite = GfxResMain.atlas_sprites.createSprite("bContinue");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.056944f);
		fullScreen
			.addButton(
					tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef, fullScreen.widthDef, 0.5f),
					Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getHeight(), 0, fullScreen.heightDef, 0.89833f), 
					false, 
					new ButtonAction() {
						@Override
						public void action() {
							if (!isInExtendedMode) {
								HelpGuideMain.start_out();
							}
							else{
								// The camera screen is made opaque before the slide. At value 0
								// its offset is a full screen width, so it is still off-screen.
								HelpGuide_Camera_UI.fullScreen.setToolbarAlpha(1);
								TweenManager.tweens.add(new Tween(new float[]{0f}, new float[]{1f}, 430, Tween.INOUTCUBIC, new TweenCallback_general(){

									@Override
									public void action(float[] values) {
										// The two offsets always sum to the screen width. At 0.5,
										// this screen sits at -sW/2 and the camera screen at
										// +sW/2.
										fullScreen.setToolbarOffset(-Vars.sW*values[0], 0);
										HelpGuide_Camera_UI.fullScreen.setToolbarOffset(Vars.sW*(1-values[0]), 0);
									}

									@Override
									public void callback() {
										// Until this callback runs, touchDown still routes to the
										// grid-select container, even though it is sliding away.
										HelpGuideMain.mode = HelpGuideMain.CAMERA;
									}
									
								}));
							}
						}
					});

		fullScreen.getLastAddedButton().addTouchPadding(Vars.sWint);
		
		// Starts invisible; HelpGuideMain.start_in fades it in through setToolbarAlpha.
		fullScreen.setToolbarAlpha(0);
		
	}

}
