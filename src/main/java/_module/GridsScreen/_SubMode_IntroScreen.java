/*
 * Runs the intro screen. render first advances the visual actions and draws the UI container, then
 * draws every background colour mesh with a shader whose u_white and u_alpha come from per-polygon
 * tween state. setTimer re-enables touch and queues a 1300 ms tween. Its callback moves on to grid
 * selection only if the intro is still active and touch has not been disabled by then.
 */
package _module.GridsScreen;

import _background.Background;

import com.QualeTra.Snapsy.MeshManager_Color;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Tween;
import com.QualeTra.Snapsy.TweenCallback_general;
import com.QualeTra.Snapsy.TweenManager;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class _SubMode_IntroScreen
{
    
    static Sprite introLogo;
    
    public static void init() {
        
        _SubMode_IntroScreen_UI.init();
        
        _SubMode_IntroScreen_VisualActions.init();
    }
    
    public static void render() {
        
        _SubMode_IntroScreen_VisualActions.run();
        
        _SubMode_IntroScreen_UI.fullScreen.render();
        
        // Draw animated figures
        Snapsy.batch.end();
        
        // The sprite batch is ended before this block and begun again after it, so raw mesh
        // drawing does not interleave with batched sprites; blending is on only for this span.
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        
        MeshManager_Color.colorShader.begin();
        MeshManager_Color.colorShader.setUniformMatrix("u_worldView", Snapsy.camMatrix);
        
        for(int i = 0; i < Background.meshArray_colorFill.size; i++) {
            // Polygons whose tween is active draw with u_white 1 and their current alpha; all
            // others draw with u_white 0 at full opacity.
            if(_SubMode_IntroScreen_VisualActions.polygons_tweenActivated[i]) {
                MeshManager_Color.colorShader.setUniformf("u_white", 1f);
                MeshManager_Color.colorShader.setUniformf("u_alpha", _SubMode_IntroScreen_VisualActions.polygons_alpha[i]);
            }else {
                MeshManager_Color.colorShader.setUniformf("u_white", 0f);
                MeshManager_Color.colorShader.setUniformf("u_alpha", 1f);
            }
            
            // Each mesh is drawn as a triangle fan over all of its vertices.
            Background.meshArray_colorFill.get(i).render(MeshManager_Color.colorShader, GL20.GL_TRIANGLE_FAN, 0, Background.meshArray_colorFill.get(i).getNumVertices());
        }
        
        MeshManager_Color.colorShader.end();
        
        Gdx.gl20.glDisable(GL20.GL_BLEND);
        
        Snapsy.batch.begin();
        
        
        
        
        
    }
    
    static void setTimer() {
        
        // Enable touch
        Vars.touchingDisabledGlobal = false;
        
        // Enable go to main screen by timer
        TweenManager.tweens.add(new Tween(new float[]{0f}, new float[]{1f}, 1300, Tween.LINEAR,
                new TweenCallback_general() {
            @Override public void action(float[] val) {}
            @Override public void callback() {
                
                // A tap may already have started the transition, which disables touch at once and
                // clears introScreenMode when it ends. Checking both flags keeps the timer from
                // starting a second transition.
                if(_MainMode_GridsScreen.introScreenMode) {
                
                if(!Vars.touchingDisabledGlobal) _SubMode_IntroScreen_UI.transitionToGridSelectScreen();
                
                }
            }
        } ) );
    }
    
    public static void dispose() {
        // Clears the UI container and all four polygon arrays; init must run again before render.
        _SubMode_IntroScreen_UI.fullScreen = null;
        
        _SubMode_IntroScreen_VisualActions.polygons_shades = null;
        _SubMode_IntroScreen_VisualActions.polygons_triggerTimes = null;
        _SubMode_IntroScreen_VisualActions.polygons_tweenActivated = null;
        _SubMode_IntroScreen_VisualActions.polygons_alpha = null;
    }
    
    public static void touchDown(int screenX, int screenY) {
        _SubMode_IntroScreen_UI.fullScreen.touchDown(screenX, screenY);
    }
    public static void touchUp(int screenX, int screenY) {
        
    }
    public static void touchDragged(int screenX, int screenY) {
        
    }
    
}
