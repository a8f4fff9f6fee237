/*
 * A fixed panel of UI items (sprites, buttons, texts, sliders and one list) placed in local
 * coordinates measured from the panel's top-left corner, drawn in a fixed order and sent touch
 * input. Each add method converts local to world coordinates with xDef and y1Def and records the
 * new item's edges in the static prev* fields, so callers can place the next item next to it.
 * render() moves the shared MustInit camera by the panel offset and tints the batch with the panel
 * alpha, then restores both afterwards. touchDown, touchDragged and touchUp share
 * allowTouchDragging, which only a touchDown inside the panel turns on.
 */
package library.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

public class ObjUIContainer {

    /**
     * Static, so these are shared by every container. Each add call overwrites them with the
     * newest item's edges in local coordinates; e.g. a 100x40 sprite at local (10, 20) leaves
     * right 110, top 20, bottom 60.
     */
    public static float prevRtEdge = 0;         //rightX
    public static float prevTopEdge = 0;        //topY
    public static float prevBtEdge = 0;         //bottomY

    ObjUIList objList;

    float cameraOffsetX = 0, cameraOffsetY = 0;
    boolean isCameraInOffsetMode = false;
    /**
     * Counts the sprites in layoutSprites; render loops over this count, which matches the array
     * size because addItemData increments both together.
     */
    int spritesLoaded = 0;
    /**
     * Set together with fullAlpha by setToolbarAlpha; render tints the batch only when fullAlpha
     * is false.
     */
    float alpha = 1f;
    boolean fullAlpha = true;

    /**
     * deactivated stops render and touchingDeactivated stops the touch handlers; hide sets both,
     * while deactivateTouching sets only the second, so the panel stays visible.
     */
    private boolean deactivated = false;                //render
    private boolean touchingDeactivated = false;
    /**
     * Set by a touchDown inside the panel and cleared by touchUp; touchDragged forwards nothing
     * while it is false.
     */
    boolean allowTouchDragging = false;

    Array<Sprite> layoutSprites = new Array<Sprite>();      //sprite list
    public Array<ObjUIButton> buttons = new Array<ObjUIButton>();
    public Array<ObjUIText> texts = new Array<ObjUIText>();
    public Array<ObjUISlider> sliders = new Array<ObjUISlider>(3);

    // default
    public float xDef, y0Def, y1Def;
    public int widthDef, heightDef;
    /**
     * Camera position captured at construction; in offset mode render moves the camera from these
     * values and then puts it back to exactly them.
     */
    float cameraPosDefX, cameraPosDefY;
    boolean noBg = false;

    Texture bg;

    /**
     * (x, y) is the bottom-left corner and y1Def = y + height is the top edge that local y is
     * measured down from. Unless noBg is set, the background is a 1x1 black pixel at 18% alpha
     * that render stretches over the whole panel.
     */
    public ObjUIContainer(float x, float y, int width, int height, boolean noBg){
        xDef = x; y0Def = y; y1Def = y + height;
        widthDef = width; heightDef = height;
        cameraPosDefX = MustInit.camera.position.x;
        cameraPosDefY = MustInit.camera.position.y;
        this.noBg = noBg;
        if(!noBg) {
            Pixmap bgP = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            bgP.setColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.18f);
            bgP.drawPixel(0, 0);
            bg = new Texture(bgP);
            bgP.dispose();
        }
    }


    ////////////// SPRITES //////////////
    // add item data of layout to array
    private void addItemData(Sprite sprite, float localX, float localY){

        // Edges stay in local coordinates: the right edge is localX plus the width and the bottom
        // edge is localY plus the height.
        prevRtEdge = sprite.getWidth() + localX;
        prevTopEdge = localY;
        prevBtEdge = sprite.getHeight() + localY;

        // Stores a copy so the caller's sprite keeps its own position. Its world y is taken down
        // from the top: with y1Def 500, localY 20 and height 40, the sprite's bottom sits at 440.
        layoutSprites.add(new Sprite(sprite));
        layoutSprites.get(layoutSprites.size-1).setX(xDef + localX);
        layoutSprites.get(layoutSprites.size-1).setY(y1Def - localY - sprite.getHeight());

        spritesLoaded++;
    }

    // add a layout object in form of a rectangle
    public void addRectangle(float r, float g, float b, float a, float width, float height, float localX, float localY){
        // Builds a new 1x1 texture of the given colour on each call, and setSize stretches it to
        // the rectangle size.
        Pixmap pix = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pix.setColor(r, g, b, a);
        pix.drawPixel(0, 0);
        Texture tex = new Texture(pix);
        pix.dispose();

        Sprite sprite = new Sprite(tex);
        sprite.setSize(width, height);
        addItemData(sprite, localX, localY);
    }

    // add a layout object with given sprite
    public void addItem(Sprite sprite, float localX, float localY){
        addItemData(sprite, localX, localY);
    }

    ///////////////////////////////////

    ////////////// BUTTONS ////////////

    // add simple button
    public void addButton(Sprite sprite, float localX, float localY, boolean isWithEffect, ButtonAction action) {
        // Records the same edges as addItemData; the world position passed to the button uses the
        // same top-down conversion as sprites.
        prevRtEdge = sprite.getWidth() + localX;
        prevTopEdge = localY;
        prevBtEdge = sprite.getHeight() + localY;

        // NORMAL; touchDown only starts its tween.
        buttons.add(new ObjUIButton(sprite, action, xDef + localX, y1Def - localY - sprite.getHeight(), ObjUIButton.NORMAL, isWithEffect));
    }

    // add toggle button
    public void addButtonToggle(Sprite sprite, float localX, float localY, boolean isWithEffect, ButtonAction action) {
        prevRtEdge = sprite.getWidth() + localX;
        prevTopEdge = localY;
        prevBtEdge = sprite.getHeight() + localY;

        // TOGGLE; touchDown runs the action at once.
        buttons.add(new ObjUIButton(sprite, action, xDef + localX, y1Def - localY - sprite.getHeight(), ObjUIButton.TOGGLE, isWithEffect));
    }

    // add continuous button
    public void addButtonContinuous(Sprite sprite, float localX, float localY, boolean isWithEffect, ButtonAction action) {
        prevRtEdge = sprite.getWidth() + localX;
        prevTopEdge = localY;
        prevBtEdge = sprite.getHeight() + localY;

        // CONTINUOUS; touchDown runs the action and toggles it on, and touchUp calls touchUpAction.
        buttons.add(new ObjUIButton(sprite, action, xDef + localX, y1Def - localY - sprite.getHeight(), ObjUIButton.CONTINUOUS, isWithEffect));
    }

    // add button with blank invisible sprite
    public void addBlankButton(float localX, float localY, float width, float height, ButtonAction action){
        // Edges come from the given width and height, because the 1x1 sprite is only resized
        // further down.
        prevRtEdge = localX + width;
        prevTopEdge = localY;
        prevBtEdge = localY + height;

        // A fully transparent pixel gives a hit area with no visible image, as a NORMAL button
        // without effect.
        Pixmap bgP = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        bgP.setColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0f);
        bgP.drawPixel(0, 0);
        Texture pixel = new Texture(bgP);
        bgP.dispose();
        Sprite sprite = new Sprite(pixel);
        sprite.setSize(width, height);
        buttons.add(new ObjUIButton(sprite, action, xDef + localX, y1Def - localY - sprite.getHeight(), ObjUIButton.NORMAL, false));
    }

    // return reference to newest button object
    public ObjUIButton getLastAddedButton(){
        // Returns null when no button has been added yet.
        return buttons != null && buttons.size > 0 ? buttons.get(buttons.size-1) : null;
    }
    ///////////////////////////////////

    ////////////// LISTS /////////////

    public void addList(ObjUIList obj){
        // The container holds only one list, so a second call replaces the first.
        objList = obj;
    }

    ///////////////////////////////////

    ////////////// TEXT ////////////

    // make new object of bitmap text
    public void addTextItem(BitmapFont font, float localX, float localY, String string){
        // Unlike sprites, the text is anchored at y1Def - localY with no height subtracted, and it
        // gets the full container width. The edges use the width and height that ObjUIText
        // computed.
        ObjUIText text = new ObjUIText(font, xDef + localX,y1Def - localY, widthDef, string);

        prevRtEdge = text.width + localX;
        prevTopEdge = localY;
        prevBtEdge = text.height + localY;

        texts.add(text);
    }

    // return reference to newest text object
    public ObjUIText getLastAddedText(){
        return texts != null && texts.size > 0 ? texts.get(texts.size-1) : null;
    }

    ///////////////////////////////////

    // make new slider object and add to array
    public void addSlider(float localX, float localY, float width, float height, boolean isHorizontal, ObjUISlider_Action_general action){
        // The slider gets its local position together with the container's left and top edges, and
        // positions itself from them.
        ObjUISlider slider = new ObjUISlider(localX, localY, xDef, y1Def, width, height, isHorizontal, action);

        prevRtEdge = slider.width + localX;
        prevTopEdge = localY;
        prevBtEdge = slider.height + localY;

        sliders.add(slider);
    }

    // add completely custom slider
    public void addSliderCustom(ObjUISlider slider){
        // A custom slider is already built, so its own localX and localY give the edges and no
        // container origin is applied here.
        prevRtEdge = slider.localX + slider.width;
        prevTopEdge = slider.localY;
        prevBtEdge = slider.localY + slider.height;

        sliders.add(slider);
    }

    // move whole container by this absolute value
    public void setToolbarOffset(float absX, float absY){
        // An offset of (0, 0) turns offset mode off, so render then leaves the camera alone.
        cameraOffsetX = absX;
        cameraOffsetY = absY;
        isCameraInOffsetMode = true;
        if(absX == 0 && absY == 0) isCameraInOffsetMode = false;
    }

    // range: 0 - 1f
    public void setToolbarAlpha(float ratio){
        // fullAlpha is true only for exactly 1f. Texts are tinted through their font object, so
        // other texts that share that BitmapFont change too. Sliders and the list are not touched
        // here; render passes them alpha.
        alpha = ratio;
        if(alpha == 1f) fullAlpha = true;
        else fullAlpha = false;

        for(Sprite layoutSprite : layoutSprites){
            layoutSprite.setColor(1, 1, 1, ratio);
        }

        for(ObjUIButton button : buttons){
            button.setButtonAlpha(ratio);
        }

        for(ObjUIText text : texts){
            text.font.setColor(1, 1, 1, ratio);
        }
    }

    // just stop all rendering
    public void hide(){
        touchingDeactivated = true;
        deactivated = true;
    }

    public void show(){
        touchingDeactivated = false;
        deactivated = false;
    }

    public void deactivateTouching(){
        touchingDeactivated = true;
    }

    public void activateTouching(){
        touchingDeactivated = false;
    }

    /**
     * Draws in this order, so later items appear on top: background, layout sprites, list,
     * buttons, texts, sliders.
     */
    public void render(){

        // if active
        if(!deactivated) {

            if (isCameraInOffsetMode) {

                // Moving the camera by minus the offset shifts everything drawn here by plus the
                // offset on screen; the projection must be refreshed before any draw.
                MustInit.camera.position.x = cameraPosDefX - cameraOffsetX;
                MustInit.camera.position.y = cameraPosDefY - cameraOffsetY;
                MustInit.camera.update();

                MustInit.batch.setProjectionMatrix(MustInit.camera.combined);
            }
            if (!fullAlpha) MustInit.batch.setColor(1, 1, 1, alpha);

            // The negative height draws from the top edge y1Def down to y0Def.
            if(!noBg) MustInit.batch.draw(bg, xDef, y1Def, widthDef, -heightDef);

            for (int i = 0; i < spritesLoaded; i++) {
                layoutSprites.get(i).draw(MustInit.batch);
            }

            if(objList != null) objList.render(this, alpha);

            if (buttons.size > 0) {
                for (ObjUIButton button : buttons) {
                    button.render();
                }
            }

            if (texts.size > 0) {
                for (ObjUIText text : texts) {
                    text.render();
                }
            }

            if (sliders.size > 0) {
                for (ObjUISlider slider : sliders) {
                    slider.render(false, alpha);
                }
            }

            // Restores the camera saved at construction so later drawing outside this panel is not
            // shifted.
            if (isCameraInOffsetMode) {
                MustInit.camera.position.x = cameraPosDefX;
                MustInit.camera.position.y = cameraPosDefY;
                MustInit.camera.update();

                MustInit.batch.setProjectionMatrix(MustInit.camera.combined);
            }
            // Resets the batch tint to opaque white so the alpha does not leak into later draws.
            if (!fullAlpha) MustInit.batch.setColor(1, 1, 1, 1f);
        }
    }



    /**
     * A press outside the panel is ignored. Inside it, the first button hit handles the press and
     * ends the method; only if no button is hit do the list and the sliders get the touch.
     */
    public void touchDown(int screenX, int screenY) {

        // if needed
        if(touchingDeactivated || MustInit.touchingDoneThisFrame) return;

        // Undoes the panel offset so the hit tests can use the unshifted item positions; the
        // offset is rounded to whole pixels.
        int touchX = screenX - Math.round(cameraOffsetX);
        int touchY = screenY - Math.round(cameraOffsetY);

        if(Utils.isAreaPressed(touchX, touchY, xDef, y0Def, widthDef, heightDef)){

            // Set for any press inside the panel, even one that lands on no item.
            MustInit.dontTouchScene = true;

            for (ObjUIButton button : buttons) {

                // The frame flag is checked again for each button, so the remaining buttons are
                // skipped once it is set.
                if(button.deactivated || MustInit.touchingDoneThisFrame) continue;

                if(Utils.isAreaPressed(touchX, touchY, button.x, button.y, button.width, button.height)){

                    // The return in each case also skips the list and sliders; an unknown type
                    // falls through to the next button.
                    switch (button.type) {

                        case ObjUIButton.NORMAL:
                            button.activateButtonTween();
                            allowTouchDragging = true;
                            return;

                        case ObjUIButton.TOGGLE:
                            button.action.action();
                            return;

                        case ObjUIButton.CONTINUOUS:
                            button.action.action();
                            button.toggleOnButton();
                            return;

                        default:
                            continue;
                    }
                }
            }

            // Reached only when no button took the press.
            if(objList != null) objList.touchDown(touchX, touchY);
            if(sliders.size > 0) {
                for (ObjUISlider slider : sliders) {
                    slider.touchDown(touchX, touchY);
                }
            }

            // Lets touchDragged forward moves to the list and sliders for this press.
            allowTouchDragging = true;
        }
    }

    /**
     * Forwards moves only between a touchDown inside the panel and the next touchUp.
     */
    public void touchDragged(int screenX, int screenY) {

        // if needed
        if(touchingDeactivated || MustInit.touchingDoneThisFrame) return;

        int touchX = screenX - Math.round(cameraOffsetX);
        int touchY = screenY - Math.round(cameraOffsetY);

        if(allowTouchDragging){

            if(objList != null) objList.touchDragged(touchX, touchY);
            if(sliders.size > 0) {
                for (ObjUISlider slider : sliders) {
                    slider.touchDragged(touchX, touchY);
                }
            }
        }
    }

    public void touchUp(int screenX, int screenY) {

        // Cleared before the early return, so a drag never carries over to the next press even
        // while touching is off.
        allowTouchDragging = false;

        // if needed
        if(touchingDeactivated || MustInit.touchingDoneThisFrame) return;

        int touchX = screenX - Math.round(cameraOffsetX);
        int touchY = screenY - Math.round(cameraOffsetY);

        // Every active continuous button gets touchUpAction, wherever the finger is released.
        for (ObjUIButton button : buttons) {

            // continuous button check
            if(button.type == ObjUIButton.CONTINUOUS && !button.deactivated && !MustInit.touchingDoneThisFrame){
                button.action.touchUpAction();
                button.toggleOffAndOnAllOtherButtonsIfInGroup();
            }
        }

        // The list and sliders receive every release, inside the panel or not.
        if(objList != null) objList.touchUp(touchX, touchY);
        if(sliders.size > 0) {
            for (ObjUISlider slider : sliders) {
                slider.touchUp(touchX, touchY);
            }
        }
    }

}
