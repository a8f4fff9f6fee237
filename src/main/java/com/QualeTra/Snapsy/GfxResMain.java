/*
 * Holds the UI's shared fonts and sprite atlas in static fields, picks their sizes from the screen
 * density, and places sprites at screen edges or in the centre. loadUISpecific fills the fields
 * and disposeAll releases them, so disposeAll needs loadUISpecific to have run first. The
 * positioning helpers read the screen size from Vars.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import library.UI.CompactSprite;

public class GfxResMain {

    public static TextureAtlas atlas_sprites;

    public static BitmapFont smallFontLight, smallFontBold, normalFontBold, countingFont;



    public static int screenSizing;


    /**
     * Computed once, when the class is loaded, by scaling the libGDX density. It reads
     * Gdx.graphics, so the class must not be loaded before the libGDX backend is running.
     */
    static int screenDpi = (int)(155 * Gdx.graphics.getDensity());
    static{
        GfxResMain.screenSizing = 0;
    }

    public static void loadTextures() {


    }

    public static void loadUISpecific() {

        // Density 2.0 gives screenDpi 310, which is at most 320 and keeps the smaller fonts.
        // Density 3.0 gives 465 and selects the larger set.
        if(screenDpi <= 320) {
            screenSizing = 0;
        }
        else {
            screenSizing = 1;
        }

        //choose what font to load based on resolution
        switch (screenSizing) {
            case 0:
                smallFontLight = new BitmapFont(Gdx.files.internal("fonts/small_light.fnt"));
                smallFontBold = new BitmapFont(Gdx.files.internal("fonts/small_bold.fnt"));
                normalFontBold = new BitmapFont(Gdx.files.internal("fonts/normal_bold.fnt"));


                atlas_sprites = new TextureAtlas(Gdx.files.internal("spritesSm.atlas"));
                break;


            // The larger set moves each font up one size and also switches Units to its medium
            // level. Both cases load the same sprite atlas.
            case 1:
                smallFontLight = new BitmapFont(Gdx.files.internal("fonts/normal_light.fnt"));
                smallFontBold = new BitmapFont(Gdx.files.internal("fonts/normal_bold.fnt"));
                normalFontBold = new BitmapFont(Gdx.files.internal("fonts/large_bold.fnt"));

                atlas_sprites = new TextureAtlas(Gdx.files.internal("spritesSm.atlas"));
                Units.setUnitsAsMediumLevel();
                break;
        }


        countingFont = new BitmapFont(Gdx.files.internal("fonts/fontCounting.fnt"));

        // Linear filtering in both directions lets the counting font's glyph texture scale
        // smoothly.
        countingFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }


    /**
     * Every field is dereferenced here, so calling this before loadUISpecific throws a
     * NullPointerException.
     */
    public static void disposeAll() {

        smallFontLight.dispose();
        smallFontBold.dispose();
        normalFontBold.dispose();
        countingFont.dispose();
        atlas_sprites.dispose();

    }

    public static CompactSprite createCompactSprite(String source) {
        TextureAtlas.AtlasRegion atlRegion = GfxResMain.atlas_sprites.findRegion("introLogo");
        return new CompactSprite(atlRegion.getTexture(), atlRegion.getRegionX(), atlRegion.getRegionY(), atlRegion.getRegionWidth(), atlRegion.getRegionHeight());
    }


    /**
     * Horizontal 1 centres the sprite and 2 right-aligns it against Vars.sWint; vertical 1 centres
     * it and 2 top-aligns it against Vars.sHint. Any other value falls to the default and pins the
     * sprite to the left or bottom edge. Width and height are multiplied by the sprite's scale, so
     * the scaled size is placed.
     */
    public static void positionSprite(Sprite sprite, int horizontally, int vertically) {
        switch(horizontally) {
            default:
                //left
                sprite.setX(0);
                break;

            case 1:
                //center
                sprite.setX((Vars.sWint - sprite.getWidth() * sprite.getScaleX()) / 2);
                break;
            case 2:
                //right
                sprite.setX(Vars.sWint - sprite.getWidth() * sprite.getScaleX());
                break;
        }


        switch(vertically) {
            default:
                //bottom
                sprite.setY(0);
                break;

            case 1:
                //centre
                sprite.setY((Vars.sHint - sprite.getHeight() * sprite.getScaleY()) / 2);
                break;
            case 2:
                //top
                sprite.setY(Vars.sHint - sprite.getHeight() * sprite.getScaleY());
                break;
        }

    }

    /**
     * Uses the same codes as positionSprite, but applies no scale and halves with a shift, so an
     * odd leftover loses its half pixel. A screen width of 1080 and a sprite width of 201 put x at
     * 439.
     */
    public static void positionCompactSprite(CompactSprite sprite, int horizontally, int vertically) {
        switch(horizontally) {
            default:
                //left
                sprite.x = 0;
                break;

            case 1:
                //center
                sprite.x = (Vars.sWint - sprite.width) >> 1;
                break;
            case 2:
                //right
                sprite.x = Vars.sWint - sprite.width;
                break;
        }


        switch(vertically) {
            default:
                //bottom
                sprite.y = 0;
                break;

            case 1:
                //centre
                sprite.y = (Vars.sHint - sprite.height) >> 1;
                break;
            case 2:
                //top
                sprite.y = Vars.sHint - sprite.height;
                break;
        }
    }
}
