/*
 * Provides empty action and callback hooks for tweens to override, plus index or object fields set
 * by the constructors.
 */
package com.QualeTra.Snapsy;

public class TweenCallback_general {
	protected int index;
	protected Object object;

	public TweenCallback_general() {

	}
	
	public TweenCallback_general(int index) {
		this.index = index;
	}
	
	public TweenCallback_general(Object object) {
		this.object = object;
	}
	
	public void action(float[] val){
		
	}
	public void callback(){
		
	}
}
