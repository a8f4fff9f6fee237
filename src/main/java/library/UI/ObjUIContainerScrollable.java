/*
 * A clipped panel that scrolls vertically. Added sprites and texts raise totalHeight, and a
 * vertical drag inside the panel moves offSetY within 0 to totalHeight - heightDef. offSetY drives
 * the scrollbar thumb through trackRatio and the camera shift through setToolbarScrollOffset.
 * render() clips to the panel with the GL scissor test, shifts the camera by the scroll offset
 * only for the content, and draws the background and scrollbar unshifted.
 */
package library.UI;

import com.QualeTra.Snapsy.Units;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 *
 * This is a scrollable ObjUIContainer.
 *
 * 1. Rendering uses the scissor test, so it cannot be nested inside another scissor.
 * 2. setToolbarScrollOffset(float scrollY)     -> axes y0 as 0!   y as positive
 *
 * */

public class ObjUIContainerScrollable {

    /**
     * Separate from ObjUIContainer's fields of the same names; each add overwrites them with the
     * newest item's edges in local coordinates.
     */
    public static float prevRtEdge = 0;         //rightX
    public static float prevTopEdge = 0;        //topY
    public static float prevBtEdge = 0;         //bottomY

    float maxScrollbarHeight;
    float scrollbarPosX, scrollbarPosY;
    float scrollbarTextureHeight;
    public float cameraOffsetX = 0, cameraOffsetY = 0;
    boolean isCameraInOffsetMode = false;
    int spritesLoaded = 0;
    float alpha = 1f;
    boolean fullAlpha = true;

    private boolean deactivated = false;                //render
    private boolean touchingDeactivated = false;

    /**
     * offSetY is the current scroll amount and trackRatio maps it to 0..1 for the thumb.
     * totalHeight is the lowest content edge seen so far plus spaceOnBottom.
     */
    float offSetY = 0;
    float trackRatio = 0;
    float totalHeight = 0;
    boolean drawBg = false;
    float bgHeight = 0;
    boolean isCameraInScrollOffsetMode = false;
    float cameraScrollOffsetY = 0;
    float spaceOnBottom = Units.unit_16pt;

    /**
     * Drag state: the touch y and offSetY at touchDown, and the absolute distance moved since
     * then.
     */
    float startDragPosY = 0;
    float dragDelta = 0;
    float dragDeltaTrigger = 0;
    float touchDownOffsetY = 0;

    boolean allowTouchDragging = false;

    Array<Sprite> layoutSprites = new Array<Sprite>();      //sprite list
    public Array<ObjUIButton> buttons = new Array<ObjUIButton>();
    public Array<ObjUIText> texts = new Array<ObjUIText>();

    // default
    public float xDef, y0Def, y1Def;
    public int widthDef, heightDef;
    float cameraPosDefX, cameraPosDefY;
    boolean noBg = false;

    Texture bg, scrollbar, scrollbarBg;
    float scrollbarPadding;
    float scrollbarBgY;

    /**
     * Same corner and top-edge rules as ObjUIContainer. It also builds a translucent green thumb
     * texture and a 20% black track texture, each 1x1 and stretched when drawn.
     */
    public ObjUIContainerScrollable(float x, float y, int width, int height, boolean noBg){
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

        // scrollbar
        Pixmap pix = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pix.setColor(.77254f, 1.00f, .50588f, 0.90f);
        pix.drawPixel(0, 0);
        scrollbar= new Texture(pix);
        pix.dispose();

        // scrollbar bg
        Pixmap pix1 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pix1.setColor(0, 0, 0, 0.2f);
        pix1.drawPixel(0, 0);
        scrollbarBg = new Texture(pix1);
        pix1.dispose();

        scrollbarPadding = 0;
        // The track is drawn from the bottom edge upward, over maxScrollbarHeight.
        scrollbarBgY = y0Def + scrollbarPadding;
    }


    ////////////// SPRITES //////////////
    // add item data of layout to array
    private void addItemData(Sprite sprite, float localX, float localY){

        prevRtEdge = sprite.getWidth() + localX;
        prevTopEdge = localY;
        prevBtEdge = sprite.getHeight() + localY;

        layoutSprites.add(new Sprite(sprite));
        layoutSprites.get(layoutSprites.size-1).setX(xDef + localX);
        layoutSprites.get(layoutSprites.size-1).setY(y1Def - localY - sprite.getHeight());

        spritesLoaded++;

        // up total height
        if(prevBtEdge > totalHeight) totalHeight = prevBtEdge + spaceOnBottom;

        updateScrollbar();
    }


    // add a layout object with given sprite
    public void addItem(Sprite sprite, float localX, float localY){
        addItemData(sprite, localX, localY);
    }

    ///////////////////////////////////

    ////////////// TEXT ////////////

    // make new object of bitmap text
    public void addTextItem(BitmapFont font, float localX, float localY, String string){
        // Texts get 95% of the container width, e.g. 380 for a 400-wide panel.
        ObjUIText text = new ObjUIText(font, xDef + localX,y1Def - localY, 0.95f*widthDef, string);

        prevRtEdge = text.width + localX;
        prevTopEdge = localY;
        prevBtEdge = text.height + localY;

        texts.add(text);

        // up total height
        if(prevBtEdge > totalHeight) totalHeight = prevBtEdge + spaceOnBottom;

        updateScrollbar();
    }

    ///////////////////////////////////

    public void updateScrollbar(){
        // The thumb height is the visible share of the content. With heightDef 400 and totalHeight
        // 1000, the ratio is 0.4, so the thumb is 160 and the free track is 240; at trackRatio 0.5
        // the thumb's bottom sits at y1Def - 160 - 120.
        float scrollbarSizeRatio = heightDef / totalHeight;
        // When content fits, the ratio exceeds 1 and the thumb height becomes 0. A totalHeight of
        // 0 gives an infinite float ratio, which also ends at 0.
        if(scrollbarSizeRatio > 1) scrollbarSizeRatio = 0;
        maxScrollbarHeight = heightDef - (2*scrollbarPadding);
        scrollbarTextureHeight = maxScrollbarHeight * scrollbarSizeRatio;
        float scrollbarVoidHeight = maxScrollbarHeight - scrollbarTextureHeight;

        // Both the track and the thumb sit in a 6pt-wide strip at the right edge of the panel.
        scrollbarPosX = xDef + widthDef - Units.unit_6pt;
        // At trackRatio 0 the thumb touches the top edge, and it moves down as the ratio grows.
        scrollbarPosY = y1Def - scrollbarTextureHeight - (trackRatio * scrollbarVoidHeight) - scrollbarPadding;
    }

    // move whole container by this absolute value
    public void setToolbarOffset(float absX, float absY){
        cameraOffsetX = absX;
        cameraOffsetY = absY;
        isCameraInOffsetMode = true;
        if(absX == 0 && absY == 0) isCameraInOffsetMode = false;
    }

    // range: 0 - 1f
    public void setToolbarAlpha(float ratio){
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

    public void setToolbarScrollOffset(float scrollY){
        // A scroll of 0 turns scroll mode off, so render skips the camera shift.
        cameraScrollOffsetY = scrollY;
        isCameraInScrollOffsetMode = true;
        if(cameraScrollOffsetY == 0) isCameraInScrollOffsetMode = false;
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
     * Order matters: offset camera, scissor on, background, scroll shift, content, unshift,
     * scrollbar, scissor off, camera restored.
     */
    public void render(){

        // if active
        if(!deactivated) {

            if (isCameraInOffsetMode) {

                MustInit.camera.position.x = cameraPosDefX - cameraOffsetX;
                MustInit.camera.position.y = cameraPosDefY - cameraOffsetY;
                MustInit.camera.update();

                MustInit.batch.setProjectionMatrix(MustInit.camera.combined);
            }

            // scissor
            MustInit.batch.flush();
            // The flush sends draws queued earlier before clipping starts, so they are not cut to
            // this panel.
            Gdx.gl20.glEnable(GL20.GL_SCISSOR_TEST);
            // Scissor boxes are in window pixels, so the panel offset is added to match the camera
            // shift; the cast truncates fractions.
            Gdx.gl20.glScissor((int)(xDef + cameraOffsetX), (int)(y0Def + cameraOffsetY), widthDef, heightDef);

            if (!fullAlpha) MustInit.batch.setColor(1, 1, 1, alpha);

            // Drawn before the scroll shift, so the background stays in place while the content
            // moves.
            if(!noBg) MustInit.batch.draw(bg, xDef, y1Def, widthDef, -heightDef);

            if (isCameraInScrollOffsetMode) {

                // A relative shift stacked on the panel offset already applied above.
                MustInit.camera.position.y -= cameraScrollOffsetY;
                MustInit.camera.update();

                MustInit.batch.setProjectionMatrix(MustInit.camera.combined);
            }

            for (int i = 0; i < spritesLoaded; i++) {
                layoutSprites.get(i).draw(MustInit.batch);
            }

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

            if (isCameraInScrollOffsetMode) {

                // Back to the container's own offset, which is 0 outside offset mode.
                MustInit.camera.position.y = cameraPosDefY - cameraOffsetY;
                MustInit.camera.update();

                MustInit.batch.setProjectionMatrix(MustInit.camera.combined);
            }

            //draw scrollbar
            MustInit.batch.draw(scrollbarBg, scrollbarPosX, scrollbarBgY, Units.unit_6pt, maxScrollbarHeight);
            // The track and thumb are drawn after the camera is unshifted but still inside the
            // scissor, so they stay fixed at the panel's right edge.
            MustInit.batch.draw(scrollbar, scrollbarPosX, scrollbarPosY, Units.unit_6pt, scrollbarTextureHeight);

            // scissor end
            MustInit.batch.flush();
            // The flush submits the clipped draws while the scissor is still on; disabling it
            // first would let them draw unclipped.
            Gdx.gl20.glDisable(GL20.GL_SCISSOR_TEST);

            if (isCameraInOffsetMode) {
                MustInit.camera.position.x = cameraPosDefX;
                MustInit.camera.position.y = cameraPosDefY;
                MustInit.camera.update();

                MustInit.batch.setProjectionMatrix(MustInit.camera.combined);
            }
            if (!fullAlpha) MustInit.batch.setColor(1, 1, 1, 1f);
        }
    }



    /**
     * Only records where a drag starts. No items are hit-tested, and dontTouchScene is not set
     * here.
     */
    public void touchDown(int screenX, int screenY) {

        // if needed
        if(touchingDeactivated || MustInit.touchingDoneThisFrame) return;

        int touchX = screenX - Math.round(cameraOffsetX);
        int touchY = screenY - Math.round(cameraOffsetY);

        if(Utils.isAreaPressed(touchX, touchY, xDef, y0Def, widthDef, heightDef)){

            dragDelta = 0;
            startDragPosY = touchY;
            touchDownOffsetY = offSetY;
            allowTouchDragging = true;
        }
    }

    public void touchDragged(int screenX, int screenY) {

        // if needed
        if(touchingDeactivated || MustInit.touchingDoneThisFrame) return;

        int touchX = screenX - Math.round(cameraOffsetX);
        int touchY = screenY - Math.round(cameraOffsetY);

        if(allowTouchDragging){

            // Absolute distance from the touchDown position, reset to 0 by each touchDown.
            dragDelta = Math.abs(-startDragPosY + touchY);

            // The offset follows the finger from its value at touchDown; e.g. offset 50 at
            // touchDown and a move of +30 gives 80 before clamping.
            offSetY = touchDownOffsetY -startDragPosY + touchY;

            // The upper bound is applied first, then the lower one. With totalHeight 300 and
            // heightDef 400 the upper bound is -100, and the lower clamp then makes the offset 0,
            // so content that fits never scrolls.
            if(offSetY > totalHeight - heightDef) offSetY = totalHeight - heightDef;
            if(offSetY < 0) offSetY = 0;

            // Guarded so that content which fits divides by nothing and keeps the thumb ratio at
            // 0.
            trackRatio = totalHeight > heightDef ? offSetY / (totalHeight - heightDef) : 0;

            updateScrollbar();
            // Passing an offset of 0 turns scroll mode off until the next nonzero value.
            setToolbarScrollOffset(offSetY);
        }
    }

    public void touchUp(int screenX, int screenY) {

        // Only ends the drag, even when touching is off; the scroll offset is kept.
        allowTouchDragging = false;
    }

}
