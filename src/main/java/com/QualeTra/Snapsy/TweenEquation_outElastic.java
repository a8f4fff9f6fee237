/*
 * Elastic ease-out: the value overshoots the target and oscillates around it. The amplitude
 * shrinks by 2^(-10t), with t the elapsed fraction.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.math.MathUtils;

class TweenEquation_outElastic extends TweenEquation_default {

	@Override
	public float getValue(float time, float startValue,
			float changeInValue, float duration) {

		if (time == 0)
			return startValue;
		if ((time /= duration) == 1)
			return startValue + changeInValue;

		// The period is 30% of the duration. The quarter-period phase shift s makes the sine -1 at
		// t 0, so the formula starts at startValue.
		float p = duration * .3f;
		float a = changeInValue;
		float s = p / 4;

		return (float) (startValue + (a * Math.pow(2, -10 * time) * MathUtils
				.sin((time * duration - s) * (2 * MathUtils.PI) / p) + changeInValue));
	}
}
