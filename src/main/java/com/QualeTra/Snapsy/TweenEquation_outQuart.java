/*
 * Quartic ease-out: progress is 1-(1-t)^4 with t = time/duration, so halfway already covers 15/16
 * of the change.
 */
package com.QualeTra.Snapsy;

class TweenEquation_outQuart extends TweenEquation_default {

	public float getValue(float time, float startValue,
			float changeInValue, float duration) {

		time = time / duration - 1;
		return startValue
				+ -changeInValue * (time * time * time * time - 1);

	}
}
