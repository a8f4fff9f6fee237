/*
 * Draws one texture region at x, y through the shared MustInit.batch, with an optional per-sprite
 * alpha. Either constructor builds its own TextureRegion, keeping only texture, offsets and size.
 */
package library.UI;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CompactSprite {
    
    TextureRegion region;
    public float x = 0;
    public float y = 0;
    private float alpha = 1;
    public int width;
    public int height;
    boolean fullAlpha = true;
    float tempAlpha;
    
    public CompactSprite(Texture tex, int rx, int ry, int rwidth, int rheight){
        this.width = rwidth;
        this.height = rheight;
        region = new TextureRegion(tex, rx, ry, rwidth, rheight);
    }
    
    public CompactSprite(Sprite spr){
        width = spr.getRegionWidth();
        height = spr.getRegionHeight();
        region = new TextureRegion(spr.getTexture(), spr.getRegionX(), spr.getRegionY(), spr.getRegionWidth(), spr.getRegionHeight()); //The region is the same, but this is not a referenced sprite member
    }
    
    public void draw(){
        if(fullAlpha == true){
            MustInit.batch.draw(region, x, y);
        }else{
            // Saves the batch alpha, draws tinted, then puts the saved alpha back so later draws
            // keep it; RGB is set to white in both calls.
            tempAlpha = MustInit.batch.getColor().a;
            MustInit.batch.setColor(1f, 1f, 1f, alpha);
            MustInit.batch.draw(region, x, y);
            MustInit.batch.setColor(1f, 1f, 1f, tempAlpha);
        }
    }

    public void setAlpha(float alpha){
        this.alpha = alpha;
        // Exact comparison: any other value, e.g. 0.999, takes the tinted path in draw.
        if(this.alpha == 1f){
            this.fullAlpha = true;
        }else{
            this.fullAlpha = false;
        }
    }
}
