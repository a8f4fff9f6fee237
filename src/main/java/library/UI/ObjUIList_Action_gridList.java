/*
 * Grid-list action with an addItem overload that takes a CompactSprite and a selection override;
 * both bodies are empty, so neither changes the items array.
 */
package library.UI;

import com.badlogic.gdx.utils.Array;

public class ObjUIList_Action_gridList extends ObjUIList_Action_general{

    public void addItem(Array<ObjUIListItem_Type_general> items, String name, CompactSprite sprite){
    }



    @Override
    public void action_selection(Array<ObjUIListItem_Type_general> items, int index) {
    }
}
