package _module.CameraScreen;

import com.QualeTra.Snapsy.Utils;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.utils.Array;

public class UtilsLocal {

	
	/**
	 * Returns 8 points (16 floats) of a shape that grows from a centred diamond at 0 to the full
	 * screen at 1. The branch switches when the side points reach the screen edge, at sWDiv2*t =
	 * sWDiv2 - sHDiv2. For example, at 1920x1080 this gives 960*t < 420, so t < 0.4375. When sW <=
	 * sH the threshold is not positive, and only the second branch runs.
	 */
	public static float[] getLozengeVertsByProgressionRatio(float transitionVal){

		float sidePtTrackLen = Vars.sWDiv2;//not latitude theta or anything, just the radial-like distance from origin at side pt
		float sidePtTrackLenBeforeSwitchDirection = Vars.sWDiv2-Vars.sHDiv2;
		float[] tempVerts;
		if (Vars.sWDiv2 * transitionVal < sidePtTrackLenBeforeSwitchDirection ){
			// Side points are doubled so that both branches return the same vertex count.
			tempVerts = new float[]{
					Utils.getTransitionalValue(Vars.sWDiv2, 0, transitionVal),0,   //toppt
					Utils.getTransitionalValue(Vars.sWDiv2, Vars.sW, transitionVal),0,
					Utils.getTransitionalValue(Vars.sWDiv2+Vars.sHDiv2,Vars.sW+Vars.sHDiv2, transitionVal),Vars.sHDiv2,
					Utils.getTransitionalValue(Vars.sWDiv2+Vars.sHDiv2,Vars.sW+Vars.sHDiv2, transitionVal),Vars.sHDiv2,
					Utils.getTransitionalValue(Vars.sWDiv2,Vars.sW, transitionVal),Vars.sH,
					Utils.getTransitionalValue(Vars.sWDiv2,0, transitionVal),Vars.sH,
					Utils.getTransitionalValue(Vars.sWDiv2-Vars.sHDiv2,-Vars.sHDiv2, transitionVal),Vars.sHDiv2,
					Utils.getTransitionalValue(Vars.sWDiv2-Vars.sHDiv2,-Vars.sHDiv2, transitionVal),Vars.sHDiv2
					};
		}else{
			// Side points are pinned to x=0 and x=sW and spread apart vertically toward the
			// corners.
			tempVerts = new float[]{
					Utils.getTransitionalValue(Vars.sWDiv2, 0, transitionVal),0,  //toppt
					Utils.getTransitionalValue(Vars.sWDiv2, Vars.sW, transitionVal),0, 
					Vars.sW,Utils.getTransitionalValue(sidePtTrackLen, 0 , transitionVal), //rightpt
					Vars.sW,Utils.getTransitionalValue( Vars.sH-sidePtTrackLen, Vars.sH , transitionVal), //rightpt
					Utils.getTransitionalValue(Vars.sWDiv2, Vars.sW, transitionVal),Vars.sH,
					Utils.getTransitionalValue(Vars.sWDiv2, 0, transitionVal),Vars.sH,
					0,Utils.getTransitionalValue( Vars.sH-sidePtTrackLen, Vars.sH, transitionVal), //leftpt
					0,Utils.getTransitionalValue(sidePtTrackLen, 0, transitionVal)  //leftpt 
					};											
		}
		return tempVerts;
	}
	
	
	/*
	This method creates a pointers structure, where the top level has total number of steps.
	the lower levels hold the pointers to index positions in an uncompressed array of polygons.
	 */
	public static Array <Array <Integer>> getIndexPointers(int[] shadeNumbering, int shadeStepsMaxLocal){
		// Groups polygon indices by step: bucket i lists every ii where shadeNumbering[ii] == i.
		// For example, {1,0,1} with 2 steps gives [[1],[0,2]]. Values outside
		// 0..shadeStepsMaxLocal-1 are dropped, and a step with no polygons gets an empty bucket.
		Array <Array <Integer>> stepIndexes = new Array <Array <Integer>> (shadeStepsMaxLocal);
		for (int i = 0; i < shadeStepsMaxLocal; i++){
			stepIndexes.add(new Array <Integer> (64));
		}
		for (int i = 0; i < shadeStepsMaxLocal; i++){
			for (int ii = 0; ii < shadeNumbering.length; ii++){
				if (shadeNumbering[ii] == i){//in other words, only if it is i, put the correct pointer at index.
					stepIndexes.get(i).add(ii);
				}
			}
		}
		return stepIndexes;
	}	
	
	
	
}
