/*
 * Renders the captured camera frame for a share screen. A sharp copy and a small blurred copy are
 * kept in two GL textures and drawn in one of three ways: as a thumbnail, as an animated
 * transition, or as the sharp image over a blurred full-screen backdrop with a UI overlay. init
 * must run first, because it builds the UI, the texture sizes, both textures and the mesh.
 * writeNewTexToShareAndBlurTex fills both textures from the camera's framebuffer, and every render
 * method draws through renderTexture. All state is static and shared; setLozengeMesh rebuilds
 * renderTextureMesh during transitions, and dispose frees the mesh and the textures.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.MeshManager_Textured;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Utils;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import library.Blur.Blur;
import library.UI.MustInit;

public class _SubMode_ShareScreen {
	/**
	 * Fraction of the screen used for the sharp texture and for the centred photo area in the UI;
	 * its reciprocal, about 1.618, is the zoom handed to the camera helpers.
	 */
	static float texScaleDownRatio = 0.618f;
	static float texScaleDownRatioReversed = 1/texScaleDownRatio;
	/**
	 * Evaluated at class load, so Vars.sW must already hold the screen width when this class is
	 * first used; for example, sW 1080 gives 667.
	 */
	static int shareTextureWidth = (int)(Vars.sW * texScaleDownRatio);
	static int shareTextureWidthHeightAtNextPow2;
	static int shareTextureRegionHeightAtNextPow2;
	static int blurTextureWidthHeight;
	static IntBuffer shareTexBuf;
    static Mesh renderTextureMesh;

	
	
	public static void init() {
		_SubMode_ShareScreen_UI.init();
		
		// Both sizes come from the next power of two, so 667 becomes 1024 and the sharp texture is
		// 1024×1024.
		shareTextureWidthHeightAtNextPow2 = MathUtils.nextPowerOfTwo(shareTextureWidth);
		shareTextureRegionHeightAtNextPow2 = Math.round(shareTextureWidthHeightAtNextPow2/Vars.screenRatio);
		
		// Fixed at 128×128 whatever the screen size, so each blur pass works on 16384 pixels.
		blurTextureWidthHeight = 128;
		initShareTextures();


		// Full-screen quad in screen coordinates, with its corners in fan order for
		// GL_TRIANGLE_FAN.
		float[] tempVerts = new float[]{
				0,0,
				Vars.sW,0,
				Vars.sW,Vars.sH,
				0,Vars.sH};
		renderTextureMesh = MeshManager_Textured.createMeshPolygonInScreen(tempVerts);
	}
	
	public static void initShareTextures() {
		// Slot 0 holds the sharp texture and slot 1 the blurred one; every later bind and attach
		// uses these two names.
		shareTexBuf = BufferUtils.newIntBuffer(2);
		Gdx.gl20.glGenTextures(2, shareTexBuf);

		
		//create texture for dynamic size
		checkError("gl gen");
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, shareTexBuf.get(0));
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_MIRRORED_REPEAT);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_MIRRORED_REPEAT);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
        // A null data pointer allocates storage with no contents; the texture is filled later by
        // rendering into it through the framebuffer.
        Gdx.gl20.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGB, shareTextureWidthHeightAtNextPow2, shareTextureWidthHeightAtNextPow2, 0, GL20.GL_RGB, GL20.GL_UNSIGNED_BYTE, null);
        checkError("tex init");
        
      //create texture for blur size
        Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, shareTexBuf.get(1));
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_MIRRORED_REPEAT);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_MIRRORED_REPEAT);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
        // RGBA here, unlike slot 0, because the blurred pixels uploaded later are four bytes each.
        Gdx.gl20.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, blurTextureWidthHeight, blurTextureWidthHeight, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, null);
        checkError("tex init");
	}
	
	/**
	 * Switches to thumbnail-only display and resets the photo mesh to lozenge ratio 0.
	 */
	public static void setToBeRenderedAsThumbnail() {
		_MainMode_CameraScreen.shareScreenDisplayMode = _MainMode_CameraScreen.SH_SCR_THUMBNAILONLY;
		_MainMode_CameraScreen.isShareScreenInTransitionMode = true;
        setLozengeMesh(0);
	}
	
	/**
	 * The photo's mesh is built anew for each shape, and the one it replaces is freed here.
	 */
	private static void setLozengeMesh(float progressionRatio) {
		// The old mesh is freed first because this runs on every transition frame and would
		// otherwise leave a mesh behind each time.
		renderTextureMesh.dispose();
		renderTextureMesh = MeshManager_Textured.createMeshPolygonInScreen(UtilsLocal.getLozengeVertsByProgressionRatio(progressionRatio));
	}
	
	public static void renderAsThumbnail() {
		// Progress 1 takes the camera fully to the thumbnail target, and
		// restoreCamAndMatrixToDefault must follow so that later drawing is unaffected.
		Utils.makeRenderedObjectGotoTargetUsingCam(texScaleDownRatioReversed, _MainMode_CameraScreen_UI.photoThumbnailTargetZoom, _MainMode_CameraScreen_UI.photoThumbnailTargetX, _MainMode_CameraScreen_UI.photoThumbnailTargetY, 1, true);
		renderTexture(renderTextureMesh, 0);
		Utils.restoreCamAndMatrixToDefault();
	}
	
	public static void renderAsTransition(float transitionValMovement, float transitionValScaleUp) {
		// The backdrop is drawn and the lozenge animated only when the movement value is exactly
		// 1; before that the photo keeps lozenge ratio 0.
		if(transitionValMovement == 1) {
			// Splits the scale-up into two phases by distance. With sW 1080 and sH 1920, the first
			// phase is 960*0.382≈366.7 and the total is 540+366.7≈906.7, so the break falls at
			// about 0.404.
			float firstPhaseTravelDist = Vars.sHDiv2*(1-texScaleDownRatio);
			float totalPtTravelDist = Vars.sWDiv2+firstPhaseTravelDist;
			float breakingPtTimingRatio = firstPhaseTravelDist/totalPtTravelDist;
			if(transitionValScaleUp<breakingPtTimingRatio) {
				//transition val up will be [0,breaking pt] which is [0,1] for now
				float subRatio = transitionValScaleUp/breakingPtTimingRatio;
				Utils.makeRenderedObjectGotoTargetUsingCam(1, texScaleDownRatioReversed, Vars.screenCentreX, Vars.screenCentreY, 1-subRatio, true);
		        setLozengeMesh(0);

			}
			else {
				//transition val up will be (breaking,1.0] which is (0,1]
				float subRatio = (transitionValScaleUp-breakingPtTimingRatio)/(1-breakingPtTimingRatio);
		        setLozengeMesh(subRatio);
			}
			// Draws the blurred slot 1 with the mesh just built and with whatever camera state the
			// branch above set.
			renderTexture(renderTextureMesh, 1);
			
			//render thumbnail one
			firstPhaseTravelDist = Vars.sWDiv2*texScaleDownRatio;
			totalPtTravelDist = Vars.sWDiv2+Vars.sHDiv2*(1-texScaleDownRatio);
			breakingPtTimingRatio = firstPhaseTravelDist/totalPtTravelDist;
			if(transitionValScaleUp<breakingPtTimingRatio) {
				//transition val up will be [0,breaking pt] which is [0,1] for now
				float subRatio = transitionValScaleUp/breakingPtTimingRatio;
		        setLozengeMesh(subRatio);
			}
			else {
		        setLozengeMesh(1);
			}
		}
		else {
	        setLozengeMesh(0);
		}
		// The progress value is 1-transitionValMovement. At movement 0 this gives the same
		// placement as renderAsThumbnail, and it falls to 0 as movement reaches 1.
		Utils.makeRenderedObjectGotoTargetUsingCam(texScaleDownRatioReversed, _MainMode_CameraScreen_UI.photoThumbnailTargetZoom, _MainMode_CameraScreen_UI.photoThumbnailTargetX, _MainMode_CameraScreen_UI.photoThumbnailTargetY, 1-transitionValMovement, true);
		renderTexture(renderTextureMesh, 0);
		Utils.restoreCamAndMatrixToDefault();
		
		//render ui with alpha
		MustInit.batch.begin();
		_SubMode_ShareScreen_UI.fullScreen.render();
		MustInit.batch.end();
	}
	
	public static void render() {
		// Blurred copy first, under the current camera, as the full-screen backdrop.
		renderTexture(renderTextureMesh, 1);

		// The sharp copy is drawn on top with zoom 1/0.618 about the screen centre.
		Utils.setCamAndMatrixZoomAndPos(texScaleDownRatioReversed, Vars.screenCentreX, Vars.screenCentreY);
		renderTexture(renderTextureMesh, 0);
		Utils.restoreCamAndMatrixToDefault();
		
		MustInit.batch.begin();
		_SubMode_ShareScreen_UI.fullScreen.render();
		MustInit.batch.end();
	}
	
	/**
	 * Binds the chosen slot on texture unit 0 and draws the mesh as a triangle fan using the
	 * Y-flipped camera matrix, whereas writeNewTexToShareAndBlurTex draws into the textures with
	 * the unflipped one.
	 */
	private static void renderTexture(Mesh mesh, int bufNumber) {
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		MeshManager_Textured.textureShader.begin();
		MeshManager_Textured.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrixFlippedY);
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, shareTexBuf.get(bufNumber));
		mesh.render(MeshManager_Textured.textureShader, GL20.GL_TRIANGLE_FAN, 0, mesh.getNumVertices());
		MeshManager_Textured.textureShader.end();
	}
	
	public static void writeNewTexToShareAndBlurTex() {
		// All drawing below goes into the camera control's framebuffer, and its colour attachment
		// is switched between the two share textures.
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, _CameraControllerReference.deviceCameraControl.getFBOHandle());
		
        Gdx.gl20.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, shareTexBuf.get(0), 0);
        if (Gdx.gl20.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER) != GL20.GL_FRAMEBUFFER_COMPLETE) {
            System.out.println("FBO ATTACHMENT INCOMPLETE");
        }
		// The viewport matches the square texture, so the sW×sH quad is stretched over the whole
		// 1024×1024 image, for example.
		Gdx.gl20.glViewport(0, 0, shareTextureWidthHeightAtNextPow2, shareTextureWidthHeightAtNextPow2);	 

		
		float[] tempVerts = new float[]{
				0,0,
				Vars.sW,0,
				Vars.sW,Vars.sH,
				0,Vars.sH};
		Mesh tempMesh = MeshManager_Textured.createMeshPolygonInScreen(tempVerts);
		    
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		MeshManager_Textured.textureShader.begin();
		MeshManager_Textured.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrix);
		// The source is the camera control's new texture 0; it is drawn twice, once for each
		// target size.
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0));
		tempMesh.render(MeshManager_Textured.textureShader, GL20.GL_TRIANGLE_FAN, 0, tempMesh.getNumVertices());
		MeshManager_Textured.textureShader.end();
        
        
        // Re-pointing the attachment to slot 1 sends the second draw into the 128×128 texture.
        Gdx.gl20.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, shareTexBuf.get(1), 0);
        if (Gdx.gl20.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER) != GL20.GL_FRAMEBUFFER_COMPLETE) {
            System.out.println("FBO ATTACHMENT INCOMPLETE");
        }
        //render new tex into share tex 1 at blur size
		Gdx.gl20.glViewport(0, 0, blurTextureWidthHeight, blurTextureWidthHeight);
		
        Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		MeshManager_Textured.textureShader.begin();
		MeshManager_Textured.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrix);
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0));
		tempMesh.render(MeshManager_Textured.textureShader, GL20.GL_TRIANGLE_FAN, 0, tempMesh.getNumVertices());
		MeshManager_Textured.textureShader.end();
        
        // Must run while slot 1 is still attached and the 128 viewport is set, so the read covers
        // exactly the small render: 16384 ints, which then get three blur passes at power 20.
        int pixels[] = RendersAndUtils.getFrameBufferPixels(0,0, blurTextureWidthHeight, blurTextureWidthHeight);
		int blurPower = 20;
		Blur.blur(pixels, blurTextureWidthHeight, blurTextureWidthHeight, blurPower);
		Blur.blur(pixels, blurTextureWidthHeight, blurTextureWidthHeight, blurPower);
		Blur.blur(pixels, blurTextureWidthHeight, blurTextureWidthHeight, blurPower);
        
        // Four bytes per pixel in native order, so each int's bytes reach GL as they sit in
        // memory, matching the RGBA upload below.
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.asIntBuffer().put(pixels);
        
        Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, shareTexBuf.get(1));
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_MIRRORED_REPEAT);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_MIRRORED_REPEAT);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
        Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
        // Re-specifies slot 1 with the blurred pixels, replacing what was rendered into it.
        Gdx.gl20.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, blurTextureWidthHeight, blurTextureWidthHeight, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, buffer);
        checkError("tex init");

        // Returns to the default framebuffer and the full-screen viewport; without this, later
        // screen drawing would go into the share texture or into a 128×128 corner.
        Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);

		Gdx.gl20.glViewport(0, 0, Vars.sWint, Vars.sHint);
		tempMesh.dispose();
	}
	
	/**
	 * Reads the GL error flag once and prints it with the given label; glGetError reports one
	 * error per call, so other errors may still be queued.
	 */
	public static void checkError(String station) {
    	int x = Gdx.gl20.glGetError();
    	if(x != GL20.GL_NO_ERROR) {
    		System.out.println(station+" ERROR: "+x);
    	}
	}
	
	/**
	 * Frees the photo mesh and both texture names, all of which init creates, so init must have
	 * run.
	 */
	public static void dispose() {
		renderTextureMesh.dispose();
		Gdx.gl20.glDeleteTextures(2, shareTexBuf);
		checkError("Rem shareTex textures ");
	}
}
