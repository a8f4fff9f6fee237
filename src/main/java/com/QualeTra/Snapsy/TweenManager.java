/*
 * Runs every registered tween once per call and then removes those reporting hasFinished.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.utils.Array;

public class TweenManager {

	public static Array<Tween> tweens = new Array<Tween>();
	private static Array<Integer> indexesToBeRemoved = new Array<Integer>();
	
	public static void run() {
	
		if (tweens.size > 0) {
		// The size is read before the loop, so tweens appended by callbacks during this pass first
		// run on the next call.
		int tweensSize = tweens.size;
			// check if finished
			for (int i = 0; i < tweensSize; i++) {
				tweens.get(i).run();
				if (tweens.get(i).hasFinished) {
					indexesToBeRemoved.add(i);
				}
			}
			
			// remove finished
			if (indexesToBeRemoved.size > 0) {
				// Removal goes from the highest collected index down, so each removal leaves the
				// lower indexes still pending unchanged.
				for (int i = indexesToBeRemoved.size - 1; i >= 0; i--) {
					tweens.removeIndex(indexesToBeRemoved.get(i));
				}
				indexesToBeRemoved.clear();
			}
	}
}
}
