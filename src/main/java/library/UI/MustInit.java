/*
 * Static rendering context for the UI classes: init must run before any CompactSprite or
 * ObjUIButton draws, since it stores the batch they use and compiles the button shader that
 * disposeShaders later releases.
 */
package library.UI;

import com.QualeTra.Snapsy.Shaders;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class MustInit {

    public static boolean dontTouchScene = false;
    public static boolean touchingDoneThisFrame = false;
    public static SpriteBatch batch;
    public static Camera camera;
    public static Matrix4 cameraMatrix;
    
    
    public static void init(SpriteBatch b, Camera cam){ //Stores the batch and camera and compiles the button effect shader
        
        batch = b;
        camera = cam;
        // Same Matrix4 object as camera.combined, not a copy.
        cameraMatrix = camera.combined;

        ObjUIButton.shader = Shaders.compileShaders(ObjUIButton.vertexShader,ObjUIButton.fragmentShader);
        
    }
    
    public static void touchingDoneThisFrame(){
        touchingDoneThisFrame = true;
    }
    
    public static void disposeShaders(){
        ObjUIButton.shader.dispose();
    }

}
