/*
 * Shows a vertically scrolling, scissor-clipped list of items inside a parent toolbar, with a thin
 * scrollbar on its right edge. Each add, swap or remove changes the items array and then calls
 * updateContent, which clamps the scroll offset, places every item and then updates the scrollbar.
 * Touch input runs touchDown, then touchDragged, then touchUp: a drag scrolls the list, and a
 * short movement counts as a tap that selects the item under the finger. The action object builds
 * named items and is told about each selection.
 */
package library.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class ObjUIList
{
	Rectangle scissors;
	
	public int currentlySelectedItem = 0;
	
	
	float scrollbarHeight;
	float scrollbarPosX,scrollbarPosY;
	
	/**
	 * Item positions rise with this value; it is held between 0 and totalHeight-height.
	 */
	float offSetY = 0;		// y offset of the whole list so when it's bigger than the list it can be possible to scroll
	float trackRatioReal = 0;		// offSetY / (totalHeight-height)  so not by percent of the whole list
	float totalHeight = 0;
	
	
	boolean allowTouchDragging = false;
	float startDragPosY = 0;
	/**
	 * Set to 0 on touchDown and only updated while dragging, so a tap with no drag leaves it at 0.
	 */
	float dragDelta = 0;		// used to determine how much the user has moved its finger, to trigger or not the currently selected layer
	float dragDeltaTrigger = 0;
	float touchDownOffsetY = 0;
	
	ObjUIList_Action_general action;
	
	
	
	/// list window
	int width;
	float height;
	float localY;		// y position of the list in the parent toolbar
	
	float globalX;
	float globalY1;
	float globalY0;
	
	float parentX;
	
	public Array <ObjUIListItem_Type_general> items;

	/// Object list specific
	float layerHeight;

	/**
	 * Scissor box in whole pixels as x, bottom y, width, height, built once from the constructor's
	 * geometry.
	 */
	int[] clipBounds;
	
	
	// scrollbar visual
	Texture scrollbar;
	Texture scrollbarBg;
	
	
	
	public ObjUIList(float localX, float localY, float parentX, float parentY,
			int width, float height, float layerHeight, ObjUIList_Action_general action)
	{
		this.action = action;
		
		this.width = width;
		this.height = height;
		this.localY = localY;
		globalX = parentX+localX;
		globalY1 = parentY-localY;
		globalY0 = globalY1-height;
		this.parentX = parentX;
		items = new Array <ObjUIListItem_Type_general>();
		this.layerHeight = layerHeight;
		// A tap is recognised only when the finger moved less than half an item's height.
		dragDeltaTrigger = layerHeight/2;
		
		clipBounds = new int[] {(int)globalX,(int)(globalY1-height),width,(int)height};
		
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(1f, 1f, 1f, 0.9f);
		pixmap.drawPixel(0, 0);
		this.scrollbar = new Texture(pixmap);
		pixmap.dispose();
		
		pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(0f, 0f, 0f, 0.1f);
		pixmap.drawPixel(0, 0);
		this.scrollbarBg = new Texture(pixmap);
		pixmap.dispose();
		
		// Runs on the empty list so the scrollbar fields are set before the first render.
		updateContent();
	}
	
	public void render(ObjUIContainer toolbar, float alpha)
	{
		// Flushing before the scissor test is enabled keeps earlier batched draws from being
		// clipped.
		MustInit.batch.flush();
		Gdx.gl20.glEnable(GL20.GL_SCISSOR_TEST);
		
		// In offset mode the clip box moves with the toolbar's camera offset, so it stays over the
		// list on screen.
		if (toolbar.isCameraInOffsetMode)
			Gdx.gl20.glScissor(clipBounds[0]+(int)toolbar.cameraOffsetX, clipBounds[1]+(int)toolbar.cameraOffsetY, clipBounds[2], clipBounds[3]);
		else
			Gdx.gl20.glScissor(clipBounds[0], clipBounds[1], clipBounds[2], clipBounds[3]);
		
		for (int i=0;i<items.size;i++)
			items.get(i).render(alpha);
		
		// This second flush draws the items while the scissor test is still on; the scrollbar is
		// then drawn unclipped.
		MustInit.batch.flush();
		Gdx.gl20.glDisable(GL20.GL_SCISSOR_TEST);
		
		MustInit.batch.draw(scrollbar, scrollbarPosX,scrollbarPosY, 2,scrollbarHeight);
	}
	
	
	
	/// ----------------------------------------------------------------------------------------------------------------------------- //
	/// --------------------         Update method
	/// ----------------------------------------------------------------------------------------------------------------------------- //
	
	
	public void updateContent()
	{
		totalHeight = items.size*layerHeight;
		// A list that lost items keeps its offset inside the new scroll range.
		if (offSetY>totalHeight-height)
			offSetY = totalHeight-height;
		// This check must come after the upper clamp: a list shorter than its window gives a
		// negative upper limit, which this resets to 0.
		if (offSetY<0)
			offSetY = 0;
		
		// now position items
		for (int i=0;i<items.size;i++)
		{
			
			// The last item's top sits at globalY1 when the offset is 0. Example: 5 items of
			// height 20 in a 60-high window, globalY1 500: item 4 is at 480 and item 0 at 400,
			// below the window's bottom at 440; with offset 40 item 0 rises to 440.
			items.get(i).setPosition(globalX, offSetY+globalY1-totalHeight+i*layerHeight);
		}
		
		updateScrollbar();
	}
	
	public void updateScrollbar()
	{
		// A totalHeight of 0 gives Infinity, which the check below turns into a hidden bar of
		// height 0.
		float scrollbarSizeRatio = height/totalHeight;		// no need to check totalHeight is 0 :)
		
		if (scrollbarSizeRatio>1)
			scrollbarSizeRatio = 0;
		
		scrollbarHeight = height*scrollbarSizeRatio;
		
		float scrollbarVoidHeight = height - scrollbarHeight;
		
		scrollbarPosX = globalX+width-2;
		// Ratio 0 puts the bar at the top of its track and 1 at the bottom. Example: height 60,
		// totalHeight 100 gives a bar 36 high and a free track of 24.
		scrollbarPosY = globalY1-scrollbarHeight-trackRatioReal*scrollbarVoidHeight;
	}
	
	
	public void addItem(String name)
	{
		// The action is expected to append the new item to the array it is given.
		action.addItem(items, name);
		
		updateContent();
	}
	
	public void addItem(ObjUIListItem_Type_general item)
	{
		items.add(item);
		updateContent();
	}
	
	
	public void swapItems(int index1, int index2)
	{
		items.swap(index1, index2);
		
		updateContent();
	}
	
	public void removeItem(int index)
	{
		// An index past the last item is ignored, and the layout is left as it was.
		if (items.size!=0 && index<=items.size-1)
		{
			items.removeIndex(index);
			updateContent();
		}
	}
	
	
	public void removeAllItems()
	{
		items.clear();
		updateContent();
	}
	
	
	public void touchDown(int screenX, int screenY)
	{
		if (Utils.isAreaPressed(screenX, screenY, globalX,globalY1-height,width,height))
		{
			allowTouchDragging = true;
			dragDelta = 0;
			startDragPosY = screenY;
			touchDownOffsetY = offSetY;
		}
	}
	
	public void touchDragged(int screenX, int screenY)
	{
		if (allowTouchDragging)
		{
			dragDelta = Math.abs(-startDragPosY + screenY);
			
			// The offset moves by the same distance as the finger, measured from the offset saved
			// on touchDown.
			offSetY = touchDownOffsetY - startDragPosY + screenY;
			
			if (offSetY>totalHeight-height)
				offSetY = totalHeight-height;
			
			if (offSetY<0)
				offSetY = 0;
			
			// A list that exactly fills the window has no scroll range, and its ratio stays 0.
			trackRatioReal = totalHeight>height ? offSetY/(totalHeight-height) : 0;
			updateContent();
		}
	}
	
	public void touchUp(int screenX, int screenY)
	{
		allowTouchDragging = false;
		
		if (dragDelta<dragDeltaTrigger)
		{
			if (Utils.isAreaPressed(screenX,screenY, globalX,globalY1-height,width,height))
			{
				for (int i=0;i<items.size;i++)
				{
					// The bounds are strict, so a tap exactly on an item's edge hits no item; the
					// first match is handled and the loop returns.
					if (screenY>items.get(i).y && screenY<items.get(i).y+layerHeight)
					{
						activateItem(i);
						items.get(i).touchUp(screenX);
						return;
					}
				}
				
			}
		}
	}
	
	private void activateItem(int target)
	{
		// The action is told of the selection before the items change their look; exactly one item
		// is then selected and all others deselected.
		action.action_selection(items, target);
		
		for (int i=0;i<items.size;i++)
		{
			if (i==target)
				items.get(i).select();
			else
				items.get(i).deSelect();
		}
	}
	
	
}
