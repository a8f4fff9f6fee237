package library.UI;

/**
 * start sets runMomentumEffect and stop clears it. The three-argument start uses none of its
 * arguments.
 */
public class _DragMomentum {

	public boolean runMomentumEffect = false; 
	public float momentumDeltaAbsPrev = 0; // this is for the previous rendering pass
	public float momentumDeltaAbsPrevPrev = 0; // this is for 2 rendering passes ago
	public float momentumMovement = 0;
	/**
	 * Used as a multiplier on movement, below 1.
	 */
	public float fade = 0.7f;
	
	public _DragMomentum() {
	}
	
	public void run() {
		
	}
	
	public void start() {
		runMomentumEffect = true;
		
	};
	
	public void start(float startValue, float targetValue, int duration) {
		runMomentumEffect = true;
		
	};

	public void stop() {
		runMomentumEffect = false;
	}
	
	
}
