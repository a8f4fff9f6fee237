/*
 * Holds a list item's position, size, name and selection flag; render and touchUp do nothing, and
 * subclasses override them to draw and react to taps.
 */
package library.UI;

public class ObjUIListItem_Type_general
{
	float width,height;
	float x=0,y=0;
	String layerName;
	
	
	private boolean isSelected = false;
	
	
	public ObjUIListItem_Type_general()
	{
		
	}
	
	public ObjUIListItem_Type_general(String newName)
	{
		super();
		width = 200;
		height = 20;
		layerName = newName;
	}
	
	
	public void render(float alpha)
	{
		
	}
	
	
	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
		
		
	}
	
	
	public void select()
	{
		isSelected = true;
	}
	
	public void deSelect()
	{
		isSelected = false;
	}
	
	public void touchUp(int screenX)
	{
		
	}
}
