/*
 * Slider callback base whose three methods do nothing; subclasses override the ones they need, and
 * the slider calls updateAction.
 */
package library.UI;

public class ObjUISlider_Action_general {

    public void updateAction(float ratio){}

    public void updateActionTouchDownOnly(float ratio){}
    public void updateActionTouchUpOnly(float ratio){}

}
