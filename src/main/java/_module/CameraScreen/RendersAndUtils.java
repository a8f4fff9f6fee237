/*
 * Draws the device camera's external texture either to the screen or, through the camera
 * controller's framebuffer, into a 2048x2048 capture texture. It also draws that capture back to
 * the screen, either full screen or as a shrinking diamond. stretchImageInFBOAndSaveFile
 * re-renders the capture in 8-row strips into a small texture, reads each strip back, swaps colour
 * channels and saves it. camW and camH must be set and a GL context must exist before init. Every
 * framebuffer method rebinds framebuffer 0 and the screen viewport when done.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.MeshManager_CamToTextureOnly;
import com.QualeTra.Snapsy.MeshManager_Textured;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Utils;
import com.QualeTra.Snapsy.Vars;
import com.QualeTra.Snapsy._ExternalActionsReference;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class RendersAndUtils {

	/**
	 * Sent as the u_texTransform 4x4 matrix; init only allocates it as 16 zeros.
	 */
	public static float[] camTextureTransform;
	
	/**
	 * The value 1 marks "not set"; init prints a warning when camW is still 1.
	 */
	public static int camW = 1, camH = 1;
	
	static float camTexConvRatio = 1; // camera height to width ratio, used for the saved image height
	static Mesh renderTextureMeshDirect;
	static IntBuffer savingFBOTexBuf;
	/**
	 * Rows read back per strip, and the height of the saving texture.
	 */
	static final int savingFBOTexBufSampleHeight = 8;
	static int imageOutputHeight = 2048;
	/**
	 * Created inside renderAndGetFrameBufferPixelsPortionsUsingSampler and disposed by
	 * stretchImageInFBOAndSaveFile once the readback is done.
	 */
	static Mesh tempMesh;
	
	public static void init() {
		// For camW=1920 and camH=1080 this gives 0.5625, so the saved image is 2048x1152.
		camTexConvRatio = (float)camH/camW;
		if (camW == 1) System.out.println("WARNING: camW + camH not set");
		
		// Four x,y screen corners in fan order, making a full-screen quad.
		float[] tempVerts = new float[8];
		tempVerts[0] = 0;
		tempVerts[1] = 0;
		tempVerts[2] = Vars.sW;
		tempVerts[3] = 0;
		tempVerts[4] = Vars.sW;
		tempVerts[5] = Vars.sH;
		tempVerts[6] = 0;
		tempVerts[7] = Vars.sH;
		renderTextureMeshDirect = MeshManager_Textured.createMeshPolygonInScreen(tempVerts);
		
		initSavingFboTexture();
		camTextureTransform = new float[16];
	}
	
	public static void initSavingFboTexture() {
		// Only one texture name is generated, into slot 0.
		savingFBOTexBuf = BufferUtils.newIntBuffer(2);
		Gdx.gl20.glGenTextures(1, savingFBOTexBuf);
		checkError("gl gen");
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, savingFBOTexBuf.get(0));
		Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_MIRRORED_REPEAT);
		Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_MIRRORED_REPEAT);
		Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_NEAREST);
		Gdx.gl20.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_NEAREST);
		// The texture is 2048 wide but only 8 rows tall, with no initial data; each strip of the
		// saved image is rendered into it and read back.
		Gdx.gl20.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGB, 2048, savingFBOTexBufSampleHeight, 0, GL20.GL_RGB, GL20.GL_UNSIGNED_BYTE, null);
		checkError("tex init");
		
	}
	
	public static void clearFBOTextureScene() {
		// set FBO target
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, _CameraControllerReference.deviceCameraControl.getFBOHandle());
		Gdx.gl20.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0), 0);
		// An incomplete framebuffer is only printed; the clear still runs.
		if (Gdx.gl20.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER) != GL20.GL_FRAMEBUFFER_COMPLETE) { 
			System.out.println("FBO ATTACHMENT INCOMPLETE");
		}
		
		// The viewport covers the whole 2048x2048 capture texture, which is cleared to opaque
		// black.
		Gdx.gl20.glViewport(0, 0, 2048, 2048);
		Gdx.gl20.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// revert to old FBO, and re-normal resolution & origin
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
		Gdx.gl20.glViewport(0, 0, Vars.sWint, Vars.sHint);
	}
	
	public static void renderCamPolygonToTexture(Mesh mesh) {
		// set FBO target
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, _CameraControllerReference.deviceCameraControl.getFBOHandle());
		Gdx.gl20.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0), 0);
		if (Gdx.gl20.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER) != GL20.GL_FRAMEBUFFER_COMPLETE) { 
			System.out.println("FBO ATTACHMENT INCOMPLETE");
		}

		Gdx.gl20.glViewport(0, 0, 2048, 2048);
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		MeshManager_CamToTextureOnly.textureShader.begin();
		
			MeshManager_CamToTextureOnly.textureShader.setUniformMatrix4fv("u_texTransform", camTextureTransform, 0, 16);
			// The flipped-Y matrix is used when drawing into the texture, while
			// renderCameraPolygon uses the unflipped camMatrix for the screen.
			MeshManager_CamToTextureOnly.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrixFlippedY);
			
			// The camera frame is bound to the target from getExtOESHandle, not GL_TEXTURE_2D.
			Gdx.gl20.glBindTexture(_CameraControllerReference.deviceCameraControl.getExtOESHandle(),  _CameraControllerReference.deviceCameraControl.getCamTexGlHandle());
			
			// Drawn as a triangle fan, so the mesh vertices must be ordered around the polygon.
			mesh.render(MeshManager_CamToTextureOnly.textureShader, GL20.GL_TRIANGLE_FAN, 0, mesh.getNumVertices());
		
		MeshManager_CamToTextureOnly.textureShader.end();

		// revert to old FBO, and re-normal resolution & origin
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
		Gdx.gl20.glViewport(0, 0, Vars.sWint, Vars.sHint);
	}
	
	/**
	 * Draws to whatever framebuffer and viewport are currently bound.
	 */
	public static void renderCameraPolygon(Mesh mesh) {
		MeshManager_CamToTextureOnly.textureShader.begin();
		
			MeshManager_CamToTextureOnly.textureShader.setUniformMatrix4fv("u_texTransform", camTextureTransform, 0, 16);
			MeshManager_CamToTextureOnly.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrix);
			
			Gdx.gl20.glBindTexture(_CameraControllerReference.deviceCameraControl.getExtOESHandle(),  _CameraControllerReference.deviceCameraControl.getCamTexGlHandle());
			
			mesh.render(MeshManager_CamToTextureOnly.textureShader, GL20.GL_TRIANGLE_FAN, 0, mesh.getNumVertices());
		
		MeshManager_CamToTextureOnly.textureShader.end();
	}
	
	/**
	 * Draws the whole 2048x2048 capture over the full-screen quad built in init.
	 */
	public static void renderTextureNormalWay() {
		
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		MeshManager_Textured.textureShader.begin();
		
			MeshManager_Textured.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrixFlippedY);
			
			Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0));
						
			renderTextureMeshDirect.render(MeshManager_Textured.textureShader, GL20.GL_TRIANGLE_FAN, 0, renderTextureMeshDirect.getNumVertices());
		
		MeshManager_Textured.textureShader.end();
	}
	
	public static void renderTextureInLozengeTransition(float transitionVal) {
		// Taking the square root twice gives the fourth root, which rises fast early:
		// transitionVal 0.0625 gives easedVal 0.5.
		float easedVal = (float)Math.sqrt((float)Math.sqrt(transitionVal));
		
		float[] tempVerts = new float[8];
		// Corners are left, top, right and bottom. The second argument of each describes a diamond
		// centred on the screen, reaching sHDiv2 either side of centre, and the first argument
		// lies further out.
		tempVerts[0] = 	 Utils.getTransitionalValue(-Vars.sHDiv2, Vars.sWDiv2 - Vars.sHDiv2, easedVal);
		tempVerts[1] = 	Vars.sHDiv2;
		tempVerts[2] = 	Vars.sWDiv2;
		tempVerts[3] = 	Utils.getTransitionalValue(-Vars.sW*0.5f, 0, easedVal);
		tempVerts[4] = 	Utils.getTransitionalValue(Vars.sW + Vars.sHDiv2, Vars.sWDiv2 + Vars.sHDiv2, easedVal);
		tempVerts[5] = 	Vars.sHDiv2;
		tempVerts[6] = 	Vars.sWDiv2;
		tempVerts[7] = 	Utils.getTransitionalValue(Vars.sH + Vars.sW*0.5f, Vars.sH, easedVal);
		Mesh renderTextureMeshTransitionalTransformed = MeshManager_Textured.createMeshPolygonInScreen(tempVerts);
			
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		MeshManager_Textured.textureShader.begin();
		
			MeshManager_Textured.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrixFlippedY);
			
			Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0));
			
			renderTextureMeshTransitionalTransformed.render(MeshManager_Textured.textureShader, GL20.GL_TRIANGLE_FAN, 0, renderTextureMeshTransitionalTransformed.getNumVertices());
		
		MeshManager_Textured.textureShader.end();
		// A new mesh is built on every call and freed here after drawing.
		renderTextureMeshTransitionalTransformed.dispose();
	}
	
	public static void stretchImageInFBOAndSaveFile() {
		int[] pixelsArray; 

		// The capture is 2048 wide, so the output height follows the camera aspect ratio.
		imageOutputHeight = (int)(2048*camTexConvRatio);
		
		// set FBO target
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, _CameraControllerReference.deviceCameraControl.getFBOHandle());
		// The small saving texture becomes the render target, and the capture texture is read as
		// the source during the strip renders.
		Gdx.gl20.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, savingFBOTexBuf.get(0), 0);
		if (Gdx.gl20.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER) != GL20.GL_FRAMEBUFFER_COMPLETE) { 
			System.out.println("FBO ATTACHMENT INCOMPLETE");
		}
		
		Gdx.gl20.glViewport(0, 0, 2048, imageOutputHeight);
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		pixelsArray = renderAndGetFrameBufferPixelsPortionsUsingSampler(2048, imageOutputHeight, savingFBOTexBufSampleHeight);
		
		// revert to old FBO
		Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
		Gdx.gl20.glViewport(0, 0, Vars.sWint, Vars.sHint);
		
		tempMesh.dispose();
		
		// swap red and blue channels
		for (int qq = 0; qq < pixelsArray.length; qq++) {
			// Alpha and green are kept, and bits 16–23 swap with bits 0–7: 0xAABBCCDD becomes
			// 0xAADDCCBB. On a little-endian machine the RGBA bytes read as 0xAABBGGRR, so this
			// yields 0xAARRGGBB.
			pixelsArray[qq] = pixelsArray[qq] & ~0x00ff00ff | (pixelsArray[qq] & 0x00ff0000) >> 16 | (pixelsArray[qq] & 0x000000ff) << 16;
		}
		
		_ExternalActionsReference.externalActionsReference.saveImage(pixelsArray, 2048, imageOutputHeight);
	}
	
	/**
	 * Splits h rows into strips of samplerHeight. h=1150 with 8 gives 143 full strips plus one of
	 * 6 rows, so amnt is 144. Each strip is rendered, then read into the result at row heightDone.
	 */
	public static int[] renderAndGetFrameBufferPixelsPortionsUsingSampler(int w, int h, int samplerHeight) {
		int totalLenPx = w*h;
		int[] pixelsArray = new int[totalLenPx];

		Gdx.gl20.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
		// One strip-sized buffer is reused for every readback.
		ByteBuffer pixels = ByteBuffer.allocateDirect(w*samplerHeight*4);
		pixels.order(ByteOrder.nativeOrder());
		
		int heightDone = 0;
		int amnt = h/samplerHeight;
		boolean doPartialAtTheEnd = false;
		if (h % samplerHeight > 0) {
			doPartialAtTheEnd = true;
			amnt++;
		}
		int curSampleHeight;
		
		// The quad spans 2048 by the static imageOutputHeight, not w and h.
		float[] tempVerts = new float[8];
		tempVerts[0] = 0;
		tempVerts[1] = 0;
		tempVerts[2] = 2048;
		tempVerts[3] = 0;
		tempVerts[4] = 2048;
		tempVerts[5] = imageOutputHeight;
		tempVerts[6] = 0;
		tempVerts[7] = imageOutputHeight;
		tempMesh = MeshManager_Textured.createMeshPolygonInScreen(tempVerts);
		
		for (int i = 0; i < amnt; i++) {
			
			if (i == amnt-1 && doPartialAtTheEnd) {
				curSampleHeight = h - heightDone; 
			} else {
				curSampleHeight = samplerHeight;
			}
			
			// do render
			Utils.setCamAndMatrixOffset(0, heightDone * (Vars.sH/imageOutputHeight));
			
			MeshManager_Textured.textureShader.begin();
			
				MeshManager_Textured.textureShader.setUniformMatrix("u_worldView", Snapsy.camMatrix);
				Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, _CameraControllerReference.deviceCameraControl.getNewTexHandle(0));
				tempMesh.render(MeshManager_Textured.textureShader, GL20.GL_TRIANGLE_FAN, 0, tempMesh.getNumVertices());
				
			MeshManager_Textured.textureShader.end();

			Utils.restoreCamAndMatrixToDefault();
			// Reads curSampleHeight rows from the bottom-left of the bound framebuffer.
			Gdx.gl20.glReadPixels(0, 0, w, curSampleHeight, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
	
			pixels.asIntBuffer().get(pixelsArray, w * heightDone, w*curSampleHeight);
			
			// The count advances by the full strip height, which only overshoots after the last
			// strip.
			heightDone += samplerHeight;
		}
		
		return pixelsArray;
	}
	
	/**
	 * Reads a rectangle from the bound framebuffer as RGBA bytes packed into native-order ints,
	 * with no channel swap.
	 */
	public static int[] getFrameBufferPixels(int x, int y, int w, int h) {
		Gdx.gl20.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
		ByteBuffer pixels = ByteBuffer.allocateDirect(w*h*4);
		pixels.order(ByteOrder.nativeOrder());
		Gdx.gl20.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
		
		int[] pixelsArray = new int[w*h];

		pixels.asIntBuffer().get(pixelsArray);
		
		return pixelsArray;
	}
	
	/**
	 * Reads one pending GL error and only prints it; nothing is thrown.
	 */
	public static void checkError(String name) {
		int error = Gdx.gl20.glGetError(); 
		if (error != GL20.GL_NO_ERROR) System.out.println(name + " ERROR: " + error);
	}
	
	/**
	 * tempMesh is not freed here; stretchImageInFBOAndSaveFile frees it.
	 */
	public static void dispose() {
		Gdx.gl20.glDeleteTextures(1, savingFBOTexBuf);
		checkError("del savingFBOTexBuf");
		renderTextureMeshDirect.dispose();
	}
}
