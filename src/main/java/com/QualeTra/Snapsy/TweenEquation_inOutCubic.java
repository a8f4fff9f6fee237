/*
 * Cubic ease that speeds up in the first half and slows in the second. Time is rescaled to 0..2,
 * so a quarter of the duration gives start + change/16.
 */
package com.QualeTra.Snapsy;

class TweenEquation_inOutCubic extends TweenEquation_default {

	public float getValue(float time, float startValue,
			float changeInValue, float duration) {

		if ((time /= duration / 2) < 1)
			return startValue + changeInValue / 2 * time * time * time;
		return startValue + changeInValue / 2 * ((time -= 2) * time * time + 2);
	}
}
