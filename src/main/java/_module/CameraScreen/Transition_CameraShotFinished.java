/*
 * Draws a sprite over an optional black full-screen backdrop while running is true. start_in and
 * start_out disable global touch, record or set the sprite position, and queue tweens; of these,
 * only start_out's tween changes anything (the sprite alpha). sprite is not created here and must
 * be set before start_in, start_out or render; init must run before render draws the backdrop.
 * render uses MustInit.batch, which the caller must have begun.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.MustInit;

public class Transition_CameraShotFinished {

	public static boolean running = false;
	
	static Sprite sprite;
	
	static float startX, startY, startWidth, startHeight, startSpriteDarkening, startScale;
	static float targetX, targetY;
	static float bgAlpha;
	static Texture bg;
	static int currentItem;
	
	public static void init() {
		// The 1x1 black pixel is stretched over the screen; the pixmap can be freed once the
		// texture is made from it.
		Pixmap bgP = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		bgP.setColor(0, 0, 0, 1);
		bgP.drawPixel(0, 0);
		bg = new Texture(bgP);
		bgP.dispose();
	}
	
	public static void render() {
		if (running) {			
			// The backdrop is skipped at zero alpha, and the batch colour is reset afterwards so
			// the sprite is not tinted.
			if (bgAlpha > 0) {
				MustInit.batch.setColor(1, 1, 1, bgAlpha);
				MustInit.batch.draw(bg, 0, 0, Vars.sWint, Vars.sHint);
				MustInit.batch.setColor(1, 1, 1, 1);
			}
			sprite.draw(MustInit.batch);	
		}
	}
	
	public static void start_in() {
		Vars.touchingDisabledGlobal = true;	
		running = true;
		
		startX = sprite.getX();
		startY = sprite.getY();
		startWidth = sprite.getWidth();
		startHeight = sprite.getHeight();
		// The red channel stands for the darkening, because setSpriteDarkening writes the same
		// value to r, g and b.
		startSpriteDarkening = sprite.getColor().r;
		
		TweenManager.tweens.add(new Tween(new float[] {0}, new float[] {1}, 430, Tween.INQUART, new TweenCallback_general() {
			
			@Override
			public void action(float[] val) {
			}
			
			@Override
			public void callback() {
			}
		}));
	}
	
	public static void fadingOut() {
		TweenManager.tweens.add(new Tween(new float[] {1}, new float[] {0}, 230, Tween.LINEAR, new TweenCallback_general() {
			
			@Override
			public void action(float[] val) {
			}
			
			@Override
			public void callback() {
			}
		}));
	}
	
	public static void start_out() {
		Vars.touchingDisabledGlobal = true;
		
		running = true;
				
		// The target is the start recorded by start_in, so start_in must have run first; startY is
		// then re-read from the sprite's current position.
		targetX = startX;
		targetY = startY;
		
		// offset sprite
		startY = sprite.getY();
		sprite.setPosition(startX, startY);
		
		TweenManager.tweens.add(new Tween(new float[] {0}, new float[] {1}, 230, Tween.LINEAR, new TweenCallback_general() {

			@Override
			public void action(float[] val) {
				// Fades the sprite in, from alpha 0 to 1.
				setSpriteAlpha(val[0]);
			}

			@Override
			public void callback() {
			}
		}));
	}
	
	public static void moveBackToGridSelect() {
		setBgAlpha(1);
		TweenManager.tweens.add(new Tween(new float[] {0}, new float[] {1}, 430, Tween.INQUART, new TweenCallback_general() {
			
			@Override
			public void action(float[] val) {
			}
			
			@Override
			public void callback() {
			}
		}));
	}
	
	public static void setSpriteSize(float size) {
		sprite.setSize(size, size);
	}
	
	public static void setSpriteAlpha(float alpha) {
		// This resets r, g and b to white, undoing any darkening.
		sprite.setColor(1, 1, 1, alpha);
	}
	
	public static void setSpriteDarkening(float blAlpha) {
		// This forces alpha back to 1, undoing any alpha set by setSpriteAlpha.
		sprite.setColor(blAlpha, blAlpha, blAlpha, 1);
	}
	
	public static void setBgAlpha(float alpha) {
		bgAlpha = alpha;
	}
}
