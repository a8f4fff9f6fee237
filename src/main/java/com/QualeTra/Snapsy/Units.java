/*
 * Holds scale-dependent integer sizes as mutable statics, each defaulting to the point value in
 * its name. Each of the two setters overwrites all of them with larger values; neither depends on
 * the current values, and no method restores the defaults.
 */
package com.QualeTra.Snapsy;

public class Units {


	public static int  unit_1pt  = 1;
	public static int  unit_2pt  = 2;
	public static int  unit_3pt  = 3;
	public static int  unit_4pt  = 4;
	public static int  unit_6pt  = 6;
	public static int  unit_8pt  = 8;
	public static int  unit_12pt  = 12;
	public static int  unit_16pt  = 16;
	public static int  unit_20pt  = 20;
	public static int  unit_30pt  = 30;
	public static int  unit_31pt  = 31;
	public static int  unit_60pt  = 60;
	
	/**
	 * Each value is about 1.5 times its default; for example, 12 becomes 18 and 60 becomes 90.
	 */
	public static void setUnitsAsMediumLevel(){
		 unit_1pt  = 1;
		 unit_2pt  = 3;
		 unit_3pt  = 5;
		 unit_4pt  = 6;
		 unit_6pt  = 9;
		 unit_8pt  = 12;
		 unit_12pt  = 18;
		 unit_16pt  = 24;
		 unit_20pt  = 30;
		 unit_30pt  = 45;
		 unit_31pt  = 46;
		 unit_60pt  = 90;
		}
	
	/**
	 * Each value is about 2.25 times its default; for example, 16 becomes 36 and 60 becomes 135.
	 */
	public static void setUnitsAsLargeLevel(){
		 unit_1pt  = 2;
		 unit_2pt  = 5;
		 unit_3pt  = 8;
		 unit_4pt  = 9;
		 unit_6pt  = 14;
		 unit_8pt  = 18;
		 unit_12pt  = 27;
		 unit_16pt  = 36;
		 unit_20pt  = 45;
		 unit_30pt  = 68;
		 unit_31pt  = 69;
		 unit_60pt  = 135;
		}
	
}
