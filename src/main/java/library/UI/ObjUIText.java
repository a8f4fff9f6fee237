/*
 * Wraps a string to a container width, keeps its measured width and height for layout, and draws
 * it with the shared batch, optionally in a custom colour.
 */
package library.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ObjUIText {

	BitmapFont font;
	String content;
	BitmapFont.TextBounds bounds;
	boolean isMultiline = true;
	
	float containerWidth;
	public float defaultX, x, y, width, height;
	
	float r, g, b;
	boolean isColourSpecial;
	
	public ObjUIText(BitmapFont inputFont, float inputX, float inputY, float inputContainerWidth, String inputContent) { // width is generally size of container
		font = inputFont;
		content = inputContent;
		
		bounds = new BitmapFont.TextBounds();
		containerWidth = inputContainerWidth;
		font.getWrappedBounds(inputContent, inputContainerWidth, bounds);
		
		defaultX = inputX;
		x = inputX;
		y = inputY;
		
		width = bounds.width;
		height = bounds.height;
		bounds = null;
		
	};
	
	
	public void setTextColor(float r2, float g2, float b2) {
		r = r2;
		g = g2;
		b = b2;
		isColourSpecial = true;
	}
	
	
	public void render() {
		if (!isColourSpecial) {
			// Wraps at the measured width rather than at containerWidth.
			font.drawWrapped(MustInit.batch, content, x, y, width);
		}
		else {
			font.setColor(r, g, b, 1);
			font.drawWrapped(MustInit.batch, content, x, y, width);
			// The font object can be passed to other texts, so its colour is reset to opaque white
			// after drawing.
			font.setColor(1,1,1,1);
		}
	}
	
	
	public void setText(String content) {
		this.content = content;
		bounds = new BitmapFont.TextBounds();
		// Measures against containerWidth, not the previous width, so longer text can widen up to
		// the container.
		font.getWrappedBounds(content, containerWidth, bounds);
		
		width = bounds.width;
		height = bounds.height;
		bounds = null;	
	}
	
	
}
