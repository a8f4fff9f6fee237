/*
 * Builds the camera help screen as one full-screen container holding a title, five tip images and
 * a continue button. Each sprite is scaled by a screen-height ratio and positioned by horizontal
 * and vertical fractions of the container. The button closes the guide through
 * HelpGuideMain.start_out. The container starts fully transparent, and HelpGuideMain's fades or
 * the grid-select slide make it visible.
 */
package _module.HelpGuide;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIContainer;
import library.UI.Utils;

public class HelpGuide_Camera_UI {

	
	public static ObjUIContainer fullScreen;
	
	
	public static void init(){
		fullScreen = new ObjUIContainer(0, 0, Vars.sWint, Vars.sHint, true);
		
		
		Sprite tempSprite = GfxResMain.atlas_sprites.createSprite("hTipsCameraTitle");
		// Each sprite's size must be set before the position calls, because they read its width
		// and height to centre it.
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.091666f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.5f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.1875f)
				);
		
		// Tips 01 and 02 share the row at 0.433 and sit left and right of centre at 0.298 and
		// 0.658.
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTipsCamera01");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.134722f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.29833f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.4330555f)
				);
		
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTipsCamera02");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.134722f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.65833f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.4330555f)
				);
		
		// Tips 03, 04 and 05 form a lower row at 0.6305, spaced across at 0.313, 0.518 and 0.703.
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTipsCamera03");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.09027f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.31333f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.6305f)
				);
		
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTipsCamera04");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.09027f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.518333f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.6305f)
				);
		
		tempSprite = GfxResMain.atlas_sprites.createSprite("hTipsCamera05");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.09027f);
			fullScreen.addItem(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef,  fullScreen.widthDef, 0.703333f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), fullScreen.y0Def,  fullScreen.heightDef, 0.6305f)
				);
		
		
		tempSprite = GfxResMain.atlas_sprites.createSprite("bContinue");
		Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.056944f);
			fullScreen.addButton(tempSprite,
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getWidth(), fullScreen.xDef, fullScreen.widthDef, 0.5f),
					Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), 0, fullScreen.heightDef, 0.85833f),
					false, new ButtonAction(){

						@Override
						public void action() {
							HelpGuideMain.start_out();
						}
			});
			// Widens the continue button's touch area by the screen height, so taps well outside
			// the sprite still reach it.
			fullScreen.getLastAddedButton().addTouchPadding(Vars.sHint);
		
		
		
		// The container starts invisible so nothing shows until a fade or the grid-select slide
		// raises its alpha.
		fullScreen.setToolbarAlpha(0);
		
	}
	
	
	
}
