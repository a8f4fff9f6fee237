/*
 * Interpolates a set of floats from start to target over a duration in milliseconds of wall-clock
 * time, using an easing curve picked by an int constant. Each run passes the current values to the
 * callback's action. After the duration, one run delivers the exact targets, and the next calls
 * callback() and sets hasFinished, which TweenManager checks to remove the tween.
 */
package com.QualeTra.Snapsy;

public class Tween {

	public static final int LINEAR = 0;
	public static final int INQUART = 1;
	public static final int OUTQUART = 2;
	public static final int INOUTCUBIC = 3;
	public static final int OUTELASTIC = 4;

	boolean nearlyFinished_justOneMoreRender = false;
	boolean hasFinished = false;
	boolean nowTurnOffAfterLastRender = false;

	int timeDelta;
	int duration;
	long startTime;

	float[] startValues;
	float[] targetValues;
	float[] deltaValues;
	float[] results;
	int amnt;
	// used to remove this tween from the Tweener
	// can be gameObject, text, etc
	public Object IDObject;
	public int IDtype = -1;

	public static final int ID_BUTTON = 0;
	public static final int ID_FRAMECOUNTER = 1;

	// type of equations
	TweenEquation_default equation;
	// Anonymous class for the callback
	TweenCallback_general tweenCallback;

	/**
	 * amnt is taken from the length of startValues, so targetValues must be at least that long.
	 * Each delta is target minus start; for example, 10 to 30 gives 20.
	 */
	public Tween(float[] startValues, float[] targetValues, int duration, int equationType,
			TweenCallback_general tweenCallback) {
		this.duration = duration;
		this.startValues = startValues;
		this.targetValues = targetValues;

		this.deltaValues = new float[targetValues.length];

		this.amnt = startValues.length;
		this.results = new float[amnt];

		for (int i = 0; i < amnt; i++)
			deltaValues[i] = this.targetValues[i] - this.startValues[i];

		// Unknown equation types fall back to linear.
		switch (equationType) {
		case LINEAR:
			this.equation = new TweenEquation_default();
			break;
		case INQUART:
			this.equation = new TweenEquation_inQuart();
			break;
		case OUTQUART:
			this.equation = new TweenEquation_outQuart();
			break;
		case INOUTCUBIC:
			this.equation = new TweenEquation_inOutCubic();
			break;
		case OUTELASTIC:
			this.equation = new TweenEquation_outElastic();
			break;

		default:
			this.equation = new TweenEquation_default();
		}

		this.tweenCallback = tweenCallback;
		startTime = System.currentTimeMillis();
	}

	/**
	 * Only the clock is reset; hasFinished and nowTurnOffAfterLastRender keep their values.
	 */
	public void restart() {
		// restart tween
		startTime = System.currentTimeMillis();
	}

	public void run() {

		timeDelta = (int) (System.currentTimeMillis() - startTime);
		// if not finished get the calculations for the next step to take
		if (timeDelta <= duration) {
			// For example, with linear easing, duration 500, elapsed 250, start 10 and delta 20,
			// the result is 20.
			for (int i = 0; i < amnt; i++) {
				results[i] = equation.getValue(timeDelta, startValues[i],
						deltaValues[i], duration);
			}
			// The same results array is reused on every call, so a callback must copy any values
			// it keeps.
			tweenCallback.action(results);
		} else {
			// go on and finish it, and force callback
			if (nowTurnOffAfterLastRender == false) {
				// The exact targets are sent rather than the last computed values, so the final
				// frame lands on them before callback() runs one call later.
				tweenCallback.action(targetValues);
				nowTurnOffAfterLastRender = true;
			} else {
				tweenCallback.callback();
				hasFinished = true;
			}
		}
	}

}
