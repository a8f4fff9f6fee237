/*
 * Static helpers for touch hit tests, for placing an object at a point or edge of a container, and
 * for resizing sprites while keeping their aspect ratio.
 */
package library.UI;

import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Utils {

	
	/**
	 * Bounds are half-open: x 10 and width 20 accept 10 but not 30, so adjoining rectangles never
	 * both claim a shared edge.
	 */
	static public boolean isAreaPressed(float inputX, float inputY, float x, float y, float width, float height ){
		boolean isPressed = false;
		if ((inputY >= y) && (inputY < y + height)) {
			if ((inputX >= x) && (inputX < x + width)) {
				isPressed = true;
			}
		}
		return isPressed;
	}
	
	
	/**
	 * Uses the sprite's x, y, width and height, so scale and rotation aren't taken into account.
	 */
	static boolean isSpritePressed(Sprite sprite, int x, int y) {
		boolean isPressed = false;
		if ((y >= sprite.getY()) && (y < sprite.getY() + sprite.getHeight())) {
			if ((x >= sprite.getX()) && (x < sprite.getX() + sprite.getWidth())) {
				isPressed = true;
			}
		}
		return isPressed;
	}
	

	public static float getCenteredObjectsPointPositionInContainer(float objSize, float containerPointPos, float containerSize) {
		// E.g. an object of 20 in a container spanning 0..100 gives 40, leaving 40 on each side.
		return (containerSize - objSize) * 0.5f + containerPointPos;
	}
	
	
	public static float getRatioticPtPosInContainerObjCentered(float objSize, float containerPointPos, float containerSize, float r) {
		// Puts the object's centre at fraction r; r 0.5, size 100, position 0 and object 20 give
		// 40.
		return r * containerSize + containerPointPos - objSize * 0.5f;
	}
	
	
	public static float getRatioticPtPosInContainerSideIsLeftOrBottom(float containerPointPos, float containerSize, float r) {
		return r * containerSize + containerPointPos;
	}
	
	
	public static float getRatioticPtPosInContainerSideIsRightOrTop(float objSize, float containerPointPos, float containerSize, float r) {
		// Aligns the object's far edge with fraction r.
		return r * containerSize + containerPointPos - objSize;
	}
	
	
	public static float getPtPosInContainerDefinedByPaddingOnRightOrTop(float objSize, float containerPointPos, float containerSize, float padding) {
		return containerSize - objSize - padding + containerPointPos;
	}
	
	
	public static void setSpriteSizeByWidth(Sprite sprite, float newWidth) {
		// Scales from the current size, so the current aspect ratio is kept; a current width of
		// zero yields an infinite or NaN factor.
		float scaleDownRatio = newWidth / sprite.getWidth() ;
		sprite.setSize(newWidth, sprite.getHeight() * scaleDownRatio);
	}


	public static void setSpriteSizeByHeight(Sprite sprite, float newHeight) {
		float scaleDownRatio = newHeight / sprite.getHeight() ;
		sprite.setSize(sprite.getWidth() * scaleDownRatio, newHeight);
	}


	public static void setSpriteSizeByScreenWidthRatio(Sprite sprite, float ratioX) {
		float startSize = sprite.getWidth();
		// Same as setSpriteSizeByWidth, but the target width is a fraction of Vars.sW.
		float newWidthSize = Vars.sW * ratioX;
		float scaleDownRatio = newWidthSize / startSize ;
		sprite.setSize(newWidthSize, sprite.getHeight() * scaleDownRatio);
	}


	public static void setSpriteSizeByScreenHeightRatio(Sprite sprite, float ratioY) {
		float startSize = sprite.getHeight();
		float newHeightSize = Vars.sH * ratioY;
		float scaleDownRatio = newHeightSize / startSize ;
		sprite.setSize(sprite.getWidth() * scaleDownRatio, newHeightSize);
	}


	public static float getPixelsByScreenWidthRatio(float ratioX) {
		return Vars.sW * ratioX;
	}


	public static float getPixelsByScreenHeightRatio(float ratioY) {
		return Vars.sH * ratioY;
	}

	
}
