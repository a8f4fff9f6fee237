/*
 * Opens the first back-facing camera and streams its preview into an external OES texture through
 * a SurfaceTexture. It also sets up a 2048x2048 RGBA texture and a framebuffer for drawing
 * captures. The calls must come in order: onSurfaceCreated opens the camera, onSurfaceChanged
 * copies the preview size into RendersAndUtils, and initNewTextures builds the GL objects and
 * starts the preview. After that, updateTexture runs once per frame, and onSurfaceDestroyed
 * releases everything. Failures to open or attach the camera go to ErrorPage.
 */
package com.QualeTra.Snapsy;

import _errorPage.ErrorPage;
import _module.CameraScreen.RendersAndUtils;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

import java.io.IOException;
import java.nio.IntBuffer;

/**
 * The back camera, its preview streaming into an OES texture, and the 2048x2048 capture texture
 * with the framebuffer that draws into it. Every call comes from the GL thread.
 */
public class CameraController implements DeviceCameraControl {

	/**
	 * Null until a back camera opens, and again after onSurfaceDestroyed or a failed open; every
	 * method that uses it checks first.
	 */
	Camera camera;
	SurfaceTexture surfaceTexture;
	/**
	 * textures holds two names: index 0 is the OES preview texture and index 1 the 2048x2048
	 * capture texture. frameBuffer holds one framebuffer name.
	 */
	IntBuffer textures, frameBuffer;

	/**
	 * The activity makes its controller; the camera itself opens in onSurfaceCreated.
	 */
	public CameraController(MainActivity activity) {
	}

	@Override
	public void onSurfaceCreated() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		try {
			// The camera == null test ends the loop at the first back-facing camera, so a second
			// back camera is never opened.
			for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) camera = Camera.open(i);
			}
		} catch (RuntimeException e) {
			// Camera.getCameraInfo and Camera.open report failure, such as a camera held by
			// another app, as RuntimeException; the field is left null so the error check below
			// catches it.
			camera = null;
		}
		if (camera == null) ErrorPage.callErrorScreen("Error: 001 - back camera can't be opened");
	}

	@Override
	public void onSurfaceChanged() {
		if (camera == null) return;
		// Reads the preview size the camera is set to now; the renderer uses camW and camH for the
		// preview's aspect.
		Camera.Size size = camera.getParameters().getPreviewSize();
		RendersAndUtils.camW = size.width;
		RendersAndUtils.camH = size.height;
	}

	@Override
	public void initNewTextures() {
		textures = BufferUtils.newIntBuffer(2);
		Gdx.gl20.glGenTextures(2, textures);
		Gdx.gl20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures.get(0));
		Gdx.gl20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
		Gdx.gl20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
		Gdx.gl20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
		Gdx.gl20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);

		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, textures.get(1));
		Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
		Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
		// Passing null as the data allocates 2048x2048 storage without uploading any pixels.
		Gdx.gl20.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, 2048, 2048, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, null);

		frameBuffer = BufferUtils.newIntBuffer(1);
		Gdx.gl20.glGenFramebuffers(1, frameBuffer);

		// The SurfaceTexture is built even without a camera, so areTexturesReady turns true either
		// way.
		surfaceTexture = new SurfaceTexture(textures.get(0));
		if (camera == null) return;
		try {
			camera.setPreviewTexture(surfaceTexture);
		} catch (IOException e) {
			ErrorPage.callErrorScreen("Error: 002 - back camera preview failed");
			return;
		}
		// The preview starts only after its target texture is attached, so frames land in
		// textures[0].
		camera.startPreview();
	}

	@Override
	public boolean areTexturesReady() {
		return surfaceTexture != null;
	}

	@Override
	public void updateTexture() {
		// Latches the newest camera frame into the OES texture and copies its sampling transform
		// for the shaders. It throws if initNewTextures has not run, so callers check
		// areTexturesReady first.
		surfaceTexture.updateTexImage();
		surfaceTexture.getTransformMatrix(RendersAndUtils.camTextureTransform);
	}

	@Override
	public int getExtOESHandle() {
		return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
	}

	@Override
	public int getCamTexGlHandle() {
		return textures.get(0);
	}

	/**
	 * Whatever w is, this returns the one capture texture made in initNewTextures.
	 */
	@Override
	public int getNewTexHandle(int w) {
		return textures.get(1);
	}

	@Override
	public int getFBOHandle() {
		return frameBuffer.get(0);
	}

	@Override
	public void onSurfaceDestroyed() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// A null surfaceTexture means initNewTextures has not run since the last teardown.
		// Returning here keeps a second call from deleting GL names twice.
		if (surfaceTexture == null) return;
		surfaceTexture.release();
		surfaceTexture = null;
		Gdx.gl20.glDeleteTextures(2, textures);
		Gdx.gl20.glDeleteFramebuffers(1, frameBuffer);
	}

	@Override
	public void renderCamera() {
	}

	@Override
	public void renderToTexture(int w) {
	}

	@Override
	public void renderTexture() {
	}

	@Override
	public int loadShader(String vertexShader, String fragmentShader) {
		// Compiles the vertex source, then the fragment source, attaches both and links, returning
		// the program handle. Compile and link status are not checked here; callers must check
		// them.
		int program = Gdx.gl20.glCreateProgram();
		for (int type : new int[] {GL20.GL_VERTEX_SHADER, GL20.GL_FRAGMENT_SHADER}) {
			int shader = Gdx.gl20.glCreateShader(type);
			Gdx.gl20.glShaderSource(shader, type == GL20.GL_VERTEX_SHADER ? vertexShader : fragmentShader);
			Gdx.gl20.glCompileShader(shader);
			Gdx.gl20.glAttachShader(program, shader);
		}
		Gdx.gl20.glLinkProgram(program);
		return program;
	}

	@Override
	public void checkError(String op) {
		RendersAndUtils.checkError(op);
	}
}
