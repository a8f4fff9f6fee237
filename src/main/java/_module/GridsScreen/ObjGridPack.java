/*
 * Holds one grid: its source points, polygons, one grey shade per polygon, GPU meshes and a camera
 * that shows it. Every instance adds itself to the static packs list, and all share one shader
 * compiled by the first constructor. Data comes from a grid file through FileHandler or from
 * GridGenerator, then centroids and meshes are derived; clearData frees the meshes again. The
 * camera slides vertically over a track whose length depends on zoom, and cameraPosRatio keeps the
 * position as a fraction of that track so it can be saved and restored.
 */
package _module.GridsScreen;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.GridGenerator;
import com.QualeTra.Snapsy.MeshManager_Color;
import com.QualeTra.Snapsy.Shaders;
import com.QualeTra.Snapsy.Utils;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

public class ObjGridPack {

	/**
	 * Camera y of the first constructed pack, the base that offsets are added to.
	 */
	static float cameraPosDefY;

	public static final String vertexShader =
			"attribute vec2 a_position;    \n" +
			"uniform mat4 u_worldView;\n" +
			"void main()                  \n" +
			"{                            \n" +
			"   gl_Position =  u_worldView * vec4(a_position.xy, 0, 1);  \n" +
			"}                            \n";
	/**
	 * Colours each fragment opaque grey at level u_shade.
	 */
	public static final String fragmentShader = 
			"#ifdef GL_ES\n" +
			"precision mediump float;\n" +
			"#endif\n" +
			"uniform float u_shade;\n" +
			"varying vec4 v_color;\n" +
			"void main()                                  \n" +
			"{                                            \n" +
					"  gl_FragColor = vec4(u_shade,u_shade,u_shade,1.0);\n" +
					"}";

	static ShaderProgram shader;
	
	/**
	 * Initial capacity for the polygon and mesh arrays.
	 */
	static int polygonArraySize = 64;
	public static Array<ObjGridPack> packs = new Array<ObjGridPack>(40);
	/**
	 * Index into FileHandler's file list; -1 means the grid is generated rather than loaded.
	 */
	int fileNameIndex = -1;

	float[][] sourcePoints = null;
	public Array<MPolygon> polygons = null;
	/**
	 * One grey level per polygon, index-aligned with polygons, meshes and centroids.
	 */
	public float[] shades = null;
	float[][] centroids = null;
	Array<Mesh> meshes = new Array<Mesh>(polygonArraySize);
	public Sprite sprite;
	/**
	 * Largest vertical camera offset in pixels, set by setCamOffsetYtrackLen.
	 */
	float camOffsetYTrackLen = 0f;
	public float cameraPosRatio = 0.5f;
	boolean isSquareViewOn = false;
	float cameraOffsetY = 0f;
	public int shadeSteps = 0;
	// Camera
	OrthographicCamera camera = new OrthographicCamera(Vars.sW, Vars.sH);
	
	public ObjGridPack(Sprite sprite, int fileNameIndex) {
		camera.position.set(Vars.sW / 2f, Vars.sH / 2f, 0f);
		camera.update();
		// Only the first pack compiles the shader and records the default camera y; later packs
		// reuse both.
		if(shader == null) {
			shader = Shaders.compileShaders(vertexShader, fragmentShader);
			ObjGridPack.cameraPosDefY = camera.position.y;
		}
		// Zoom is still the default 1 here, so the track gets its full length.
		setCamOffsetYtrackLen(camera.zoom);
		this.sprite = sprite;
		this.fileNameIndex = fileNameIndex;
		ObjGridPack.packs.add(this);
	}
	
	public void activateAndLoadFileData() {
		// Loaded grids keep the file's shades; generated ones get random points and default shades
		// through calculateTheRest.
		if(this.fileNameIndex > -1) {
			loadDataOnlyFromFile();
			getCentroids();
			MeshManager_Color.createMeshPolygons(polygons, meshes);
		} else {
			sourcePoints = GridGenerator.getRandomSourcePoints(2.2f);
			polygons = GridGenerator.getPolygonArray(sourcePoints);
			calculateTheRest();
		}
	}

	public void loadDataOnlyFromFile() {
		if(this.fileNameIndex > -1) {
			polygons = new Array<MPolygon>(ObjGridPack.polygonArraySize);
			FileHandler.loadGridDataOnlyFromFile(this.fileNameIndex, this);
			// Square view zooms to Vars.screenRatio, which shrinks the track to 0 and so the
			// offset to 0; otherwise the saved ratio is turned back into pixels.
			if(this.isSquareViewOn == false) {
	    		reinitCamPixelsOffset();
			} else {
				setCameraZoom(Vars.screenRatio);
			}
		}
	}

	public void generateSpriteAndExportImage() {
		// The old texture is freed before the export supplies its replacement.
		sprite.getTexture().dispose();
		// screenSizing 0 picks a 188 pixel export with suffix s, any other value a 256 pixel one
		// with suffix m.
		if(GfxResMain.screenSizing == 0) {
			sprite.setTexture(FileHandler.exportImgAndGetSprite(this, fileNameIndex, 188, 188, "s"));
		} else {
			sprite.setTexture(FileHandler.exportImgAndGetSprite(this, fileNameIndex, 256, 256, "m"));
		}
	}
	
	public void deactivateAndSaveFile() {
		// Saving must come first, since clearData drops the polygons and shades the save reads.
		FileHandler.saveGridToExistingFile(this);
		clearData(true);
	}

	public void clearData(boolean clearAll) {
		this.sourcePoints = null;
		if(clearAll) {
			// Without clearAll, polygons and shades survive, which getSceneCutout needs after the
			// meshes are gone.
			this.polygons.clear();
			this.polygons = null;
			this.shades = null;
		}
		this.centroids = null;
		// Meshes hold GPU buffers, so they are disposed rather than just dropped.
		for(Mesh mesh : this.meshes) {
			mesh.dispose();
		}
		this.meshes.clear();
	}
	
	public void disposeTotally() {
		clearData(true);
		// The pack stays in packs; only its data and texture are freed.
		sprite.getTexture().dispose();
		sprite = null;
	}

	public static void disposeShader() {
		ObjGridPack.shader.dispose();
	}

	// ********************
	// "Unloaded" Data
	// ********************

	public void calculateTheRest() {
		// Polygons are rebuilt from the source points, so shades are reset to 0.5 to match the new
		// polygon count.
		this.polygons = GridGenerator.getPolygonArray(this.sourcePoints);
		resetShades();
		getCentroids();
		MeshManager_Color.createMeshPolygons(this.polygons, this.meshes);
	}

	public void resetShades() {
		this.shades = new float[this.polygons.size];
		for(int i = 0; i < shades.length; i++) {
			this.shades[i] = 0.5f;
		}
	}

	public void inverseShades() {
		for(int i = 0; i < shades.length; i++) {
			// Mirrors each level, for example 0.2 becomes 0.8.
			this.shades[i] = 1 - this.shades[i];
		}
	}
	
	public void getCentroids() {
		if(polygons != null) {
			this.centroids = new float[polygons.size][2];
			for(int i = 0; i < this.polygons.size; i++) {
				float[] poly = this.polygons.get(i).getVertices_lowPerformance();
				// Centroid i belongs to polygon i.
				this.centroids[i] = Utils.getCentroid(poly);
			}
		}
	}

	// ********************
	// Grid camera
	// ********************

	
	public void reinitCamPixelsOffset() {
		// Turns the stored fraction into pixels, for example ratio 0.5 on a 560 pixel track gives
		// 280.
		this.cameraOffsetY = camOffsetYTrackLen * this.cameraPosRatio;
		setCameraOffsetPx(this.cameraOffsetY);
	}

	public void setCameraOffsetPx(float newCamOffsetY) {
		this.camera.position.y = Utils.unprojectVal_screenToScene(camera, cameraPosDefY) + newCamOffsetY;
		this.camera.update();
	}

	public void setCameraZoom(float zoom) {
		this.camera.zoom = zoom;
		setCamOffsetYtrackLen(zoom);
		reinitCamPixelsOffset();
	}

	public void setCamOffsetYtrackLen(float zoom) {
		// The track is the gap between integer screen width and height, shrunk linearly as zoom
		// goes from 1 to Vars.screenRatio. With 720 by 1280, screenRatio 2 and zoom 1.5: ratio 1 -
		// 0.5/1 = 0.5, track 560 * 0.5 = 280; zoom up to 1 keeps 560, zoom at or above screenRatio
		// gives 0.
		float ratio = 1f;
		if(zoom > 1f) {
			if(zoom < Vars.screenRatio) {
				ratio = 1 - (zoom - 1) / (Vars.screenRatio - 1);
			} else {
				ratio = 0f;
			}
		}
		this.camOffsetYTrackLen = Math.abs(Vars.sWint - Vars.sHint) * ratio;
	}

	public void setCamOffsetTouchDraggedTouchUp(float deltaY, boolean isTouchup) {
    	if(isSquareViewOn == false) {
    		// A drag is measured from the offset committed at the last touch up and clamped to 0
    		// through the track length.
    		float offsetYUnfiltered = deltaY + cameraOffsetY;
    		if(offsetYUnfiltered > this.camOffsetYTrackLen) {
    			offsetYUnfiltered = this.camOffsetYTrackLen;
    		}
    		if(offsetYUnfiltered < 0) {
    			offsetYUnfiltered = 0;
    		}
    		// The ratio is updated on every move, so a save keeps the current position.
    		this.cameraPosRatio =  offsetYUnfiltered / this.camOffsetYTrackLen;
    		setCameraOffsetPx(offsetYUnfiltered);
    		// Only touch up commits the offset, so each drag stays relative to where it began.
    		if(isTouchup) {
    			this.cameraOffsetY = offsetYUnfiltered;
    		}
    	}
	}

	// ********************
	// Render
	// ********************

	public void render() {
		ObjGridPack.shader.begin();
		ObjGridPack.shader.setUniformMatrix("u_worldView", camera.combined);

		for(int i = 0; i < meshes.size; i++) {
			// shades must hold an entry for every mesh index.
			ObjGridPack.shader.setUniformf("u_shade", shades[i]);
			// Render the mesh for the given slot.
			meshes.get(i).render(ObjGridPack.shader, GL20.GL_TRIANGLE_FAN, 0, meshes.get(i).getNumVertices());
		}
		ObjGridPack.shader.end();
		renderLines();
	}

	public void renderLines() {	
		// Outlines use the same camera so they line up over the filled meshes.
		Vars.shapeRenderer.setProjectionMatrix(camera.combined);
		Vars.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		Vars.shapeRenderer.setColor(0f, 0f, 0f, 1f);
		for(int i = 0; i < polygons.size; i++) {
			Array<float[]> verts = this.polygons.get(i).coords;
			for(int ii = 0; ii < verts.size; ii++) {
				if(ii < verts.size - 1) {
					Vars.shapeRenderer.line(verts.get(ii)[0], verts.get(ii)[1], verts.get(ii + 1)[0], verts.get(ii + 1)[1]);
				} else {
					// The last vertex links back to the first to close the outline.
					Vars.shapeRenderer.line(verts.get(ii)[0], verts.get(ii)[1], verts.get(0)[0], verts.get(0)[1]);
				}

			}
		}
		Vars.shapeRenderer.end();
	}

	public Array<MPolygon> getSceneCutout() {
		// Reloads the grid from its file so the coordinates are fresh scene values before
		// projection.
		loadDataOnlyFromFile();
		for(MPolygon polygon : polygons) {
			Array<float[]> polyVerts = polygon.getVertices();
			for(int i = 0; i < polyVerts.size; i++) {
				// Writes screen coordinates back into the vertex arrays that getVertices returns.
				polyVerts.get(i)[0] = Utils.projectXPt_sceneToScreen(camera, polyVerts.get(i)[0]);
				polyVerts.get(i)[1] = Utils.projectYPt_sceneToScreen(camera, polyVerts.get(i)[1]);
			}
		}
		// Keeps polygons and shades but frees meshes and centroids.
		clearData(false);
		float[][] screenViewport = {{0, 0}, {Vars.sW, 0}, {Vars.sW, Vars.sH}, {0, Vars.sH}};
		Array<MPolygon> cutPolygons = new Array<MPolygon>(polygons.size);
		float[] filteredShadesTemp = new float[shades.length];
		int filteredShadesTempLen = 0;
		int filter = -1;
		// Results 0 and 1 keep the polygon and copy its shade in the same order, so shades stays
		// aligned with the shortened list; any other result drops both.
		for(int i = 0; i < polygons.size; i++) {
			filter = Utils.isPolygonIntersectingWithViewportAndWhereIsIt(screenViewport, polygons.get(i));
			switch(filter) {
				case 0:
					// Fully inside
					cutPolygons.add(polygons.get(i));
					filteredShadesTemp[filteredShadesTempLen++] = shades[i];
					break;
				case 1:
					// Intersecting
					cutPolygons.add(polygons.get(i));
					filteredShadesTemp[filteredShadesTempLen++] = shades[i];
					break;
				default: 
					// Outside the viewport: skip
					break;
			}
		}
		polygons.clear();
		polygons = cutPolygons;
		shades = new float[filteredShadesTempLen];
		System.arraycopy(filteredShadesTemp, 0, shades, 0, filteredShadesTempLen);
		return polygons;
	}

	/**
	 * Maps shades to step numbers with darker meaning higher: with 4 steps, 0.5 gives 2, 1 gives
	 * 0, and 0 gives 4, which is pulled down to 3 so results stay below stepsAmnt. Returns null
	 * when shades is missing or empty.
	 */
	public int[] getShadesAsOrderedNumbers(int stepsAmnt) {
		int[] returnShades = null;
		if(shades != null && shades.length != 0) {
			returnShades = new int[shades.length];
			for(int i = 0; i < returnShades.length; i++) {
				returnShades[i] = (int)((1 - shades[i]) * stepsAmnt);
				if(returnShades[i] == stepsAmnt) {
					returnShades[i]--;
				}
			}
		}
		return returnShades;
	}

}
