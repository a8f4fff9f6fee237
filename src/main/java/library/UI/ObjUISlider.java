/*
 * Draws a grey bar and turns touches on it into a position ratio from 0 to 1, which is passed to
 * the action's updateAction on touch down and on each drag. updateGlobalPos places the bar from
 * the parent's left X and top Y. touchDown must hit the bar before drags are tracked, and touchUp
 * ends the tracking.
 */
package library.UI;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class ObjUISlider {

    float ratio = 1;
    Texture bg;
    ObjUISlider_Action_general action;

    float globalX, globalY0, globalY1;


    boolean allowTouchDragging = false;
    float localX, localY;
    float width, height;
    boolean isHorizontal;


    public ObjUISlider(float localX, float localY, float parentX, float parentY1, float width, float height, boolean isHorizontal, ObjUISlider_Action_general action){
        this.localX = localX;
        this.localY = localY;

        this.width = width;
        this.height = height;
        this.isHorizontal = isHorizontal;
        this.action = action;

        updateGlobalPos(parentX, parentY1);

        Pixmap bgP = new Pixmap(1,1,Pixmap.Format.RGBA8888);
        bgP.setColor(0.5f,0.5f,0.5f, 1f);
        bgP.drawPixel(0, 0);
        bg = new Texture(bgP);
        bgP.dispose();
    }

    public void updateGlobalPos(float parentX, float parentY1){
        globalX = localX + parentX;
        // globalY1 is the top edge, measured down from the parent's top; globalY0 is the bottom
        // edge.
        globalY1 = parentY1 - localY;
        globalY0 = globalY1 - height;
    }

    public void updateSlider(){

    }


    public void render(boolean isCameraMoving, float alpha){
        MustInit.batch.draw(bg, globalX, globalY1-height, width, height);
    }



    public void touchDown(int screenX, int screenY){
        if(Utils.isAreaPressed(screenX, screenY, globalX, (globalY1-height) , width, height)) {
            allowTouchDragging = true;

            if (isHorizontal) {
                // Example: globalX 100, width 200 and a touch at X 150 give 0.25. Vertical bars
                // measure screenY from the bottom edge, globalY0, instead.
                ratio = (screenX - globalX) / width;
            } else {
                ratio = (screenY - (globalY1 - height)) / height;
            }
            if (ratio < 0) ratio = 0;
            if (ratio > 1) ratio = 1;
            updateSlider();
            action.updateAction(ratio);
        }
    }

    public void touchDragged(int screenX, int screenY){
        // Drags keep updating after the finger leaves the bar, with the ratio clamped to its ends.
        if (allowTouchDragging) {
            if (isHorizontal) {
                ratio = (screenX - globalX) / width;
            } else {
                ratio = (screenY - (globalY1 - height)) / height;
            }
            if (ratio < 0) ratio = 0;
            if (ratio > 1) ratio = 1;
            updateSlider();
            action.updateAction(ratio);
        }
    }

    public void touchUp(int screenX, int screenY){
        allowTouchDragging = false;
    }
}
