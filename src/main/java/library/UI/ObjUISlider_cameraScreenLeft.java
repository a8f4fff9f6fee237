/*
 * A vertical slider whose square handle carries a fan of fourteen rotated clock sprites, or a
 * single manual icon once the value reaches the top. Callers set a 0..1 value that is mapped into
 * the padded ratio the base class uses, and touches map ratio back to 0..1. updateSlider redraws
 * two cropped copies of one track image, one above and one below the handle, then places the
 * handle and clock. Touch down and each drag report the value through the action, and touch up
 * reports it once more through the release callback.
 */
package library.UI;

import com.QualeTra.Snapsy.GfxResMain;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ObjUISlider_cameraScreenLeft extends ObjUISlider {

	/**
	 * The 0..1 value seen by callers and the action. The inherited ratio holds the same value
	 * squeezed into [ratioPadding, 1 - ratioPadding] of the track.
	 */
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
	Sprite clockBits[];

	Sprite clockManual;
	boolean isInManualMode;

	
	public ObjUISlider_cameraScreenLeft(
			float inputX, float inputY, float containerX, float containerY, 
			float containerWidth, float containerHeight, 
			ObjUISlider_Action_general inputAction) {
		super(inputX, inputY, containerX, containerY, containerWidth, containerHeight, false, inputAction);
		
		
		// track
		Utils.setSpriteSizeByHeight(trackBgTop, containerHeight);
		trackBgTop.setPosition(
				Utils.getRatioticPtPosInContainerObjCentered(trackBgTop.getWidth(), this.globalX, containerWidth, 0.5f), 
				this.globalY1 - containerHeight);
		
		trackBgsizeConversionRatio = trackBgTop.getHeight() / trackBgTop.getRegionHeight();
		trackBgRegionHeight = trackBgTop.getRegionHeight();
		trackBgRegionY = trackBgTop.getRegionY();
		
		trackBgBottom = new Sprite(trackBgTop);
		
		// Half the handle as a fraction of track length, so the handle centre stops half a handle
		// from each end; e.g. width 100 and height 500 give 0.1.
		ratioPadding = (containerWidth * 0.5f) / containerHeight;
		
		
		// slider
		handleSizeHalf = (int) Math.ceil(containerWidth * 0.5f); 
		handleSizeHalfAndSlightlyMore = (int) (containerWidth * 0.6f);
		handleSizeHalfAsRegion = (int) (handleSizeHalfAndSlightlyMore / trackBgsizeConversionRatio);
	
		
		handleSprite = GfxResMain.atlas_sprites.createSprite("bCameraTiming");
		handleSprite.setSize(containerWidth, containerWidth);
		

		clockBits = new Sprite[14];
		clockBits[0] = GfxResMain.atlas_sprites.createSprite("bCameraTimingClock");
		Utils.setSpriteSizeByHeight(clockBits[0], handleSizeHalf * 0.56f);
		clockBits[0].setOrigin(0, 0); 
		for (int i = 1; i < clockBits.length; i++) {
			clockBits[i] = new Sprite(clockBits[0]);
		}

		clockManual = GfxResMain.atlas_sprites.createSprite("bCameraTimingManual");
		Utils.setSpriteSizeByHeight(clockManual, containerWidth * 0.56f);
		
		
		setSliderToRatio(1);
	}

	
	public void setSliderToRatio(float valueR) {
		realRatio = valueR;
		ratio = (valueR * ((1 - ratioPadding) - ratioPadding)) + (ratioPadding);
		
		updateSlider();
		updateRealRatioAndOutputAction(false);
	};
	
	
	@Override
	public void updateSlider() {
		// ratio counts from the bottom, so 1 - ratio is the share above the handle centre. Each
		// piece's screen size and texture region shrink by the same gap, converted through
		// trackBgsizeConversionRatio, so the image keeps its scale, and each is clamped at zero
		// near its end.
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
		// The bottom piece starts in the texture where the top share plus gap ends, capped at the
		// region's end, and is anchored at the track bottom.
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
		
		
		// clock
		setClock();
		clockManual.setPosition(
				handleSprite.getX() + (handleSprite.getWidth() - clockManual.getWidth()) * 0.5f, 
				handleSprite.getY() + (handleSprite.getHeight() - clockManual.getHeight()) * 0.5f);
		

		
	}
	
	
	private void setClock() {
		for (int i = 0; i < clockBits.length; i++) {
			clockBits[i].setPosition(
					handleSprite.getX() + handleSizeHalf, 
					handleSprite.getY() + handleSizeHalf);
			// Copy i turns by 330 * i / 14 degrees times realRatio, so at 1 the last copy reaches
			// about 306 degrees clockwise and at 0 all copies overlap.
			clockBits[i].setRotation(-330 * ((float) i / clockBits.length) * realRatio);
		}
	}
	
	
	@Override
	public void render(boolean isCameraMoving, float alpha) {
		trackBgTop.draw(MustInit.batch);
		trackBgBottom.draw(MustInit.batch);
		handleSprite.draw(MustInit.batch);
		if (isInManualMode) {
			clockManual.draw(MustInit.batch);
		}
		else {
			for (int i = 0; i < clockBits.length; i++) {
				clockBits[i].draw(MustInit.batch);
			}
		}
	}
	

	private void updateRealRatioAndOutputAction(boolean updateAction) {
		realRatio = (ratio - ratioPadding) / ((1 - ratioPadding) - ratioPadding);
		if (realRatio > 1) { realRatio = 1; }
		// A touch clamped at the top sets ratio to 1 - ratioPadding, which makes numerator and
		// denominator the same expression, so realRatio is exactly 1 and the manual icon replaces
		// the clock.
		if (realRatio == 1) { isInManualMode = true; }
		else { isInManualMode = false; }
		if (updateAction) {
			action.updateAction(realRatio);
		}
	}

	
	@Override
	public void touchDown(int x, int y) {
		// The whole track rectangle accepts a touch, and y is read from the track bottom; e.g. 250
		// up a 500-high track gives ratio 0.5 and realRatio (0.5 - 0.1) / 0.8 = 0.5 with padding
		// 0.1.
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
	
	
	@Override
	public void touchUp(int x, int y) {
		if (allowTouchDragging) {
			// Only a gesture that began on the track sends the release value.
			action.updateActionTouchUpOnly(realRatio);
			allowTouchDragging = false;
		}
		
	}

}
