/*
 * A horizontal drag handle that rests at the right end and shows its track only while held. Touch
 * down must land on the handle itself. Dragging moves the handle and reports the 0..1 value
 * through the action, and releasing hides the track and snaps the handle back to the right end.
 * updateSlider splits one track image into left and right cropped copies around the handle, in the
 * same way the vertical sliders split theirs.
 */
package library.UI;

import com.QualeTra.Snapsy.GfxResMain;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ObjUISlider_cameraScreenUndo extends ObjUISlider{

	float realRatio;
	Sprite trackBgLeft = GfxResMain.atlas_sprites.createSprite("lCameraSliderBgHoriz");
	Sprite trackBgRight;
	float trackBgsizeConversionRatio;
	int trackBgRegionWidth, trackBgRegionX;
	float ratioPadding;
	int handleSizeHalf; // cuz square
	int handleSizeHalfAndSlightlyMore; // so that it overlaps with slider r space
	int handleSizeHalfAsRegion;
	Sprite handleSprite;
	boolean showTrack;
	
	
	public ObjUISlider_cameraScreenUndo(
			float inputX, float inputY, float containerX, float containerY, 
			float containerWidth, float containerHeight, 
			ObjUISlider_Action_general inputAction) {
		super(inputX, inputY, containerX, containerY, containerWidth, containerHeight, true, inputAction);
		
		
		// track
		Utils.setSpriteSizeByWidth(trackBgLeft, containerWidth);
		trackBgLeft.setPosition(
				this.globalX, 
				Utils.getRatioticPtPosInContainerObjCentered(trackBgLeft.getHeight(), globalY0, containerHeight, 0.5f));

		// Measured on height, which matches the width scale because setSpriteSizeByWidth keeps the
		// aspect ratio.
		trackBgsizeConversionRatio = trackBgLeft.getHeight() / trackBgLeft.getRegionHeight();
		trackBgRegionWidth = trackBgLeft.getRegionWidth();
		trackBgRegionX = trackBgLeft.getRegionX();

		trackBgRight = new Sprite(trackBgLeft);
		
		// slider
		handleSizeHalf = (int) Math.ceil(containerHeight * 0.5f); 
		handleSizeHalfAndSlightlyMore = (int) (containerHeight * 0.6f);
		handleSizeHalfAsRegion = (int) (handleSizeHalfAndSlightlyMore / trackBgsizeConversionRatio);
		
		// Half the handle as a fraction of track width; e.g. height 60 and width 600 give 0.05, so
		// ratio runs from 0.05 to 0.95.
		ratioPadding = (containerHeight * 0.5f) / containerWidth;
		
		handleSprite = GfxResMain.atlas_sprites.createSprite("bCameraUndo");
		Utils.setSpriteSizeByHeight(handleSprite, containerHeight);
		

		setSliderToRatio(1);
		
	}

	
	public void setSliderToRatio(float valueR) {
		realRatio = valueR;
		ratio = (valueR * (1 - (ratioPadding + ratioPadding))) + ratioPadding;
		
		updateSlider();
		updateRealRatio();
	};
	
	
	@Override
	public void updateSlider() {
		// ratio counts from the left. The left piece keeps the image's share up to the handle,
		// less the gap, and the right piece starts in the texture and on screen just past the
		// handle, so the two never overlap it.
		float ratioReversed = 1 - ratio;
		
		// left bg
		int trackBgLeftNewRegionWidth = (int) (trackBgRegionWidth * ratio - handleSizeHalfAsRegion); 
		if (trackBgLeftNewRegionWidth < 0) { trackBgLeftNewRegionWidth = 0; }
		
		float bgLeftNewSize = width * ratio - handleSizeHalfAndSlightlyMore; 
		if (bgLeftNewSize < 0) { bgLeftNewSize = 0; } 
		
		trackBgLeft.setRegionWidth(trackBgLeftNewRegionWidth);
		trackBgLeft.setSize(bgLeftNewSize, trackBgLeft.getHeight());
		trackBgLeft.setPosition(
				globalX, 
				trackBgLeft.getY());
		
		// right bg
		int trackBgRightNewRegionX = (int) (trackBgRegionX + trackBgRegionWidth * ratio)
				+ handleSizeHalfAsRegion;
		
		float bgRightNewSize = width * ratioReversed - handleSizeHalfAndSlightlyMore; 
		if (bgRightNewSize < 0) { bgRightNewSize = 0; } 
		
		int bgRightNewRegionWidth = (int) (trackBgRegionWidth * ratioReversed) - handleSizeHalfAsRegion; 
		if (bgRightNewRegionWidth < 0) { bgRightNewRegionWidth = 0; } 
		
		trackBgRight.setRegionX(trackBgRightNewRegionX);
		trackBgRight.setRegionWidth(bgRightNewRegionWidth);
		trackBgRight.setSize(bgRightNewSize, trackBgLeft.getHeight());
		trackBgRight.setPosition(
				globalX + width * ratio + handleSizeHalfAndSlightlyMore, 
				trackBgLeft.getY());
		
		// slider
		handleSprite.setPosition(
				globalX + width * ratio - handleSizeHalf, 
				globalY0);
		
	}
	
	
	@Override
	public void render(boolean isCameraMoving, float alpha) {
		if (showTrack) {
			trackBgLeft.draw(MustInit.batch);
			trackBgRight.draw(MustInit.batch);
		}
		
		if (allowTouchDragging) {
			// While dragged, the handle is drawn with the button shader at full alpha. The shader
			// is reset to null afterwards so that later batch draws use the default.
			MustInit.batch.setShader(ObjUIButton.shader);
			ObjUIButton.shader.setUniformf("u_alpha", 1);
			handleSprite.draw(MustInit.batch);
			MustInit.batch.setShader(null);
		}
		else {
			handleSprite.draw(MustInit.batch);
		}
	}

	
	private void updateRealRatio() {
		realRatio = (ratio - ratioPadding) / ((1 - ratioPadding) - ratioPadding);
		if (realRatio > 1) { realRatio = 1; }
	}

	
	@Override
	public void touchDown(int x, int y) {
		// Only a handle-sized square at the handle's current x counts as a hit, not the whole
		// track.
		if (Utils.isAreaPressed(x, y, handleSprite.getX(), globalY1 - height, height, height)) {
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
			// A press moves the handle and sends 0 through the touch-down callback. realRatio
			// isn't recomputed until the first drag.
			action.updateActionTouchDownOnly(0f);
			showTrack = true;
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
			updateRealRatio();
			action.updateAction(realRatio);
			showTrack = true;
		}
	}
	
	
	@Override
	public void touchUp(int x, int y) {
		if (allowTouchDragging) {
			// Release hides the track and returns the handle to value 1; the action gets no call
			// here.
			allowTouchDragging = false;
			showTrack = false;
			updateRealRatio();
			setSliderToRatio(1);
		}
	}
	
	
}
