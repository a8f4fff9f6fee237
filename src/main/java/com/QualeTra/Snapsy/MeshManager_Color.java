/*
 * Compiles a flat-colour shader and builds position-only static meshes from polygon vertex arrays,
 * one per polygon. loadShaders has to run before colorShader is used or disposed.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

public class MeshManager_Color {
	public static ShaderProgram colorShader;
	public static void loadShaders(){
		// The fragment colour comes only from the u_white and u_alpha uniforms. Every mesh drawn
		// with this program is one grey level at one opacity, and the vertex stage only transforms
		// 2D positions by u_worldView.
		colorShader = Shaders.compileShaders(
			   "attribute vec2 a_position;    \n"
			 + "uniform mat4 u_worldView;\n"
			 + "void main()                  \n"
			 + "{                            \n"
			 + "   gl_Position =  u_worldView * vec4(a_position.xy, 0, 1);  \n"
			 + "}                            \n",
			   
			   "precision mediump float;\n"
			 + "uniform float u_white;\n"
			 + "uniform float u_alpha;\n"
			 + "varying vec4 v_color;\n"
			 + "void main()                                  \n"
			 + "{                                            \n"
			 + "  gl_FragColor = vec4(u_white,u_white,u_white,u_alpha);\n"
			 + "}");		
	}

	public static void dispose() {
		colorShader.dispose();
	}
	
	public static void createMeshPolygons(Array<MPolygon> polygons,
			Array<Mesh> output) {
		// Entries are removed before the refill, so the output ends with one mesh per polygon, in
		// polygon order.
		output.clear();

		for (int i = 0; i < polygons.size; i++) {
			output.add(createMeshPolygon(polygons.get(i)
					.getVertices_lowPerformance()));
		}
	}
	public static Mesh createMeshPolygon(float[] verticesInput) {
		// Each vertex is an x,y pair, so the vertex count is the array length halved; for example,
		// 8 floats give 4 vertices. With no indices, vertices draw in stored order.
		Mesh mesh = new Mesh(true, verticesInput.length >> 1, 0, new VertexAttribute(
				Usage.Position, 2, "a_position"));
		mesh.setVertices(verticesInput);
		return mesh;
	}

}
