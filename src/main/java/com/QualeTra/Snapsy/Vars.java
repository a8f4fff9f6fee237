/*
 * Global constants and shared mutable state read from across the app: math constants, screen sizes
 * read once from Gdx.graphics with values derived from them, a shared ShapeRenderer and Random,
 * and simple flags and text slots.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Random;

public class Vars {
    
    public static final String programName = "Snapsy";
    
    
    public static final float pi = 3.1415926535897932385f;
    public static final float twoPi = 2f*pi;
    public static final float piHalf = pi*0.5f;
    public static final float degToRad = (2f*pi)/360f;
    
    //Screen dimensions
    public static final float sW = Gdx.graphics.getWidth();
    /**
     * sW and sH are read once, when Vars is first loaded, so that must happen after Gdx.graphics
     * is set up; later resizes do not change them.
     */
    public static final float sH = Gdx.graphics.getHeight();
    
    public static final float sWDiv2 = sW/2f;
    public static final float sHDiv2 = sH/2f;
    
    public static final int sWint = (int)sW; public static final int sHint = (int)sH;
    
    public static final float sBiggerSide = (sH > sW) ? sH : sW;
    
    /**
     * Shifting right by one halves the truncated size, e.g. a width of 1081 gives 540.
     */
    public static final int screenCentreX = sWint >> 1;
    public static final int screenCentreY = sHint >> 1;
    
    public static final float screenRatio = sW/sH;
    
    public static final float screenPaddingHorizRatio = 0.08f;
    public static final float screenPaddingVertRatio = 0.09f;
    
    public static String writeThis1 = "a";
    public static String writeThis2 = "b";
    public static String writeThis3 = "c";

    static int writeThisPadding20left = 20;
    /**
     * Each is sHint minus a fixed step, e.g. with sH 1080 these are 1060, 1040, 1020 and 1000.
     */
    static int writeThisPadding20 = sHint - 20;
    static int writeThisPadding40 = sHint - 40;
    static int writeThisPadding60 = sHint - 60;
    static int writeThisPadding80 = sHint - 80;
    
    /**
     * Built at class load, which needs a live GL context.
     */
    public static ShapeRenderer shapeRenderer = new ShapeRenderer();
    
    public static Random randomizer = new Random();

    public static boolean touchingDisabledGlobal = false;
    
    public static int sceneTransitionFadeDuration = 430;

    
    public static boolean isDebugOn = false;

    public static boolean dontShowGuide1 = false;
    public static boolean dontShowGuide2 = false;
}
