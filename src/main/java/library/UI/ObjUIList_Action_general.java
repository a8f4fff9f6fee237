/*
 * Base list action: addItem appends a general item made from the name, and action_selection does
 * nothing unless overridden.
 */
package library.UI;

import com.badlogic.gdx.utils.Array;

public class ObjUIList_Action_general {

    public void addItem(Array<ObjUIListItem_Type_general> items, String name){
        items.add(new ObjUIListItem_Type_general(name));
    }

    public void action_selection(Array<ObjUIListItem_Type_general> items, int index){

    }
}
