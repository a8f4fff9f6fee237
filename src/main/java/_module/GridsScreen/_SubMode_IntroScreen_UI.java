/*
 * Builds the intro screen as one full-screen container with a centred logo and a blank button
 * covering the whole screen, so any tap calls transitionToGridSelectScreen. The intro timer calls
 * the same method. It sets gridSelectMode and offsets the grid screen by a full screen height. It
 * then tweens both containers together for 430 ms. The tween's callback clears introScreenMode,
 * re-enables touch and starts the grid-select help guide.
 */
package _module.GridsScreen;

import _module.HelpGuide.HelpGuideMain;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIContainer;
import library.UI.Utils;

public class _SubMode_IntroScreen_UI {
    
    public static ObjUIContainer fullScreen;
    
    public static void init() {
        
        // Create full screen toolbar
        fullScreen = new ObjUIContainer(0f, 0f, Vars.sWint, Vars.sHint, true);
        
        
        // Intro logo
        Sprite tempSprite = GfxResMain.atlas_sprites.createSprite("introLogo");
        Utils.setSpriteSizeByScreenWidthRatio(tempSprite, 0.65f);
        
        // Centred on both axes using the container's default x, y and size.
        fullScreen.addItem(tempSprite, Utils.getCenteredObjectsPointPositionInContainer(tempSprite.getWidth(), fullScreen.xDef, fullScreen.widthDef),
                                       Utils.getCenteredObjectsPointPositionInContainer(tempSprite.getHeight(), fullScreen.y0Def, fullScreen.heightDef));
        
        
        // Whole screen is a button
        fullScreen.addBlankButton(fullScreen.xDef, fullScreen.y0Def,
                                  fullScreen.widthDef, fullScreen.heightDef, new ButtonAction() {
                                      @Override public void action() {
                                          
                                          transitionToGridSelectScreen();
                                      }
                                  } );
        
    }
    
    //
    // Go to second screen (grid select screen)
    //
    public static void transitionToGridSelectScreen() {
        
        // Disabling touch here also makes the intro timer's callback skip its own call to this
        // method.
        Vars.touchingDisabledGlobal = true;
        
        _MainMode_GridsScreen.gridSelectMode = true;
        
        // Set before the tween starts so the grid screen begins at its starting offset rather than
        // wherever it last was.
        _MainMode_GridsScreen_UI.fullScreen.setToolbarOffset(0f, -Vars.sH);
        
        TweenManager.tweens.add(new Tween(new float[]{0f}, new float[]{1f}, 430, Tween.INOUTCUBIC,
                                          new TweenCallback_general() {
                @Override public void action(float[] val) {
                    
                    // The two containers keep a constant gap of sH. At val[0] = 0.25 the grid
                    // screen is at -0.75 sH and the intro at +0.25 sH; at 1 the grid screen
                    // reaches 0 and the intro is a full height away.
                    _MainMode_GridsScreen_UI.fullScreen.setToolbarOffset(0f, -Vars.sH * (1f - val[0]));
                    
                    fullScreen.setToolbarOffset(0f, Vars.sH * val[0]);
                }
                @Override public void callback() {
                    
                    _MainMode_GridsScreen.introScreenMode = false;
                    
                    Vars.touchingDisabledGlobal = false;
                    
                    
                    HelpGuideMain.start_in(HelpGuideMain.GRIDSELECT);
                }
            } ) );
    }
}
