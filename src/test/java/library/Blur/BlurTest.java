/*
 * Checks Blur.blur, which works in place on packed 32-bit pixels: one pixel's top byte spreads
 * over its radius-1 box with nothing leaking into other channels, and a flat image at radius 20
 * comes out unchanged even at its edges.
 */
package library.Blur;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BlurTest {

	@Test
	public void oneBrightPixelSpreadsOverItsNeighboursChannelByChannel() {
		int[] pixels = new int[9 * 9];
		pixels[4 * 9 + 4] = 0xFF000000;
		Blur.blur(pixels, 9, 9, 1);

		for (int y = 0; y < 9; y++) {
			for (int x = 0; x < 9; x++) {
				int top = pixels[y * 9 + x] >>> 24;
				boolean near = Math.abs(x - 4) <= 1 && Math.abs(y - 4) <= 1;
				// 255 spread over the 3x3 box is 28 for each of its pixels; no other channel gets any.
				assertEquals(near ? 28 : 0, top);
				assertEquals(0, pixels[y * 9 + x] & 0x00FFFFFF);
			}
		}
	}

	@Test
	public void aFlatImageStaysFlatUpToItsEdges() {
		int[] pixels = new int[128 * 128];
		Arrays.fill(pixels, 0x80C04010);
		Blur.blur(pixels, 128, 128, 20);
		for (int pixel : pixels) assertEquals(0x80C04010, pixel);
	}
}
