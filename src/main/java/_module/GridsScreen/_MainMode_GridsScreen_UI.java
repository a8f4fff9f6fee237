/*
 * Builds the grid selection screen once: it loads the grid pack sprites, fills a list with one
 * item per entry in ObjGridPack.packs, selects the first item, and adds three buttons. The info
 * button resets and starts the grid-select help guide. The back button slides this container off
 * to the right while the about screen's two containers slide in from the left. The shutter button
 * starts the transition to the camera. The about and intro screens also move fullScreen through
 * its toolbar offset in their own tweens, so init must run before any of those transitions fire.
 */
package _module.GridsScreen;

import _module.CameraScreen.Transition_betw_gridSetup_and_camera;
import _module.HelpGuide.HelpGuideMain;
import _module.HelpGuide.HelpGuide_GridSelect_UI;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIContainer;
import library.UI.ObjUIList;
import library.UI.ObjUIListItem_Type_Grids;
import library.UI.ObjUIListTypeCamGrids;
import library.UI.ObjUIList_Action_gridList;
import library.UI.Utils;

public class _MainMode_GridsScreen_UI
{
    /**
     * Shared with the about and intro screens, whose transition tweens set its toolbar offset to
     * slide this whole screen in or out.
     */
    public static ObjUIContainer fullScreen;
    /**
     * Declared as the base list type, so init casts it back to ObjUIListTypeCamGrids to call
     * selectItem.
     */
    public static ObjUIList layerList;
    
    public static void init() {
        // Load grid pack sprites
        FileHandler.preloadGridSpritesFromDir();
        
        // Create full screen toolbar
        fullScreen = new ObjUIContainer(0, 0, Vars.sWint, Vars.sHint, true);
        
        // Layers list
        layerList = new ObjUIListTypeCamGrids(0, 0, fullScreen.xDef, fullScreen.y1Def, fullScreen.widthDef, fullScreen.heightDef, 0.265f, new ObjUIList_Action_gridList());
        // The list takes its position and size from fullScreen's default geometry, so the
        // container must be created first.
        fullScreen.addList(layerList);
        
        // Grid packs
        for(int i = 0; i < ObjGridPack.packs.size; i++) {
            // Items are added in pack order, so list index i matches packs index i, and
            // selectItem(0) right after picks the first pack.
            layerList.addItem(new ObjUIListItem_Type_Grids(ObjGridPack.packs.get(i).sprite));
        }
        
        ((ObjUIListTypeCamGrids)layerList).selectItem(0);
        
        
        // Horizontal inset shared by all three buttons. The two left-side buttons add 0.01 to it,
        // which puts them at 0.055, while the shutter uses 0.045 measured from the right side.
        float buttonIndentRatio = 0.045f;
        
        // Info button
        Sprite tempSprite = GfxResMain.atlas_sprites.createSprite("bInfo");
        Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.18833296f);
        // The info and back buttons get the same sprite ratio and left inset and differ only in
        // the vertical ratio passed: 0.37291 here and 0.625 for back.
        fullScreen.addButton(tempSprite,
                             Utils.getRatioticPtPosInContainerSideIsLeftOrBottom(0f, Vars.sW, buttonIndentRatio + 0.01f),
                             Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), 0f, Vars.sH, 0.37291f),
                             true, new ButtonAction() {
                                        @Override public void action() {
                                            Vars.writeThis2 = "info ";
                                            
                                            // The help guide's toolbar is reset to full alpha and
                                            // zero offset and switched to extended mode before
                                            // start_in, so the guide opens in the same state
                                            // however it was last left.
                                            HelpGuide_GridSelect_UI.fullScreen.setToolbarAlpha(1f);
                                            HelpGuide_GridSelect_UI.fullScreen.setToolbarOffset(0f, 0f);
                                            HelpGuide_GridSelect_UI.isInExtendedMode = true;
                                            
                                            // Cleared before start_in so this flag does not keep
                                            // an earlier value when the guide starts from this
                                            // button.
                                            Vars.dontShowGuide1 = false;
                                            
                                            HelpGuideMain.start_in(HelpGuideMain.GRIDSELECT);
                                        }
                                    } );
        
        
        // Back button - slides over to the about screen
        tempSprite = GfxResMain.atlas_sprites.createSprite("bBack");
        Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.18833296f);
        fullScreen.addButton(tempSprite,
                             Utils.getRatioticPtPosInContainerSideIsLeftOrBottom(0f, Vars.sW, buttonIndentRatio + 0.01f),
                             Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), 0f, Vars.sH, 0.625f),
                             true, new ButtonAction() {
                                        @Override public void action() {
                                            // Input stays blocked for the whole slide and is
                                            // re-enabled only in the tween callback, so a second
                                            // tap cannot start another transition mid-animation.
                                            Vars.touchingDisabledGlobal = true;
                                            
                                            // aboutScreenMode is set now but gridSelectMode is
                                            // cleared only in the callback, so both flags are true
                                            // while the tween runs.
                                            _MainMode_GridsScreen.aboutScreenMode = true;
                                            
                                            TweenManager.tweens.add(new Tween(new float[]{0f}, new float[]{1f}, 430, Tween.INOUTCUBIC,
                                                                              new TweenCallback_general() {
                                                @Override public void action(float[] val) {
                                                    // The two screens move as one strip. At val[0] = 0.5
                                                    // this screen is shifted right by half the width and
                                                    // the about containers sit at -sW/2. At 1 the about
                                                    // containers reach offset 0 and this screen is a
                                                    // full width to the right.
                                                    fullScreen.setToolbarOffset(Vars.sW * val[0], 0f);
                                                    _SubMode_AboutScreen_UI.containerScrollable.setToolbarOffset(-Vars.sW * (1f - val[0]), 0f);
                                                    _SubMode_AboutScreen_UI.bottom.setToolbarOffset(-Vars.sW * (1f - val[0]), 0f);
                                                }
                                                @Override public void callback() {
                                                    _MainMode_GridsScreen.gridSelectMode = false;
                                                    
                                                    Vars.touchingDisabledGlobal = false;
                                                }
                                            } ) );
                                        }
                                    } );
        
        
        // Shutter button
        tempSprite = GfxResMain.atlas_sprites.createSprite("bShutter");
        // The shutter gets a larger size ratio than the other two buttons and is centred
        // vertically at 0.5 of the height.
        Utils.setSpriteSizeByScreenHeightRatio(tempSprite, 0.220833f);
        
        fullScreen.addButton(tempSprite,
                             Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite.getWidth(), Vars.sW, -Vars.sW, buttonIndentRatio),
                             Utils.getRatioticPtPosInContainerObjCentered(tempSprite.getHeight(), 0f, Vars.sH, 0.5f),
                             true, new ButtonAction() {
                                        @Override public void action() {
                                            Vars.writeThis2 = "shutter";
                                            
                                            // Only hands off to the camera transition; this
                                            // screen's mode flags are left unchanged here.
                                            Transition_betw_gridSetup_and_camera.start_in(Transition_betw_gridSetup_and_camera.CAMERA);
                                        }
                                    } );
    }
    
    
    
}
