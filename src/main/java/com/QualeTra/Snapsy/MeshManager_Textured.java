/*
 * Builds static meshes whose texture coordinates are derived from each vertex position, and
 * compiles the shader that samples a texture with them. Positions are divided by a size to get
 * coordinates: the screen size in Vars.sW/Vars.sH, a caller-given quad size, or the screen size
 * with Y flipped or scaled. createMeshPolygons applies the flipped or unflipped screen mapping to
 * every polygon and refills the output array. loadShaders must run before textureShader is used or
 * disposed.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

public class MeshManager_Textured {
	public static ShaderProgram textureShader;
	/**
	 * Passes a_texCoord0 through unchanged as v_texCoords, so each vertex's coordinate is
	 * interpolated across the polygon.
	 */
	public static final String meshVertexShader_texture = 
							   "attribute vec2 a_position;    \n"
							+ "attribute vec2 a_texCoord0;\n"
							+ "varying vec2 v_texCoords;"
							+ "uniform mat4 u_worldView;\n"
							+ "void main()                  \n"
							+ "{                            \n"
							+ "   v_texCoords = a_texCoord0; \n"
							+ "   gl_Position =  u_worldView * vec4(a_position.xy, 0, 1);  \n"
							+ "}                            \n";
	/**
	 * The output colour is only the texture sample at the interpolated coordinate, with no tint or
	 * alpha uniform.
	 */
	public static final String meshFragmentShader_texture =  
							   "precision mediump float;\n"
						     + "varying vec2 v_texCoords;\n"
							 + "uniform sampler2D u_texture;\n"
						     + "void main()                                  \n"
						     + "{                                            \n"
						     + "  gl_FragColor = texture2D(u_texture, v_texCoords);\n"
						     + "}";	
	public static void loadShaders(){
		textureShader = Shaders.compileShaders(meshVertexShader_texture, meshFragmentShader_texture);
	}	
	public static void dispose() {
		textureShader.dispose();
	}
	
	public static void createMeshPolygons(Array<MPolygon> polygons,
			Array<Mesh> output, boolean flipTextureY) {
		output.clear();
		
		// The flip choice is made once and applies to all polygons in the call.
		if (flipTextureY) {
			for (MPolygon polygon:polygons) {
				output.add(createMeshPolygonFlipTextureYInScreen(polygon
						.getVertices_lowPerformance()));
			}
		}else{
			for (MPolygon polygon:polygons) {
				output.add(createMeshPolygonInScreen(polygon
						.getVertices_lowPerformance()));
			}
		}
	}
	public static Mesh createMeshPolygonInScreen(float[] verticesInput) {
		// The output interleaves x, y, u, v for each vertex, so it is twice the input length.
		// Input index i maps to output i<<1; for example, the vertex at input 2,3 fills output 4
		// to 7.
		float[] finalVertex = new float[verticesInput.length << 1];
		for (int i = 0; i < verticesInput.length; i += 2) {
			finalVertex[i << 1] = verticesInput[i];//the x position
			finalVertex[(i << 1) +1] = verticesInput[i+1];//the y position
			// u = x / screen width, so x from 0 to Vars.sW spans the texture once; for example, sW
			// 720 and x 360 give 0.5.
			finalVertex[(i << 1) +2] = verticesInput[i] / Vars.sW;// x - texture
			finalVertex[(i << 1) +3] = verticesInput[i+1] / Vars.sH;//y - texture
		}
		// The attribute order (position, then texture coordinates) must match the interleaved
		// layout written into finalVertex.
		Mesh mesh = new Mesh(true, verticesInput.length >> 1, 0,
				new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0")
				);
		mesh.setVertices(finalVertex);
		return mesh;
	}
	
	/**
	 * Works like the screen mapping but normalises against the given quad size, so vertices inside
	 * 0..quadWidth by 0..quadHeight cover the texture once.
	 */
	public static Mesh createMeshPolygonInQuad(float[] verticesInput, float quadWidth, float quadHeight) {
		float[] finalVertex = new float[verticesInput.length << 1];
		for (int i = 0; i < verticesInput.length; i += 2) {
			finalVertex[i << 1] = verticesInput[i];//the x position
			finalVertex[(i << 1) +1] = verticesInput[i+1];//the y position
			finalVertex[(i << 1) +2] = verticesInput[i] / quadWidth;// x - texture
			finalVertex[(i << 1) +3] = verticesInput[i+1] / quadHeight;//y - texture
		}
		Mesh mesh = new Mesh(true, verticesInput.length >> 1, 0,
				new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0")
				);
		mesh.setVertices(finalVertex);
		return mesh;
	}
	public static Mesh createMeshPolygonFlipTextureYInScreen(float[] verticesInput) {
		float[] finalVertex = new float[verticesInput.length << 1];
		for (int i = 0; i < verticesInput.length; i += 2) {
			finalVertex[i << 1] = verticesInput[i];//position x
			finalVertex[(i << 1) +1] = verticesInput[i+1];//position y
			finalVertex[(i << 1) +2] = verticesInput[i] / Vars.sW;//texture x
			// v = 1 - y/sH, so y 0 maps to 1 and y sH maps to 0; for example, sH 1280 and y 320
			// give 0.75.
			finalVertex[(i << 1) +3] = 1 - verticesInput[i+1] / Vars.sH;//flip y
		}
		Mesh mesh = new Mesh(true, verticesInput.length >> 1, 0,
				new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0")
				);
		mesh.setVertices(finalVertex);
		return mesh;
	}
	public static Mesh createMeshPolygonTransformTextureY(float[] verticesInput, float transformYratio) {
		float[] finalVertex = new float[verticesInput.length << 1];
		for (int i = 0; i < verticesInput.length; i += 2) {
			finalVertex[i << 1] = verticesInput[i];//the x position
			finalVertex[(i << 1) +1] = verticesInput[i+1];//the y position
			finalVertex[(i << 1) +2] = verticesInput[i] / Vars.sW;// x - texture
			// Division runs before the multiply, so a ratio of 0.5 with y equal to sH gives 0.5,
			// and the full height samples half the texture.
			finalVertex[(i << 1) +3] = verticesInput[i+1] / Vars.sH*transformYratio;//y - texture
		}
		Mesh mesh = new Mesh(true, verticesInput.length >> 1, 0,
				new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0")
				);
		mesh.setVertices(finalVertex);
		return mesh;
	}
}
