package library.Blur;

/**
 * Box blur, done in place: a pass along the rows, then one along the columns. Each of the four
 * 8-bit channels of a pixel is blurred on its own. Near the edges the box holds only the pixels
 * that exist, so a flat image stays flat.
 */
public class Blur {

	public static void blur(int[] pixels, int w, int h, int radius) {
		int[] rowsDone = new int[pixels.length];
		blurLines(pixels, rowsDone, h, w, w, 1, radius);
		blurLines(rowsDone, pixels, w, h, 1, w, radius);
	}

	/**
	 * Blurs lineCount lines of lineLength pixels each; lineStep is the index distance between
	 * lines, pixelStep the one between neighbours on a line.
	 */
	private static void blurLines(int[] src, int[] dst, int lineCount, int lineLength, int lineStep, int pixelStep, int radius) {
		for (int line = 0; line < lineCount; line++) {
			int lineStart = line * lineStep;
			for (int i = 0; i < lineLength; i++) {
				int from = Math.max(0, i - radius), to = Math.min(lineLength - 1, i + radius);
				int count = to - from + 1;
				int result = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int j = from; j <= to; j++) {
						sum += (src[lineStart + j * pixelStep] >>> shift) & 0xFF;
					}
					result |= ((sum + count / 2) / count) << shift;
				}
				dst[lineStart + i * pixelStep] = result;
			}
		}
	}
}
