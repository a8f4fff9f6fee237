/*
 * Contract the app uses to drive the device camera through OpenGL. It covers surface lifecycle
 * callbacks, handles for the camera texture and framebuffer, shader loading with error checks, and
 * per-frame texture updates and rendering.
 */
package com.QualeTra.Snapsy;

public interface DeviceCameraControl {
    void renderCamera();
    void renderToTexture(int w);
    int getCamTexGlHandle();
    int getNewTexHandle(int w);
    int getExtOESHandle();


    void renderTexture();
    void updateTexture();

    void onSurfaceCreated();
    void onSurfaceChanged();
    void onSurfaceDestroyed();

    int getFBOHandle();
    int loadShader(String vertexShader, String fragmentShader);
    void checkError(String op);

    boolean areTexturesReady();

    void initNewTextures();
}
