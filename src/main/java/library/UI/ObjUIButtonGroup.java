/*
 * Buttons that toggle as a set: adding a button stores the group on it, so toggleOnButton can
 * clear the others before lighting itself.
 */
package library.UI;

import com.badlogic.gdx.utils.Array;

public class ObjUIButtonGroup {

    Array<ObjUIButton> buttonGroup = null;

    public ObjUIButtonGroup(){
        buttonGroup = new Array<ObjUIButton>();
    }

    public void addNewButton(ObjUIButton button){
        buttonGroup.add(button);
        button.addButtonToAGroup(this);
    }

    public void toggleOffAllButtons(){
        if(buttonGroup != null){
            for(ObjUIButton b: buttonGroup){
                b.activationAlpha = 0f;
                b.isActivatedOrToggledOn = false;
            }
        }
    }

    /**
     * Also calls deactivate, which makes render skip each button; isHidden is left unchanged.
     */
    public void toggleOffAndHideAllButtons(){
        if(buttonGroup != null){
            for(ObjUIButton b: buttonGroup){
                b.activationAlpha = 0f;
                b.isActivatedOrToggledOn = false;
                b.deactivate();
            }
        }
    }

    /**
     * Sets the flag and reactivates but leaves activationAlpha untouched, so no overlay appears.
     */
    public void toggleOnAndShowAllButtons(){
        if(buttonGroup != null){
            for(ObjUIButton b: buttonGroup){
                b.isActivatedOrToggledOn = true;
                b.activate();
            }
        }
    }
}
