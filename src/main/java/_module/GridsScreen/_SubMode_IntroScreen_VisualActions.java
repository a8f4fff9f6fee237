/*
 * Fades out the background polygons one after another for the intro screen. init sizes the
 * per-polygon arrays from Background.polygons and gives each polygon a trigger time. run, called
 * repeatedly, measures the milliseconds since its first call and starts a 600 ms fade from 1 to 0
 * in polygons_alpha for each polygon whose time has passed. Once every polygon has been started,
 * run stops itself and calls _SubMode_IntroScreen.setTimer. init must come before run, which reads
 * the arrays init allocates.
 */
package _module.GridsScreen;

import _background.Background;

import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.math.MathUtils;

public class _SubMode_IntroScreen_VisualActions {

	static float[] polygons_alpha;
	
	static boolean runIt = false;
	
	static boolean justStartedAndGetInitTime = true;
	static long startTime;
	static float curTime;
	
	static boolean finished = false;
	
	static int totalDuration = 500;
	static int durationOfOne = 0;
	
	static int amntOfBindings = 8;
	static int lightUpsDone = 0;
	static int lightUpEffect_duration = 600;
	
	static boolean[] polygons_tweenActivated;
	
	static int[] polygons_shades;
	static int[] polygons_triggerTimes;
	
	
	
	private static void initPolygons(){
		// getGradientBindings ignores its second argument and returns 0..n-1. amntOfBindings must
		// be overwritten with the polygon count before getTriggerTimes, which divides by it. With
		// 10 polygons that gives 50 ms steps: trigger times 0, 50, …, 450.
		polygons_shades = getGradientBindings(Background.polygons.size, (amntOfBindings));
		amntOfBindings = Background.polygons.size;
		polygons_triggerTimes = getTriggerTimes(polygons_shades);
		polygons_tweenActivated = new boolean[Background.polygons.size];
		polygons_alpha = new float[Background.polygons.size];
		
	}
	
	
	
	
	
	public static void init(){
		initPolygons();
		// A second intro counts its light-ups and takes its start time afresh.
		lightUpsDone = 0;
		justStartedAndGetInitTime = true;
		
		runIt = true;
		Vars.touchingDisabledGlobal = true;
	}
	
	
	public static void run(){
		if (runIt){
			
			if (justStartedAndGetInitTime){
				startTime = System.currentTimeMillis();
				justStartedAndGetInitTime = false;
			}
			
			curTime = System.currentTimeMillis() - startTime;
			
			for (int i = 0 ; i < polygons_triggerTimes.length ; i++){
				// The activation flag makes each polygon's tween start exactly once, even though
				// its trigger time stays in the past on every later call.
				if (polygons_triggerTimes[i] <= curTime && !polygons_tweenActivated[i]){
					polygons_tweenActivated[i] = true;
					createTween_LightUpEffect(i);
					lightUpsDone++;
				}
			}
			
			// The equality holds because lightUpsDone rises once per index. With no polygons both
			// sides are 0, so the first run finishes at once.
			if (lightUpsDone == polygons_triggerTimes.length){
				runIt = false;
				
				_SubMode_IntroScreen.setTimer();
				
			}
		}
	}
	

	
	private static void createTween_LightUpEffect(final int index){
		
		// Eases from 1 to 0 with INQUART and writes each step into this polygon's slot of
		// polygons_alpha. Nothing happens when it ends.
		TweenManager.tweens.add(new Tween(new float[]{1f}, new float[]{0f}, lightUpEffect_duration, Tween.INQUART, new TweenCallback_general(index){
			
			@Override
			public void action(float[] values) {
				polygons_alpha[index] = values[0];
			}

			@Override
			public void callback() {}
			
		}));
	}
	
	
	
	
	
	private static int[] getGradientBindings(int len, int amount){
		
		int[] groupedColIds = new int[len];
		for (int i = 0 ; i < len ; i++) groupedColIds[i] = i;
		return groupedColIds;
	}
	
	
	
	private static int[] getTriggerTimes(int[] gradientBindings){
		durationOfOne = Math.round((float) totalDuration / amntOfBindings);
		
		int[] triggerTimes = new int[gradientBindings.length];
		for(int i = 0 ; i < triggerTimes.length ; i++) triggerTimes[i] = durationOfOne * gradientBindings[i];
		
		return triggerTimes;
	}
	
	
	
	/**
	 * MathUtils works in radians, so angle 0 gives (0.05, 0) and π/2 gives roughly (0, 0.05).
	 */
	public static float[] getVectorOutOfAngle(float angle){
		float magnitude = 0.05f;
		return new float[]{
				MathUtils.cos(angle) * magnitude,
				MathUtils.sin(angle) * magnitude
			};
	}
	
	
	
}
