/*
 * Compiles a shader pair that samples an external OES texture, and builds one static mesh per
 * polygon whose texture coordinates match its screen position. Drawing the meshes therefore
 * reproduces the sampled image across the screen. loadShaders must run before textureShader is
 * used, and dispose releases it.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

public class MeshManager_CamToTextureOnly {

	public static ShaderProgram textureShader;

	/**
	 * Positions pass through u_worldView and texture coordinates through u_texTransform before
	 * they are interpolated.
	 */
	public static final String meshVertexShader_texture = "attribute vec2 a_position;    \n"
			+ "attribute vec2 a_texCoord0;\n"
			+ "varying vec2 v_texCoords;"

			+ "uniform mat4 u_worldView;\n"
			+ "uniform mat4 u_texTransform;\n"

			+ "void main()                  \n"
			+ "{                            \n"
			+ "   v_texCoords = (u_texTransform * vec4(a_texCoord0.xy, 0, 1)).xy; \n"
			+ "   gl_Position =  u_worldView * vec4(a_position.xy, 0, 1);  \n"
			+ "}                            \n"
			;

	/**
	 * Reading an external OES texture needs samplerExternalOES and the required extension; an
	 * ordinary sampler2D cannot bind one.
	 */
	public static final String meshFragmentShader_texture =
			"#extension GL_OES_EGL_image_external : require\n"
					+ "precision mediump float;\n"
					+ "uniform samplerExternalOES u_texture;\n" //samplerExternalOES
					+ "varying vec2 v_texCoords;\n"
					+ "void main()                                  \n"
					+ "{                                            \n"
					+ "  gl_FragColor = texture2D(u_texture, v_texCoords);\n"
					+ "}";

	public static void loadShaders() {
		textureShader = Shaders.compileShaders(meshVertexShader_texture, meshFragmentShader_texture);
	}


	public static void dispose() {
		textureShader.dispose();
	}

	/**
	 * result is cleared first, then gets one mesh per polygon in polygon order.
	 */
	public static void createMeshPolygons(Array<MPolygon> polygons, Array<Mesh> result) {
		result.clear();
		for(int i = 0; i < polygons.size; i++)
			result.add(createMeshPolygon(polygons.get(i).getVertices_lowPerformance()));
	}

	public static Mesh createMeshPolygon(float[] verticesInput) {
		// Each x,y input pair becomes four floats, position then texture coordinate, so the vertex
		// from input index i starts at output index 2i. A vertex at (360, 640) on a 720x1280
		// screen gets texture coordinate (0.5, 0.5).
		float[] fullVerticesInfo = new float[verticesInput.length << 1];

		//position float x2 then texture pos floatx2
		for(int i = 0; i < verticesInput.length; i+=2){
			fullVerticesInfo[i << 1] = verticesInput[i];
			fullVerticesInfo[(i << 1) + 1] = verticesInput[i + 1];

			fullVerticesInfo[(i << 1) + 2] = verticesInput[i] / Vars.sW;
			fullVerticesInfo[(i << 1) + 3] = verticesInput[i + 1] / Vars.sH ;
		}

		Mesh mesh = new Mesh(true, (verticesInput.length << 1), 0, new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position"),
				new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord0"));

		mesh.setVertices(fullVerticesInfo);

		return  mesh;
	}
}
