/*
 * A plain vertical slider: a square handle over a track image split into top and bottom cropped
 * copies around it. setSliderToRatio maps a 0..1 value into the padded ratio and redraws. A touch
 * down anywhere on the track, and each drag after it, recomputes ratio from y, redraws, and passes
 * the 0..1 value to the action.
 */
package library.UI;

import com.QualeTra.Snapsy.GfxResMain;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ObjUISlider_verticalGeneral extends ObjUISlider {

	float realRatio;
	Sprite trackBgTop = GfxResMain.atlas_sprites.createSprite("lCameraSliderBgVert");
	Sprite trackBgBottom;
	float trackBgsizeConversionRatio;
	int trackBgRegionHeight, trackBgRegionY;
	float ratioPadding;
	int handleSizeHalf; // cuz square
	int handleSizeHalfAndSlightlyMore; // so that it overlaps with slider r space
	int handleSizeHalfAsRegion;
	Sprite handleSprite;
	boolean isInManualMode;

	
	public ObjUISlider_verticalGeneral(
			float inputX, float inputY, float containerX, float containerY, 
			float containerWidth, float containerHeight, 
			ObjUISlider_Action_general inputAction) {
		super(inputX, inputY, containerX, containerY, containerWidth, containerHeight, false, inputAction);
		
		
		// track
		Utils.setSpriteSizeByHeight(trackBgTop, containerHeight);
		trackBgTop.setPosition(
				Utils.getRatioticPtPosInContainerObjCentered(trackBgTop.getWidth(), this.globalX, containerWidth, 0.5f), 
				this.globalY1 - containerHeight);
		
		// Screen pixels per texture pixel of the track image. Dividing the handle gap by it gives
		// that gap in texture pixels for the region crop.
		trackBgsizeConversionRatio = trackBgTop.getHeight() / trackBgTop.getRegionHeight();
		trackBgRegionHeight = trackBgTop.getRegionHeight();
		trackBgRegionY = trackBgTop.getRegionY();
		
		trackBgBottom = new Sprite(trackBgTop);
		
		// Half the handle as a fraction of track length; e.g. width 100 and height 500 give 0.1,
		// so ratio stays within 0.1 to 0.9.
		ratioPadding = (containerWidth * 0.5f) / containerHeight;
		
		
		// slider
		handleSizeHalf = (int) Math.ceil(containerWidth * 0.5f); 
		handleSizeHalfAndSlightlyMore = (int) (containerWidth * 0.6f);
		handleSizeHalfAsRegion = (int) (handleSizeHalfAndSlightlyMore / trackBgsizeConversionRatio);
	
		
		handleSprite = GfxResMain.atlas_sprites.createSprite("bSliderVertical");
		handleSprite.setSize(containerWidth, containerWidth);
		
		
		setSliderToRatio(1);
	}

	
	public void setSliderToRatio(float valueR) {
		realRatio = valueR;
		// E.g. with padding 0.1, valueR 1 gives ratio 0.9 and valueR 0 gives 0.1.
		ratio = (valueR * ((1 - ratioPadding) - ratioPadding)) + (ratioPadding);
		
		updateSlider();
		updateRealRatioAndOutputAction(false);
	};
	
	
	@Override
	public void updateSlider() {
		// ratio counts from the bottom, so 1 - ratio is the share above the handle centre. Both
		// pieces lose the same gap in screen size and texture region, which keeps the image's
		// scale, and each is clamped at zero near its end.
		float ratioReversed = 1 - ratio;
		
		// top bg
		int trackBgNewRegionHeight = (int) (trackBgRegionHeight * ratioReversed - handleSizeHalfAsRegion); 
		if (trackBgNewRegionHeight < 0) { trackBgNewRegionHeight = 0; }
		
		
		float bgTopNewSize = height * ratioReversed - handleSizeHalfAndSlightlyMore; 
		if (bgTopNewSize < 0) { bgTopNewSize = 0; } 
		
		trackBgTop.setRegionHeight(trackBgNewRegionHeight);
		trackBgTop.setSize(trackBgTop.getWidth(), bgTopNewSize);
		trackBgTop.setPosition(
				trackBgTop.getX(), 
				globalY1 - height * ratioReversed + handleSizeHalfAndSlightlyMore);
		
		// bottom bg
		int trackBgBottomNewRegionY = (int) (trackBgRegionY + trackBgRegionHeight * ratioReversed)
				+ handleSizeHalfAsRegion;
		// The bottom piece's region starts where the top share plus gap ends, capped at the
		// region's end, and the piece is anchored at the track bottom.
		if (trackBgBottomNewRegionY > trackBgRegionY + trackBgRegionHeight) { trackBgBottomNewRegionY = trackBgRegionY + trackBgRegionHeight; }
		float bgBottomNewSize = height * ratio - handleSizeHalfAndSlightlyMore; 
		if (bgBottomNewSize < 0) { bgBottomNewSize = 0; } 
		int bgBottomNewRegionHeight = (int) (trackBgRegionHeight * ratio) - handleSizeHalfAsRegion; 
		if (bgBottomNewRegionHeight < 0) { bgBottomNewRegionHeight = 0; } 
		
		trackBgBottom.setRegionY(trackBgBottomNewRegionY);
		trackBgBottom.setRegionHeight(bgBottomNewRegionHeight);
		trackBgBottom.setSize(trackBgTop.getWidth(), bgBottomNewSize);
		trackBgBottom.setPosition(trackBgTop.getX(), globalY0);
		
		
		// slider
		handleSprite.setPosition(
				globalX, 
				globalY0 + height * ratio - handleSizeHalf);
	}
	
	
	@Override
	public void render(boolean isCameraMoving, float alpha) {
		trackBgTop.draw(MustInit.batch);
		trackBgBottom.draw(MustInit.batch);
		handleSprite.draw(MustInit.batch);
	}
	

	private void updateRealRatioAndOutputAction(boolean updateAction) {
		realRatio = (ratio - ratioPadding) / ((1 - ratioPadding) - ratioPadding);
		if (realRatio > 1) { realRatio = 1; }
		// Exactly 1 when a touch is clamped at the top, since numerator and denominator are then
		// the same expression.
		if (realRatio == 1) { isInManualMode = true; }
		else { isInManualMode = false; }
		if (updateAction) {
			action.updateAction(realRatio);
		}
	}

	
	@Override
	public void touchDown(int x, int y) {
		// y is read from the track bottom; e.g. 250 up a 500-high track gives ratio 0.5 and
		// realRatio (0.5 - 0.1) / 0.8 = 0.5 with padding 0.1.
		if (Utils.isAreaPressed(x, y, globalX, globalY1 - height, width, height)) {
			allowTouchDragging = true;
			
			if (isHorizontal) {
				ratio = (x - globalX) / width;
			}
			else {
				ratio = (y - (globalY1 - height)) / height;
			}
			
			if (ratio < ratioPadding) { ratio = ratioPadding; }
			if (ratio > 1 - ratioPadding) { ratio = 1 - ratioPadding; }
			
			updateSlider();
			updateRealRatioAndOutputAction(true);
		}
	};
	
	
	@Override
	public void touchDragged(int x, int y) {
		if (allowTouchDragging) {
			
			if (isHorizontal) {
				ratio = (x - globalX) / width;
			}
			else {
				ratio = (y - (globalY1 - height)) / height;
			}

			if (ratio < ratioPadding) { ratio = ratioPadding; }
			if (ratio > 1 - ratioPadding) { ratio = 1 - ratioPadding; }
					
			updateSlider();
			updateRealRatioAndOutputAction(true);
		}
	}
	
	
}
