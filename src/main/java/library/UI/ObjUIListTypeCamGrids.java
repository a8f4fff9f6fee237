/*
 * Lays out list items as a three-column grid whose rows bend away on a cosine curve around a
 * scroll position, shrinking, shifting and fading each row as it moves from the centre. Touch
 * handlers turn vertical drags into offSetY, build rubber-band tension and show an overslide glow
 * when the drag goes past either end, and start momentum on release. render advances that momentum
 * each frame. Scroll changes pass through changeTrackRatio, which turns offSetY plus tension into
 * trackRatioReal, and then updateContent, which maps that ratio to a fractional row index, places
 * every item and refreshes the scrollbar. numOfRows, totalHeight and trackRatioPadding are
 * recomputed only in addItem.
 */
package library.UI;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Units;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class ObjUIListTypeCamGrids extends ObjUIList{


    /**
     * Raw finger travel since touchDown, and the same travel scaled by dragConversionRatio, which
     * is what moves offSetY.
     */
    float deltaAbsRaw, deltaAbsSlower;

    /**
     * Change of deltaAbsSlower since the previous drag event, taken as previous minus current; it
     * feeds the rubber-band tension.
     */
    float deltaRel;

    boolean drawOverslideGlow;

    float maxScrollbarHeight;

    float offSetYRunoff;
    /**
     * The glow alpha at release and the momentum it started with; render scales the alpha by
     * momentum over this scale, so the glow fades as the momentum decays.
     */
    float overslideGlowReturnRatio, overslideGlowReturnScale;
    float parentWidth;
    /**
     * trackRatioPadding is 1/numOfRows; trackRatioTruncated is trackRatioReal squeezed into the
     * range from padding to 1 - padding.
     */
    float trackRatioPadding, trackRatioTruncated;
    final float itemPaddingRatio = 0.1f;

    float itemPadding = 0;
    float floatingIndex = 0;
    int itemsPerRow = 3;
    float numOfRows = 0;
    /**
     * Rows whose offset is within ±cosExtent are visible. toRad maps an offset of cosExtent to PI,
     * where the cosine curve reaches full shrink. Example: an offset of 1.4 gives PI/2, so
     * sizeRatio is 0.5 and the scale is about 0.69.
     */
    float cosExtent = 2.8f;
    float toRad = MathUtils.PI/cosExtent;
    float sizeDecreaseMax = 0.625456f;
    float offSetYFinal = 0;
    float overslideGlowWidthScreenSizeRatio = 0.945f;
    float dragConversionRatio = 0.5f;
    /**
     * Extra scroll built up while dragging past an end: positive past the far end, negative before
     * the start, zero otherwise. changeTrackRatio adds it to offSetY, so rows keep sliding while
     * offSetY stays clamped.
     */
    float rubberBandTension = 0f;
    /**
     * Farthest overdrag allowed past either end; this initializer runs after the superclass
     * constructor has returned.
     */
    float extraDragDist = height/8f;
    float deltaAbsPrev = 0;
    /**
     * Set once a drag passes the 4% threshold, so later small moves keep dragging and touchUp
     * skips tap selection.
     */
    boolean touchDraggingTriggered = false;
    float extraRatioReversed2 = 1;
    float powerOfAdding2 = 0;



    Array<Float> itemSizingRatios = new Array<Float>();
    /**
     * One value per row, floatingIndex minus the row index: 0 for the row at the centre, positive
     * for rows before it.
     */
    Array<Float> rowIndexOffset = new Array<Float>();

    _DragMomentum momentum;

    float scrollbarPadding;

    float scrollbarBgY;
    Sprite overslideGlow;
    float screenYPosMiddle;


    public ObjUIListTypeCamGrids(float localX, float localY, float parentX, float parentY1, int width, int height, float layerSizeRatio, ObjUIList_Action_general action) {
        super(localX, localY, parentX, parentY1, width, height, height * layerSizeRatio, action);


        // Padding is a tenth of the item edge, layerHeight.
        itemPadding = (height * layerSizeRatio) * itemPaddingRatio;

        momentum = new _DragMomentum();



        // Each 1x1 texture is stretched when drawn, forming the scrollbar thumb and its track; the
        // Pixmap can be disposed once the Texture is built.
        Pixmap scrollbarPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        scrollbarPixmap.setColor(0.77254f, 1f, 0.50588f, 0.9f);
        scrollbarPixmap.drawPixel(0, 0);
        scrollbar = new Texture(scrollbarPixmap);
        scrollbarPixmap.dispose();
        Pixmap scrollbarBgPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        scrollbarBgPixmap.setColor(0, 0, 0,  0.2f);
        scrollbarBgPixmap.drawPixel(0, 0);
        scrollbarBg = new Texture(scrollbarBgPixmap);
        scrollbarBgPixmap.dispose();
        scrollbarPadding = height * 0.1f;
        scrollbarBgY = globalY0 + scrollbarPadding;

        overslideGlow = GfxResMain.atlas_sprites.createSprite("lItemListSlideglow");
        Utils.setSpriteSizeByScreenWidthRatio(overslideGlow, overslideGlowWidthScreenSizeRatio);
        overslideGlow.setOrigin(overslideGlow.getWidth()/2, overslideGlow.getHeight()/2);


        recalculateWidthAndCenterItAll();
        // The Y that centres one item of height layerHeight inside the list; a row at offset 0 is
        // drawn here.
        screenYPosMiddle = globalY0 + ((height - layerHeight)*0.5f);

    }

    public void recalculateWidthAndCenterItAll(){
        parentWidth = width;
        // Fits itemsPerRow items and the gaps between them, plus 7%. Example: layerHeight 100 and
        // padding 10 give (300 + 20) * 1.07 = 342. clipBounds follows the new width.
        width = (int) ((layerHeight * itemsPerRow + itemPadding * (itemsPerRow-1))*1.07f);
        globalX = parentX + Utils.getCenteredObjectsPointPositionInContainer(width, parentX, parentWidth);
        clipBounds = new int[] {(int) globalX, (int) (globalY1 - height), width, (int) height};
        updateContent();
    }

    @Override
    public void updateContent(){
        if (items.size > 0){
            // Example with 3 rows: trackRatioReal running from 0 to 1 becomes 1/3 to 2/3, so
            // floatingIndex runs from 2/3 to 4/3.
            trackRatioTruncated = getTruncatedRatio(trackRatioReal);
            floatingIndex = (numOfRows - 1) * trackRatioTruncated;
            rowIndexOffset.clear();

            for (int i = 0; i < numOfRows; i++) {
                rowIndexOffset.add(-(i - floatingIndex));
            }

            int totalItemsCounter = 0;
            for (int i = 0; i < (int) numOfRows; i++) {
                float sizeRatio = 0;
                float newScale = 0;
                float horizOffset = 0;
                float vertOffset = 0;
                float toDraw;
                int isYOffsetPositive = -1;
                toDraw = (rowIndexOffset.get(i) * toRad);

                // sizeRatio is 0 at offset 0 and 1 at offset ±cosExtent, where newScale falls to 1
                // - sizeDecreaseMax.
                sizeRatio = 1 - (float) (Math.cos(toDraw)*0.5+0.5);
                newScale = 1 - (sizeDecreaseMax * sizeRatio);

                if (rowIndexOffset.get(i) >= 0) isYOffsetPositive = 1;


                // The vertical shift grows with the square of sizeRatio and the horizontal shift
                // grows linearly; both take the sign of the row's side of the centre.
                vertOffset = (layerHeight * sizeRatio * sizeRatio) * 0.5f * isYOffsetPositive;
                horizOffset = (layerHeight * sizeRatio) * 0.5f * isYOffsetPositive;

                // Gloss is 0.5 at the centre, falls to 0 on the positive side and rises to 1 on
                // the negative side, so the two branches meet at 0.5.
                float glossRatio = 0;
                if (isYOffsetPositive >= 0) glossRatio = 0.5f*(1-sizeRatio);
                else glossRatio = 0.5f + sizeRatio*0.5f;


                // Items are taken in order, itemsPerRow per row, and the counter bound stops a
                // last row that is only partly filled. Every item must be an
                // ObjUIListItem_Type_Grids, or the casts throw.
                for (int j = 0; j < itemsPerRow && totalItemsCounter < items.size; j++) { // For items within the row (left -> right)
                    if (rowIndexOffset.get(i) >= -cosExtent && rowIndexOffset.get(i) <= cosExtent) {
                        ((ObjUIListItem_Type_Grids)items.get(totalItemsCounter)).setScale(newScale);
                        // Column 0 moves by +|horizOffset|, column 1 stays, and column 2 moves by
                        // -|horizOffset|, which pulls shrunken outer columns toward the middle.
                        // Rows step 1.04 item heights apart.
                        items.get(totalItemsCounter).setPosition(globalX + (1 - j) * Math.abs(horizOffset) + j*(layerHeight+itemPadding), (screenYPosMiddle + (rowIndexOffset.get(i) * layerHeight*1.04f)) - vertOffset);
                        ((ObjUIListItem_Type_Grids)items.get(totalItemsCounter)).setAlpha(1f-(sizeRatio*sizeRatio));
                    } else {
                        // Rows beyond ±cosExtent are parked at the origin and made transparent.
                        items.get(totalItemsCounter).setPosition(0, 0);
                        ((ObjUIListItem_Type_Grids)items.get(totalItemsCounter)).setAlpha(0f);
                    }

                    ((ObjUIListItem_Type_Grids)items.get(totalItemsCounter)).setGlossPos(glossRatio);
                    totalItemsCounter++;
                }
            }
        }

        updateScrollbar();
    }

    @Override
    public void updateScrollbar(){
        float scrollbarRatio;
        float scrollbarVoidHeight;
        // When the content is shorter than the list the ratio exceeds 1 and is zeroed, which gives
        // a zero-height thumb.
        scrollbarRatio = height/totalHeight;
        if (scrollbarRatio > 1.0f) scrollbarRatio = 0.00f;
        maxScrollbarHeight = height - (scrollbarPadding * 2) ;
        scrollbarHeight = maxScrollbarHeight * scrollbarRatio;
        scrollbarVoidHeight = maxScrollbarHeight - scrollbarHeight;
        scrollbarPosX = globalX + width - Units.unit_4pt;
        // The thumb hangs from the top padding and slides down the free space. Example: height 400
        // gives padding 40 and a track of 320; totalHeight 800 gives a thumb of 160 and a void of
        // 160, so at trackRatioReal 0.5 the thumb's Y is globalY1 - 280.
        scrollbarPosY = globalY1 - scrollbarHeight - (trackRatioReal*scrollbarVoidHeight) - scrollbarPadding;
    }

    @Override
    public void render(ObjUIContainer toolbar, float alpha){


        if (momentum.runMomentumEffect){
            if (rubberBandTension == 0){
                offSetY += momentum.momentumMovement;

                if (offSetY > totalHeight - height && rubberBandTension == 0) offSetY = totalHeight - height;
                if (offSetY < 0 && rubberBandTension == 0) offSetY = 0;

                if (drawOverslideGlow){
                    // After a rubber-band release the momentum starts equal to
                    // overslideGlowReturnScale, so the alpha starts at the glow's last alpha and
                    // falls with the momentum.
                    overslideGlow.setColor(1,1,1,((momentum.momentumMovement/overslideGlowReturnScale)*overslideGlowReturnRatio));
                }

                momentum.momentumMovement *= momentum.fade;
                if (Math.abs(momentum.momentumMovement) < 0.05f) {
                    momentum.stop();
                    drawOverslideGlow = false;
                }
            }
            else {
                // On the first frame after a rubber-band release only the tension is cleared; the
                // reversed momentum is applied from the next frame on.
                rubberBandTension = 0;
            }

            changeTrackRatio(offSetY);
            updateContent();
        }

        //Draw Area//////////////////////////////////////////////////////////////////////////////////////////
        MustInit.batch.flush();
        Gdx.gl20.glEnable(GL20.GL_SCISSOR_TEST);
        // When the toolbar's camera is offset, the clip rectangle moves by the same amount so it
        // stays over the list.
        if (toolbar.isCameraInOffsetMode){
            Gdx.gl20.glScissor(clipBounds[0]+(int)toolbar.cameraOffsetX, clipBounds[1]+(int)toolbar.cameraOffsetY, clipBounds[2], clipBounds[3]);
        }
        else Gdx.gl20.glScissor(clipBounds[0], clipBounds[1], clipBounds[2], clipBounds[3]);

        for (int i = 0; i < items.size; i++) {
            items.get(i).render(alpha);
        }
        MustInit.batch.flush();
        // Returns the batch to its default shader before the unclipped scrollbar and glow are
        // drawn.
        MustInit.batch.setShader(null);
        Gdx.gl20.glDisable(GL20.GL_SCISSOR_TEST);
        //////////////////////////////////////////////////////////////////////////////////////////////////////


        //Draw UI Components/////////////////////////////////////////////////////////////////////////////////

        MustInit.batch.draw(scrollbarBg, scrollbarPosX, scrollbarBgY, Units.unit_4pt, maxScrollbarHeight);
        MustInit.batch.draw(scrollbar, scrollbarPosX, scrollbarPosY, Units.unit_4pt, scrollbarHeight);
        if (drawOverslideGlow) overslideGlow.draw(MustInit.batch);
        ///////////////////////////////////////////////////////////////////////////////////////////////////////
    }

    @Override
    public void addItem(ObjUIListItem_Type_general item){
        items.add(item);
        // Items are square, one layerHeight on a side.
        if (items.size > 0) ((ObjUIListItem_Type_Grids) items.get(items.size-1)).setSize(layerHeight, layerHeight);
        // For example, 7 items give 3 rows and trackRatioPadding 1/3.
        numOfRows = MathUtils.ceil(items.size/(float) itemsPerRow);
        // Example: 3 rows of height 100 with padding 10 give a totalHeight of 320.
        totalHeight = (layerHeight * numOfRows) + ((numOfRows - 1)*itemPadding);
        trackRatioPadding = 1f/(numOfRows);
        updateContent();

    }

    private void changeTrackRatio(float offSetY){
        // Tension pushes the ratio past 0 or 1 during an overdrag, so rows keep moving although
        // offSetY is clamped. Example: totalHeight 800, height 400, offSetY 400 and tension 20
        // give 1.05.
        trackRatioReal = (rubberBandTension + offSetY)/(totalHeight-height);
    }

    public float getTruncatedRatio(float realRatio){
        // A linear map of 0 to 1 onto trackRatioPadding to 1 - trackRatioPadding; with 4 rows, 0
        // gives 0.25 and 1 gives 0.75.
        return realRatio*(1f-(2*trackRatioPadding)) + trackRatioPadding;
    }


    public void selectItem(int index){
      // Selects without deselecting the previous item and without changing currentlySelectedItem,
      // unlike the tap path in touchUp.
      if (items != null && index < items.size) items.get(index).select();
        updateContent();
    }

    public int getCurrentlySelected(){
        return currentlySelectedItem;
    }

    @Override
    public void touchDown(int screenX, int screenY) {
        // Only touches inside the list bounds start a drag; offSetY at that moment becomes the
        // base that the drag adds to.
        if(Utils.isAreaPressed(screenX, screenY, globalX, globalY1-height, width, height)) {
            //general
            allowTouchDragging = true;
            dragDelta = 0;
            startDragPosY  = screenY;
            touchDownOffsetY = offSetY;
            //momentum
            momentum.momentumMovement = 0;
            momentum.momentumDeltaAbsPrev = screenY;
            momentum.momentumDeltaAbsPrevPrev = screenY;
            touchDraggingTriggered = false;
            deltaAbsPrev = 0;

        }
    }

    @Override
    public void touchDragged(int screenX, int screenY) {
        if (allowTouchDragging){
            deltaAbsRaw = screenY - startDragPosY;
            // Travel must pass 4% of the list height before scrolling starts; after that every
            // move counts.
            if (Math.abs(deltaAbsRaw) > height*0.04f || touchDraggingTriggered) {
                deltaAbsSlower = deltaAbsRaw * dragConversionRatio;
                deltaRel = (deltaAbsPrev - deltaAbsSlower);
                deltaAbsPrev = deltaAbsSlower;
                offSetY = touchDownOffsetY + deltaAbsSlower;


                // Past the far end, the overshoot is capped at extraDragDist, and each move adds
                // tension scaled by the slack that remains, so resistance rises toward the cap.
                // Example: extraDragDist 50 and an overshoot of 25 give extraRatio 0.5, so a move
                // of 10 adds 10 * 0.5 * 0.6 = 3.
                if (offSetY > totalHeight - height) {

                    //OFFSLIDE movement dynamics:
                    if (offSetY > totalHeight - height + extraDragDist) offSetY = totalHeight - height + extraDragDist;
                    float offsetExtra = offSetY-(totalHeight-height);
                    float extraRatio = offsetExtra/extraDragDist;
                    float extraRatioReversed = 1 - extraRatio; //from 1 to 0 (fade)
                    float powerOfAdding = -deltaRel*extraRatioReversed; // pulling animation playback speed
                    rubberBandTension += (powerOfAdding * 0.6f); //rubber band tension
                    offSetY = totalHeight - height; // clamp to the edge while held
                    if (rubberBandTension < 0) rubberBandTension = 0;

                    // The glow is shown upright at y 0, with its alpha equal to the overshoot
                    // fraction.
                    overslideGlow.setScale(1,1);
                    overslideGlow.setPosition(Utils.getCenteredObjectsPointPositionInContainer(overslideGlow.getWidth(), 0, Vars.sW), 0);
                    overslideGlow.setColor(1,1,1,extraRatio);
                    overslideGlowReturnRatio = extraRatio; drawOverslideGlow = true;

                }
                // The mirror case before the start: tension goes negative, and the glow is flipped
                // and placed at Vars.sH minus its height.
                if (offSetY < 0){
                    //OFFSLIDE movement dynamics:
                    if(offSetY < -extraDragDist) offSetY = -extraDragDist;
                    float offsetExtra = -offSetY;
                    float extraRatio = offsetExtra/extraDragDist;
                    float extraRatioReversed = 1 - extraRatio; //from 1 to 0 (fade)
                    float powerOfAdding = -deltaRel*extraRatioReversed; // pulling animation playback speed
                    rubberBandTension += (powerOfAdding * 0.6f); //rubber band tension
                    offSetY = 0; // clamp to the edge while held
                    if (rubberBandTension > 0) rubberBandTension = 0;

                    overslideGlow.setScale(1,-1);
                    overslideGlow.setPosition(Utils.getCenteredObjectsPointPositionInContainer(overslideGlow.getWidth(), 0, Vars.sW), Vars.sH-overslideGlow.getHeight());
                    overslideGlow.setColor(1,1,1,extraRatio);
                    overslideGlowReturnRatio = extraRatio; drawOverslideGlow = true;
                }

                // inertia dynamics
                momentum.momentumMovement = (-momentum.momentumDeltaAbsPrev+screenY)*dragConversionRatio;
                momentum.momentumDeltaAbsPrev = momentum.momentumDeltaAbsPrevPrev;
                momentum.momentumDeltaAbsPrevPrev = screenY;


                changeTrackRatio(offSetY);
                updateContent();
                touchDraggingTriggered = true;
            }
        }
    }

    @Override
    public void touchUp(int screenX, int screenY) {
        if (allowTouchDragging){
            // offslide behaviour
            if (rubberBandTension == 0) momentum.start();
            else {
                momentum.momentumMovement = -rubberBandTension;
                overslideGlowReturnScale = momentum.momentumMovement;
                momentum.start();
            }
            // selection area
            if (!touchDraggingTriggered) {
                for (int i = 0; i < items.size; i++) {
                    if (currentlySelectedItem != i){
                        if (Utils.isSpritePressed(((ObjUIListItem_Type_Grids)items.get(i)).sprite, screenX, screenY)){
                            items.get(i).select();
                            items.get(currentlySelectedItem).deSelect();
                            currentlySelectedItem = i;
                            break;
                        }
                    }
                }
            }
            // DONE
            allowTouchDragging = false;
        }
    }

}
