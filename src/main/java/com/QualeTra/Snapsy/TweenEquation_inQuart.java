/*
 * Quartic ease-in: progress is (time/duration)^4, so halfway yields only a sixteenth of the
 * change.
 */
package com.QualeTra.Snapsy;

class TweenEquation_inQuart extends TweenEquation_default {

	public float getValue(float time, float startValue,
			float changeInValue, float duration) {

		time /= duration;
		return startValue + changeInValue * time * time * time * time;
	}
}
