/*
 * Draws one list entry as a sprite with a faint gloss overlay, and when the entry is selected, a
 * selection marker on top. The marker sprite is static and shared by every instance. It is created
 * by the first constructor and sized by the first setSize call, and it follows whichever item last
 * called select or setPosition while selected. A static counter gives each new instance the next
 * itemIndex. The tint from select and deSelect is kept by setAlpha.
 */
package library.UI;

import com.QualeTra.Snapsy.GfxResMain;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ObjUIListItem_Type_Grids extends ObjUIListItem_Type_general
{
	final float glossAlphaSuppress = 0.37f;
	private float scale = 1f;
	private boolean isSelected = false;
	
	float opacityRatio = 1;
	int curLayerType = -1;
	private float alpha = 1;
	
	boolean fullAlpha = true;
	
	float originalHeight = 0;
	
	public Sprite sprite;
	TextureRegion gloss;
	public static Sprite spriteSelected;
	float selectionTint = 1;
	int glossRegionYDefault;
	float glossHeightDif;
	
	public int itemIndex;
	
	
	static int counter = 0;
	
	static boolean spriteSelectedSizeBeenSetup = false;
	
	public ObjUIListItem_Type_Grids(Sprite sprite)
	{
		this.sprite = sprite;
		this.width = sprite.getWidth();
		this.height = sprite.getHeight();
		
		originalHeight = height;
		
		sprite.setOrigin(width/2, height/2);
		
		if (spriteSelected == null)
		{
			spriteSelected = GfxResMain.atlas_sprites.createSprite("lItemSelect");
			spriteSelectedSizeBeenSetup = false;
		}
		
		Sprite s = GfxResMain.atlas_sprites.createSprite("lItemGloss");
		gloss = new TextureRegion(s.getTexture(),s.getRegionX(),s.getRegionY(),s.getRegionWidth(),s.getRegionHeight());
		glossRegionYDefault = gloss.getRegionY();
		// Spare height of the gloss image beyond the item, used by setGlossPos to slide the
		// visible part.
		glossHeightDif = s.getRegionHeight() - height;
		setGlossPos(0);
		
		this.itemIndex = counter;
		counter++;
	}
	

	public void setGlossPos(float ratioOfGloss)
	{
		// Example: gloss image 100 high and item 60 high give a spare height of 40; a ratio of 0.5
		// shifts the region by (int)(40*0.5*1.1) = 22 pixels. The region height stays at the
		// constructor's height even after setSize.
		gloss.setRegionY(glossRegionYDefault+(int)(glossHeightDif*ratioOfGloss*1.1f));
		gloss.setRegionHeight((int)originalHeight);
	}
	
	public void render(float alpha)
	{
		// Uses the alpha stored by setAlpha, not the argument; an alpha of 0 skips all drawing.
		if (this.alpha!=0f)
		{
			sprite.draw(MustInit.batch);
			if (isSelected)
				spriteSelected.draw(MustInit.batch);
			
			MustInit.batch.setColor(1,1,1,this.alpha*glossAlphaSuppress);
			MustInit.batch.draw(gloss, x, y,
					width/2,height/2,
					width,height,
					scale,scale,
					0);
			
			
			// Restores opaque white so later batch draws are not faded by the gloss colour.
			MustInit.batch.setColor(1,1,1,1);
		}
	}
	
	
	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
		
		sprite.setColor(selectionTint,selectionTint,selectionTint, alpha);
	}
	
	public float getAlpha()
	{
		return alpha;
	}
	
	public float getScale()
	{
		return scale;
	}
	
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		sprite.setX(x);
		sprite.setY(y);
		
		// Only a selected item moves the shared marker, so other items cannot pull it away.
		if (isSelected)
			spriteSelected.setPosition(
					Utils.getCenteredObjectsPointPositionInContainer(spriteSelected.getWidth(),x,width)
					, Utils.getCenteredObjectsPointPositionInContainer(spriteSelected.getHeight(),y,height));
	}
	
	
	public void setScale(float scale)
	{
		this.scale = scale;
		sprite.setScale(scale);
		if (isSelected)
			spriteSelected.setScale(scale);
	}
	
	public void setSize(float width, float height)
	{
		sprite.setSize(width, height);
		
		// The shared marker is sized only once, at 36% of the first height passed here.
		if (!spriteSelectedSizeBeenSetup)
		{
			Utils.setSpriteSizeByHeight(spriteSelected, height*0.36f);
			spriteSelected.setOrigin(spriteSelected.getWidth()/2, spriteSelected.getHeight()/2);
			spriteSelectedSizeBeenSetup = true;
		}
		
		this.width = width;
		this.height = height;
		
		sprite.setOrigin(width/2,height/2);
	}
	
	
	public void select()
	{
		// Darkens the sprite to 30% brightness while keeping its current alpha.
		selectionTint = 0.3f;
		sprite.setColor(selectionTint,selectionTint,selectionTint, alpha);
		
		spriteSelected.setPosition(
				Utils.getCenteredObjectsPointPositionInContainer(spriteSelected.getWidth(),x,width)
				, Utils.getCenteredObjectsPointPositionInContainer(spriteSelected.getHeight(),y,height));
		
		isSelected = true;
	}
	
	
	public void deSelect()
	{
		// Sets the sprite colour only when the item was selected, so deselecting an unselected
		// item leaves its tint unchanged.
		if (isSelected)
		{
			selectionTint = 1f;
			sprite.setColor(selectionTint,selectionTint,selectionTint, alpha);
			isSelected = false;
		}
	}
	
	public void touchUp(int screenX)
	{
		
	}
}
