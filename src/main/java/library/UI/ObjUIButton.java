/*
 * A tappable UI sprite with an optional flash effect. Construction copies the sprite, links the
 * ButtonAction back to this button and takes an ID from a static counter. activateButtonTween
 * calls action() once and adds a shared tween fading activationAlpha from 1 to 0, then postAction;
 * while it runs, the ID stays in activeButtonIDs so another activation only restarts the fade.
 * render draws the sprite and, while activationAlpha is above zero and the effect is on, draws it
 * again through the inverting shader MustInit.init compiles.
 */
package library.UI;

import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

public class ObjUIButton {
    
    Sprite sprite;
    public float x;
    public float y;
    public float width;
    public float height;
    ButtonAction action;
    int buttonsLoaded;
    /**
     * Strength of the shader overlay; 0 means render draws no overlay.
     */
    float activationAlpha = 0;
    public boolean isActivatedOrToggledOn;
    public static ShaderProgram shader;
    final static public int NORMAL = 0;
    final static public int TOGGLE = 1;
    final static public int CONTINUOUS = 2;
    public int type = NORMAL;
    boolean isWithEffect = false;
    final public static String vertexShader = "attribute vec4 a_position;\n" +
        "attribute vec2 a_texCoord0;\n" +
        "uniform mat4 u_projTrans;\n" +
        "varying vec2 texCoord;\n" +
        "void main() {\n" +
        "  texCoord = a_texCoord0;\n" +
        "  gl_Position =  u_projTrans * a_position;\n" +
        "}";
    /**
     * Pixels with alpha at or above 0.30 get inverted RGB at u_alpha; fainter ones turn white with
     * alpha scaled by 1/0.30, e.g. texture alpha 0.15 and u_alpha 1 give 0.5; fully transparent
     * pixels stay transparent.
     */
    final static public String fragmentShader =
        "precision mediump float;\n" +
        "uniform sampler2D u_texture;\n" +
        "varying vec2 texCoord;\n" +
        "uniform float u_alpha;\n" +
        "void main()\n" +
        "{\n" +
        "vec4 tex = texture2D(u_texture,texCoord);\n" +
        "const float alphaTrigger = 0.30;\n" +
        "if (tex.w > 0.0){\n" +
              "if (tex.w < alphaTrigger){\n" +
                    "gl_FragColor = vec4(1.0, 1.0, 1.0, tex.w * u_alpha / alphaTrigger);\n" +
              "}else{" +
                    "gl_FragColor = vec4(1.0-tex.x, 1.0-tex.y, 1.0-tex.z, u_alpha);\n" +
              "}" +
        "}else{" +
        "gl_FragColor = vec4(0,0,0,0);\n" +
        "}" +
        "}";

    public boolean deactivated = false;
    public boolean isHidden = false;
    /**
     * Shared by all buttons: IDs whose fade tween is still running.
     */
    static Array<Integer> activeButtonIDs = new Array<Integer>();
    int buttonID = 0; //Automatically generated ID to register each button individually depending on its instantiaion order
    static int counter = 0;

    public ObjUIButton(Sprite tex, ButtonAction act, float bX, float bY, int type, boolean withEffect){
        this.sprite = new Sprite(tex);
        action = act;
        action.addButtonReference(this);
        
        buttonsLoaded = 0;
        x = bX; y = bY;
        // Taken from the source sprite's size; setScale changes only the drawn sprite, not these
        // fields.
        width = tex.getWidth(); height = tex.getHeight();
        sprite.setX(x); sprite.setY(y);
        // Centred origin makes setScale scale around the middle.
        sprite.setOrigin(width*0.5f,height*0.5f);
        this.type = type;
        this.isWithEffect = withEffect;

        buttonID = counter;
        counter += 1;
    }
    
    public void setScale(float scXY){
        sprite.setScale(scXY);
    }
    
    /**
     * Grows the box on every side without moving the sprite, e.g. padding 10 on a 64x64 button at
     * (100,100) gives (90,90) sized 84x84.
     */
    public void addTouchPadding(int paddingFromAllSides){
        x -= paddingFromAllSides;
        y -= paddingFromAllSides;
        width += paddingFromAllSides<<1;
        height += paddingFromAllSides<<1;
        
    }

    ObjUIButtonGroup buttonGroup = null;

    public void addButtonToAGroup(ObjUIButtonGroup group){
        buttonGroup = group;
    }

    public void toggleOnButton(){
        // Acts only when the overlay is fully off; the group is cleared first, which also zeroes
        // this button, before it is set on.
        if(activationAlpha == 0){
            if(buttonGroup != null){
                buttonGroup.toggleOffAllButtons();
            }
            activationAlpha = 1;
            isActivatedOrToggledOn = true;
            activate();
        }
        
    }

    public void toggleOffAndOnAllOtherButtonsIfInGroup(){
        // Re-enables the other group members; this button's overlay is then cleared.
        if(buttonGroup != null){ //If in a group of buttons, those buttons are turned and shown on... if not in a group, there is no effect in other buttons
            buttonGroup.toggleOnAndShowAllButtons();
        }
        isActivatedOrToggledOn = false;
        activationAlpha = 0f;
    }

    public void deactivate(){
        deactivated = true;
    }

    public void activate(){
        deactivated = false;
    }

    public void hide(){
        isHidden = true;
    }

    public void show(){
        isHidden = false;
    }

    public void setButtonAlpha(float alpha){
        sprite.setColor(1f,1f,1f, alpha); //Final button alpha, not the activation shader effect
    }
    
    public void render(){
        if(!deactivated && !isHidden){
            sprite.draw(MustInit.batch);
            // A second pass draws the same sprite through the shader on top, then the batch goes
            // back to its default shader.
            if(activationAlpha > 0 && isWithEffect){
                MustInit.batch.setShader(shader);
                shader.setUniformf("u_alpha",activationAlpha);
                sprite.draw(MustInit.batch);
                MustInit.batch.setShader(null);
            }
        }
    }
    
    public void activateButtonTween() {
        boolean isAlreadyOnList = false;
        int ii;
        for( ii=0; ii<activeButtonIDs.size; ii++){
            if(this.buttonID == activeButtonIDs.get(ii).intValue()){
                isAlreadyOnList = true;
                break;
            }
        }
        // Repeat activations during the fade restart the tween found by its tags below, without
        // calling action() again.
        if(isAlreadyOnList){
            //Restart the running fade tween of this button
            for(ii=0; ii<TweenManager.tweens.size; ii++){
                // ID_BUTTON together with IDObject identifies this button's fade, as tagged after
                // creation below.
                if(TweenManager.tweens.get(ii).IDtype == Tween.ID_BUTTON && TweenManager.tweens.get(ii).IDObject == this){
                    TweenManager.tweens.get(ii).restart();
                    break;
                }
            }
            return;
        }
        activeButtonIDs.add(buttonID);
        
        // Fires before the tween is added, once per activation that is not a restart.
        action.action();

        // Fades activationAlpha from 1 to 0 over 400 tween units; on finish, postAction runs and
        // the ID leaves activeButtonIDs so the next tap starts a new fade.
        TweenManager.tweens.add(new Tween(
                new float[] {1},
                new float[] {0},
                400,
                Tween.OUTQUART,
                new TweenCallback_general(this){
            
                    public void action(float[] val){
            
                        ((ObjUIButton)object).activationAlpha = val[0];
                    }
        
                    public void callback(){
                        ((ObjUIButton)object).action.postAction();
                        for(int ii=0; ii<ObjUIButton.activeButtonIDs.size; ii++){
                            if(((ObjUIButton)object).buttonID == ObjUIButton.activeButtonIDs.get(ii).intValue()){
                                ObjUIButton.activeButtonIDs.removeIndex(ii);
                                break;
                            }
                        }
                    }
                }
        ));
        // Tags the just-added last tween so the restart search above can find it.
        TweenManager.tweens.get(TweenManager.tweens.size-1).IDtype = Tween.ID_BUTTON;
        TweenManager.tweens.get(TweenManager.tweens.size-1).IDObject = this;
    }
}
