/*
 * Forwards the about screen's lifecycle and input to the two containers built by
 * _SubMode_AboutScreen_UI. The scrollable content is rendered first and the bottom bar after it.
 * Only touchDown reaches the bottom bar, while drag and release go to the scrollable container
 * alone.
 */
package _module.GridsScreen;

public class _SubMode_AboutScreen {
    
    public static void init() {
        _SubMode_AboutScreen_UI.init();
    }
    public static void render() {
        _SubMode_AboutScreen_UI.containerScrollable.render();
        
        _SubMode_AboutScreen_UI.bottom.render();
    }
    
    public static void touchDown(int screenX, int screenY) {
        _SubMode_AboutScreen_UI.containerScrollable.touchDown(screenX, screenY);
        _SubMode_AboutScreen_UI.bottom.touchDown(screenX, screenY);
    }
    public static void touchDragged(int screenX, int screenY) {
        _SubMode_AboutScreen_UI.containerScrollable.touchDragged(screenX, screenY);
    }
    public static void touchUp(int screenX, int screenY) {
        _SubMode_AboutScreen_UI.containerScrollable.touchUp(screenX, screenY);
    }
    
    /**
     * Both references become null, so init must run again before any render or touch call.
     */
    public static void dispose() {
        _SubMode_AboutScreen_UI.containerScrollable = null;
        _SubMode_AboutScreen_UI.bottom = null;
    }
}
