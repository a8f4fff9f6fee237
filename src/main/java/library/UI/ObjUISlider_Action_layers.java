/*
 * Slider action for layers; its updateAction override does nothing with the ratio.
 */
package library.UI;

public class ObjUISlider_Action_layers extends ObjUISlider_Action_general {

    @Override
    public void updateAction(float ratio){
    }
}
