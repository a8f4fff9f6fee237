package library.UI;

/**
 * Buttons override the empty hooks. action runs when a press starts the fade tween, postAction
 * when that tween finishes.
 */
public class ButtonAction {
    
    public ObjUIButton button;
    protected void addButtonReference(ObjUIButton b){
        button = b;
    }
    
    public void action(){ //To be overridden by buttons
    
    }
    public void touchUpAction(){
    
    }
    public void postAction(){ //To be overridden by buttons
    
    }
}
