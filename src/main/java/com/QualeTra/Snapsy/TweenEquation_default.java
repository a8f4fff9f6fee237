/*
 * Linear easing: halfway through the duration gives the start plus half the change.
 */
package com.QualeTra.Snapsy;

class TweenEquation_default {
	public float getValue(float time, float startValue,
			float changeInValue, float duration) {
		return startValue + changeInValue * time / duration;
	}
}
