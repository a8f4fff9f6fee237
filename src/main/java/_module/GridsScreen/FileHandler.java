/*
 * Reads and writes the text grid files and renders a grid into a PNG thumbnail. Preloading lists
 * the .gri files, loads a matching jpg preview for each and builds one ObjGridPack per file, whose
 * index into the shared files array later picks which file to parse or name. The text format holds
 * blocks separated by blank lines: source points, one polygon per line, shades, then a three-value
 * setup line. Coordinates are stored divided by Vars.sW and scaled back on load.
 */
package _module.GridsScreen;

import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;

import library.Mesh.MPolygon;

public class FileHandler {
	
	/**
	 * Filled by preloadGridSpritesFromDir; later lookups by pack index rely on its order.
	 */
	private static FileHandle[] files;
	
	public static void preloadGridSpritesFromDir() {
		files = Gdx.files.internal("grids/").list("gri");
		for(int i = 0; i < files.length; i++) {
			Texture tex = new Texture(Gdx.files.internal("grids/" + files[i].nameWithoutExtension() + "m.jpg"));
			tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			Sprite sprite = new Sprite(tex);
			// The constructor registers the pack in ObjGridPack.packs, so the result need not be
			// kept here; pack i maps to files[i].
			new ObjGridPack(sprite, i);
		}
	}
	
	public static void loadGridDataOnlyFromFile(int index, ObjGridPack gridPack) {
		String strLine;
		BufferedReader br;
    	br = new BufferedReader(new StringReader(files[index].readString()));
		try {
			// Each line in the first block replaces sourcePoints, so only the last line before the
			// blank line is kept.
			while( (strLine = br.readLine()) != null) {
				if(strLine.equals("")) {
					break;
				}
				gridPack.sourcePoints = getFloatArray_sourcePoints(strLine);
			}
			// Polygons
			gridPack.polygons = new Array<MPolygon>(64);
			while( (strLine = br.readLine()) != null) {
				if(strLine.equals("")) {
					break;
				} else {
					float[] onePolygon = getFloatArray_polygons(strLine);
					// A line that splits into no values adds no polygon.
					if(onePolygon.length > 0) {
						MPolygon polygon = new MPolygon();
						polygon.addPoints(onePolygon);
						gridPack.polygons.add(polygon);
					}
				}
			}
			// Shades
			while( (strLine = br.readLine()) != null) {
				if(strLine.equals("")) {
					break;
				}
				gridPack.shades = getFloatArray(strLine);
			}
			// Setup: square view on, camera position ratio, shade steps
			strLine = br.readLine();
			// The setup line is optional; if it is missing or lacks exactly three values the pack
			// keeps its current camera ratio and shade steps, and this code only ever switches
			// square view on, never off.
			if(strLine != null) {
				float[] setupData = getFloatArray(strLine);
				if(setupData.length == 3) {
					if(setupData[0] == 1f) {
						gridPack.isSquareViewOn = true;
					}
					gridPack.cameraPosRatio = setupData[1];
					gridPack.shadeSteps = (int)setupData[2];
				}
			}
			// End of file
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static float[][] getFloatArray_sourcePoints(String strLine) {
		String[] split = strLine.split(",");
		float[][] line = new float[split.length / 2][2];
		for(int i = 0; i < split.length; i+=2) {
			// Both axes are scaled by Vars.sW; for example with sW 720 the stored pair 0.5,0.25
			// becomes 360,180.
			line[i >> 1][0] = Float.parseFloat(split[i]) * Vars.sW;
			line[i >> 1][1] = Float.parseFloat(split[i + 1]) * Vars.sW; // Relative to 'width', to keep aspect ratio and thus symmetry
		}
		return line;
	}
	
	// The points are interlaced: X0,Y0,X1,Y1...
	private static float[] getFloatArray_polygons(String strLine) {
		String[] split = strLine.split(",");
		float[] line = new float[split.length];
		for(int i = 0; i < line.length; i++) {
			if(i % 2 == 0) {
				line[i] = Float.parseFloat(split[i]) * Vars.sW;
			} else {
				line[i] = Float.parseFloat(split[i]) * Vars.sW;
			}
		}
		return line;
	}
	
	/**
	 * Parses values as stored, with no scaling; used for shades and the setup line.
	 */
	private static float[] getFloatArray(String strLine) {
		String[] split = strLine.split(",");
		float[] line = new float[split.length];
		for(int i = 0; i < line.length; i++) {
			line[i] = Float.parseFloat(split[i]);
		}
		return line;
	}
	
	static FrameBuffer fbo;
	
	static boolean saveGridToExistingFile(ObjGridPack gridPack) {
		String fileName;
		// A pack with no listed file, such as index -1 or one past the end, gets a new name from
		// the current time in milliseconds.
		if(files != null && gridPack.fileNameIndex < files.length) {
			fileName = files[gridPack.fileNameIndex].nameWithoutExtension();
		} else {
			fileName = System.currentTimeMillis() + "";
		}
		// Saves to local storage, while preloading lists internal storage.
		FileHandle file = Gdx.files.local("Snapsy/grids/" + fileName + ".gri");
    	StringBuffer stringBuffer = new StringBuffer(32000);
		for(int i = 0; i < gridPack.sourcePoints.length; i++) {
			if(i != 0) {
				stringBuffer.append(",");
			}
			// Dividing by Vars.sW undoes the scaling done on load, so the file does not depend on
			// screen width.
			stringBuffer.append(gridPack.sourcePoints[i][0] / Vars.sW + "," + gridPack.sourcePoints[i][1] / Vars.sW);
		}
    	// The blank line ends the source point block, which stops the loader's first loop.
    	stringBuffer.append("\r\n\r\n");
    	for(int i = 0; i < gridPack.polygons.size; i++) {
    		float[] polyVerts = gridPack.polygons.get(i).getVertices_lowPerformance();
    		for(int ii = 0; ii < polyVerts.length; ii+=2) {
    			if(ii != 0) {
    				stringBuffer.append(",");
    			}
    			stringBuffer.append(polyVerts[ii] / Vars.sW + "," + polyVerts[ii + 1] / Vars.sW);
    		}
    		stringBuffer.append("\r\n");
    	}
    	// A second line break after the last polygon line forms the blank line that ends the
    	// polygon block.
    	stringBuffer.append("\r\n");
    	for(int i = 0; i < gridPack.shades.length; i++) {
    		if(i != gridPack.shades.length - 1) {
    			stringBuffer.append(gridPack.shades[i] + ",");
    		} else {
    			stringBuffer.append(gridPack.shades[i]);
    		}
    	}
    	float squareViewOn = 0f;
    	if(gridPack.isSquareViewOn) {
    		squareViewOn = 1f;
    	}
		// Ends the shades line and adds the blank line that closes the block for the loader.
		stringBuffer.append("\r\n\r\n");
		// Square view is written as 1 or 0 because the loader only tests the first setup value
		// against 1.
		stringBuffer.append(squareViewOn + "," + gridPack.cameraPosRatio + "," + gridPack.shadeSteps);
		// false overwrites any existing file instead of appending.
		file.writeString(stringBuffer.toString(), false);
    	return true;
	}
	
	/**
	 * Renders the grid into a double sized framebuffer, scales it down, writes it out as a PNG
	 * and returns it as a texture.
	 */
	static Texture exportImgAndGetSprite(ObjGridPack gridPack, int fileIndex, int w, int h, String type) {
		// The export camera views a square of side Vars.sW, so the grid is captured square
		// whatever the screen height.
		OrthographicCamera exportCam = new OrthographicCamera(Vars.sW, Vars.sW);
		exportCam.position.set(Vars.sW / 2f, Vars.sW / 2f, 0f);
		exportCam.update();
		Matrix4 exportCamMatrix = new Matrix4(exportCam.combined);
		Pixmap.setFilter(Pixmap.Filter.BiLinear);
		// Rendering at twice the target size and scaling down with the bilinear filter smooths
		// polygon edges; for w 256 the buffer is 512 by 512.
		fbo = new FrameBuffer(Pixmap.Format.RGBA8888, w * 2, h * 2, true);
		
		fbo.begin();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		ObjGridPack.shader.begin();
		ObjGridPack.shader.setUniformMatrix("u_worldView", exportCamMatrix);
		for(int i = 0; i < gridPack.meshes.size; i++) {
			// shades[i] belongs to mesh i, as in ObjGridPack.render.
			ObjGridPack.shader.setUniformf("u_shade", gridPack.shades[i]);
			gridPack.meshes.get(i).render(ObjGridPack.shader, GL20.GL_TRIANGLE_FAN, 0, gridPack.meshes.get(i).getNumVertices());
		}
		ObjGridPack.shader.end();

		Pixmap pixmapDouble = new Pixmap(w * 2, h * 2, Pixmap.Format.RGBA8888);
		ByteBuffer byteBuffer = pixmapDouble.getPixels();
		// Pixels are read while the framebuffer is still bound, which is why fbo.end comes only
		// after the copy; the true flag flips the rows.
		byte[] bytes = ScreenUtils.getFrameBufferPixels(0, 0, w * 2, h * 2, true);
		byteBuffer.put(bytes);
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		// Draws the whole double-size pixmap into the w by h one, halving each side.
		pixmap.drawPixmap(pixmapDouble, 0, 0, w * 2, h * 2, 0, 0, w, h);

		fbo.end();
		
		// The name is the source file name plus type, so each size variant gets its own PNG.
		FileHandle file = Gdx.files.local("Snapsy/grids/" + files[fileIndex].nameWithoutExtension() + type + ".png");
		try {
			PixmapIO.writePNG(file, pixmap);
			Vars.writeThis2 = "Saved";
		} catch (Exception ex) {
			// A failed write still returns the texture; the message is shown only in debug mode.
			if(Vars.isDebugOn) {
				Vars.writeThis2 = "Could not write file";
			}
		}
		Texture returnTexture = new Texture(pixmap);
		returnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Dispose
		pixmapDouble.dispose();
		pixmap.dispose();
		fbo.dispose();
		return returnTexture;
	}

}
