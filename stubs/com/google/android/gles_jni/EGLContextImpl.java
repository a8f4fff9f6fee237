/*
 * Stand-in for the phone's EGL context (not product code): EGL10's constants build one of these,
 * and Android's own would load the native GL implementation. This one holds no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
