/*
 * Builds the about screen as two containers sharing an inset of 8% of screen width: a scrollable
 * column of logo, headings and text, and a bottom bar holding a go-back button. Each item is
 * stacked by passing ObjUIContainerScrollable.prevBtEdge plus a spacing unit as its y. Each
 * position therefore depends on the item added just before it, and reordering the calls reorders
 * the layout. The go-back button reverses the slide that the grid screen's back button starts,
 * moving the grid screen back from the right while these containers leave to the left.
 */
package _module.GridsScreen;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Units;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ButtonAction;
import library.UI.ObjUIContainer;
import library.UI.ObjUIContainerScrollable;
import library.UI.Utils;

public class _SubMode_AboutScreen_UI {
    
    public static ObjUIContainerScrollable containerScrollable;
    public static ObjUIContainer bottom;
    
    public static void init() {
        // Spans 0.2 to 0.9 of the screen height, so it starts exactly where the 0.2-high bottom
        // bar ends. On a 1000-pixel-high screen that is 200 to 900, with x from 8% to 92% of the
        // width.
        containerScrollable = new ObjUIContainerScrollable((int)(0.08f * Vars.sW), (int)(0.2f * Vars.sH),
                                                           (int)(0.84f * (Vars.sWint)), (int)(0.7f * Vars.sH), true);
        
        
        // Intro logo
        Sprite tempSprite = GfxResMain.atlas_sprites.createSprite("introLogo");
        Utils.setSpriteSizeByScreenWidthRatio(tempSprite, 0.4325f);
        // The first item is placed at y 0; every later item is positioned relative to the one
        // added before it through prevBtEdge.
        containerScrollable.addItem(tempSprite, 0f, 0f);
        // Headings use the wider 30pt gap, and the body text under them follows with 16pt or 20pt,
        // so sections stand apart more than their lines do.
        containerScrollable.addTextItem(GfxResMain.normalFontBold, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt, "The Principle");
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_16pt,
                                        "Snapsy is a grid camera app that allows you to take multiple shots and combine them in one picture through a grid.");
        
        // Concept image
        tempSprite = GfxResMain.atlas_sprites.createSprite("lAboutConcept");
        Utils.setSpriteSizeByScreenWidthRatio(tempSprite, 0.5f);
        // Images are spaced with the 31pt unit above and below them.
        containerScrollable.addItem(tempSprite, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_31pt);
        
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_31pt,
                                        "Thinking of a ball flying across the viewport, the camera takes multiple shots. As result the ball appears in the scene multiple times as fractions.");
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                        "Select different grid or timing and get different results.");
        
        // Instructions
        containerScrollable.addTextItem(GfxResMain.normalFontBold, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt, "It is as simple as following:");
        // Multi-line entries put \n\r between lines inside a single text item rather than adding
        // one item per line.
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                        "1. Select your grid type\n\r2. Start Taking pictures");
        
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                    "Timing - choose either custom or manual timing");
        
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                    "Undo Steps - use undo slider to go back by specific amount of shots");
        
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                    "Saving - To save your image, press Save button");
        
        // Image quality
        containerScrollable.addTextItem(GfxResMain.normalFontBold, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt, "Image Quality");
        
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                    "The final image quality varies with each device. Snapsy uses fast capturing camera mode. Each device is set to highest quality available in that mode.");
        
        
        // Releases
        containerScrollable.addTextItem(GfxResMain.normalFontBold, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt, "Releases");
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                    "1.0.0 Released - core functionality");
        
        
        // Coming soon
        containerScrollable.addTextItem(GfxResMain.normalFontBold, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt, "Coming In Future:");
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                "- photo filters\n\r- front camera support\n\r- social media sharing\n\r- image borders");
        
        
        
        // Feedback
        containerScrollable.addTextItem(GfxResMain.normalFontBold, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt, "Would you like Snapsy to be improved?");
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_20pt,
                                    "If you'd like to see any new features or seek support, send us your feedback on support@mail.example");
        
        
        // Library logo
        containerScrollable.addTextItem(GfxResMain.smallFontLight, 0f, ObjUIContainerScrollable.prevBtEdge + Units.unit_30pt,
                "This app implements");
        tempSprite = GfxResMain.atlas_sprites.createSprite("lLibgdx");
        // The logo is sized to 0.6 of the small font's line height so it fits on the text line it
        // follows.
        Utils.setSpriteSizeByHeight(tempSprite, GfxResMain.smallFontLight.getLineHeight() * 0.6f);
        
        // x is the measured width of the same string in the same font plus a 16pt gap, so the logo
        // starts right after the text. y is prevBtEdge minus the sprite's own height rather than
        // plus a gap, so it lands on that text line instead of opening a new one.
        containerScrollable.addItem(tempSprite, 
                GfxResMain.smallFontLight.getBounds("This app implements").width + Units.unit_16pt,
                ObjUIContainerScrollable.prevBtEdge - tempSprite.getHeight());
        
        
        // Bottom with back button (to go back to grid select screen)
        bottom = new ObjUIContainer((int)(0.08f * Vars.sW), 0, (int)(0.84f * (Vars.sWint)), (int)(0.2f * Vars.sH), true);
        
        Sprite tempSprite1 = GfxResMain.atlas_sprites.createSprite("bGoBack");
        // 0.25 * 0.75 sizes the button to a ratio of 0.1875 of the screen width.
        Utils.setSpriteSizeByScreenWidthRatio(tempSprite1, 0.25f * 0.75f);
        // Aligned to the right edge of the bar with ratio 1 and centred vertically within it.
        bottom.addButton(tempSprite1,
                         Utils.getRatioticPtPosInContainerSideIsRightOrTop(tempSprite1.getWidth(), 0f, bottom.widthDef, 1f),
                         Utils.getCenteredObjectsPointPositionInContainer(tempSprite1.getHeight(), bottom.y0Def, bottom.heightDef),
                         false, new ButtonAction() {
                             @Override public void action() {
                                 Vars.writeThis2 = "Go Back";
                                 
                                 // Touch stays off until the tween callback, so the button cannot
                                 // restart the slide while it runs.
                                 Vars.touchingDisabledGlobal = true;
                                 
                                 // gridSelectMode is set at the start and aboutScreenMode is
                                 // cleared only at the end, so both are true during the slide,
                                 // mirroring the grid screen's back button.
                                 _MainMode_GridsScreen.gridSelectMode = true;
                                 
                                 TweenManager.tweens.add(new Tween(new float[]{0f}, new float[]{1f}, 430, Tween.INOUTCUBIC,
                                                                        new TweenCallback_general() {
                                         @Override public void action(float[] val) {
                                             // At val[0] = 0 the grid screen is at offset sW,
                                             // where the back button left it, and the about
                                             // containers are at 0. At val[0] = 1 the grid screen
                                             // is back at 0 and the about containers are at -sW.
                                             _MainMode_GridsScreen_UI.fullScreen.setToolbarOffset(Vars.sW * (1f - val[0]), 0f);
                                             // The y argument is the container's current
                                             // cameraOffsetY, so its scroll position is carried
                                             // through the slide instead of being reset.
                                             _SubMode_AboutScreen_UI.containerScrollable.setToolbarOffset(-Vars.sW * val[0], containerScrollable.cameraOffsetY);
                                             _SubMode_AboutScreen_UI.bottom.setToolbarOffset(-Vars.sW * val[0], 0f);
                                         }
                                         @Override public void callback() {
                                             _MainMode_GridsScreen.aboutScreenMode = false;
                                             
                                             Vars.touchingDisabledGlobal = false;
                                         }
                                     } ) );
                             }
                         } );
        // Pads the go-back button's touch area by the button's own height, cast to int.
        bottom.getLastAddedButton().addTouchPadding((int)bottom.getLastAddedButton().height);
    }
}
