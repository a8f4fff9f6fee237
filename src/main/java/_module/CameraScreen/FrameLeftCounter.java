/*
 * Draws a large centred number that fades out. runIt sets the number and starts or restarts a fade
 * tween tagged ID_FRAMECOUNTER; the tween drives setAlpha each step and clears running when done.
 * render draws the number only while running, tinting by alpha and zooming the camera when the
 * scale is not 1. init must run first, because it sets the font scale that runIt measures with.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Large centered number that fades out through a tween tagged ID_FRAMECOUNTER.
 */
public class FrameLeftCounter {

	static float x, y;
	static float sizeFactor = 1f;
	static BitmapFont.TextBounds bounds;
	/**
	 * Fraction of the screen height that the digits' height should fill.
	 */
	static final float sizeScreenheightRatio = 0.264583f;
	static float scale = 1f;
	static boolean isScaleEq1 = true;
	static float alpha = 1f;
	static boolean isFullAlpha = true;
	static String content = "21";
	static float lineHeight;
	
	static boolean running = false;
	
	public static void init() {
		GfxResMain.countingFont.setScale(1);
		bounds = GfxResMain.countingFont.getBounds(content);
		// The height is measured at scale 1 and then scaled up: with sH=1000 and a measured height
		// of 50, sizeFactor is 264.583/50 ≈ 5.29.
		sizeFactor = (sizeScreenheightRatio*Vars.sH)/bounds.height;
		GfxResMain.countingFont.setScale(sizeFactor);
		x = Vars.sWDiv2 - (bounds.width*sizeFactor)/2;
		y = Vars.sHDiv2 + (bounds.height*sizeFactor)/2;
	}
	
	public static void render() {
		if (running) {
			if (isFullAlpha) {
				renderInner();
			} else {
				// The font is reset to opaque white after the draw so other text drawn with this
				// font is not faded.
				GfxResMain.countingFont.setColor(1f, 1f, 1f, alpha);
				renderInner();			
				GfxResMain.countingFont.setColor(1f, 1f, 1f, 1f);
			}
		}
	}
	
	public static void renderInner() {
		if (isScaleEq1) {
			GfxResMain.countingFont.draw(Snapsy.batch, content, x, y);
		} else {
			float prevZoom = Snapsy.camera.zoom;
			// A zoom of 1/scale enlarges the drawing by scale; zoom and projection are restored
			// right after, so nothing else is drawn with the zoom.
			Snapsy.camera.zoom = 1f/scale;
			Snapsy.camera.update();
			Snapsy.batch.setProjectionMatrix(Snapsy.camera.combined);
			GfxResMain.countingFont.draw(Snapsy.batch, content, x, y);
			Snapsy.camera.zoom = prevZoom;
			Snapsy.camera.update();
			Snapsy.batch.setProjectionMatrix(Snapsy.camera.combined);
		}
	}
	
	public static void setContent(int val) {
		content = val + "";
	}
	
	public static void setAlpha(float ratio) {
		alpha = ratio;
		if (alpha == 1f) isFullAlpha = true;
		else isFullAlpha = false;
	}
	
	public static void setScale(float ratio) {
		scale = ratio;
		if (scale == 1f) isScaleEq1 = true;
		else isScaleEq1 = false;
	}
	
	public static void runIt(int val, int duration) {
		content = val + "";
		// The font is already at sizeFactor here, so the width is not multiplied again as it is in
		// init; y keeps the value set in init.
		bounds = GfxResMain.countingFont.getBounds(content);
		x = Vars.sWDiv2 - (bounds.width)/2;
		
		
		// If a fade is running, the first tween tagged ID_FRAMECOUNTER is restarted instead of
		// adding a second one. If none is found, a new tween is added below.
		if (running) {
			for (int ii = 0; ii < TweenManager.tweens.size; ii++) {
				// Only the first matching tween is restarted, and alpha is reset so the number
				// reappears at full opacity at once.
				if (TweenManager.tweens.get(ii).IDtype == Tween.ID_FRAMECOUNTER) {
					TweenManager.tweens.get(ii).restart();
					FrameLeftCounter.setAlpha(1f);
					return;
				}
			}
		}
			
		running = true;
		TweenManager.tweens.add(new Tween(new float[] {0, }, new float[] {1}, duration, Tween.INQUART, new TweenCallback_general() {
			
			@Override
			public void action(float[] val) {
				// The INQUART tween drives val from 0 to 1, so alpha falls from 1 to 0.
				FrameLeftCounter.setAlpha(1f - val[0]);
			}

			@Override
			public void callback() {
				FrameLeftCounter.setAlpha(1f);
				running = false;
			}
		}));
		// The tween just added is the last in the list; tagging it lets a later runIt find it.
		TweenManager.tweens.get(TweenManager.tweens.size-1).IDtype = Tween.ID_FRAMECOUNTER;
	}
}
