/*
 * Stand-in for the phone's EGL (not product code). Android's EGLContext reaches its EGL through
 * natives that Robolectric never loads, so this one hands out an EGL10 that answers the questions
 * libGDX asks at start: initialize and terminate succeed, and one config with OpenGL ES 2.0 exists.
 * It sits on the test class path ahead of android-all.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                case "eglInitialize":
                case "eglTerminate":
                    return true;
                case "eglChooseConfig":
                    int[] configCount = (int[]) args[4];
                    if (configCount != null) configCount[0] = 1;
                    return true;
                default:
                    return method.getReturnType() == boolean.class ? false
                            : method.getReturnType() == int.class ? 0 : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
