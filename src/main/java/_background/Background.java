/*
 * Draws the background as flat polygons, each filled by one shared shader with a gray striped
 * gradient whose direction and phase differ per polygon. init compiles the shader, builds the
 * outlines from BackgroundPolygons, fetches one angle and one time offset per outline into
 * parallel arrays, and hands the outlines and meshArray_colorFill to
 * MeshManager_Color.createMeshPolygons. render reads those arrays at each mesh index, so init must
 * run before the first render.
 */
package _background;

import _module.GridsScreen._SubMode_IntroScreen_VisualActions;

import com.QualeTra.Snapsy.MeshManager_Color;
import com.QualeTra.Snapsy.Shaders;
import com.QualeTra.Snapsy.Snapsy;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

public class Background {

    /**
     * Parallel to polygons: entry i is read while drawing mesh i, so neither array may be shorter
     * than meshArray_colorFill.
     */
    public static float[] polygons_shaderAngles, polygons_shaderStartTimeOffsets;

    public static Array<MPolygon> polygons = null;
    public static ShaderProgram shader;
    public static Array<Mesh> meshArray_colorFill = new Array<Mesh>(86);

    static float brightVal = 0.3463f; //0-1 Brightness of the color that is the "gray" in the gradient
    static float darkVal = 0.08274f; //0-1 Darkness of the color that is the "gray" in the gradient
    static float off = 0;

    public static void init() {

        loadShader();

        polygons = BackgroundPolygons.getPolygons();

        polygons_shaderAngles = BackgroundPolygons.getAngles(polygons.size);
        polygons_shaderStartTimeOffsets = BackgroundPolygons.getTimeOffsets(polygons.size);

        MeshManager_Color.createMeshPolygons(polygons, meshArray_colorFill);
    }

    public static void render() {

        Gdx.gl20.glEnable(GL20.GL_BLEND);

        shader.begin();

        shader.setUniformMatrix("u_worldView", Snapsy.camMatrix);
        shader.setUniformf("u_resolution", Vars.sW, Vars.sH);

        for (int i = 0; i < meshArray_colorFill.size; i++) {

            shader.setUniformf("u_color1", brightVal, brightVal, brightVal);
            shader.setUniformf("u_color2", darkVal, darkVal, darkVal);

            // u_time receives only the polygon's stored offset, so within this code each polygon's
            // stripe phase is the same every frame.
            shader.setUniformf("u_time", polygons_shaderStartTimeOffsets[i]);

            float[] vector = _SubMode_IntroScreen_VisualActions.getVectorOutOfAngle(polygons_shaderAngles[i]);
            shader.setUniformf("u_vector", vector[0], vector[1]);

            // Draws every vertex of mesh i as a triangle fan, which fills the outline correctly
            // only when it can be fanned from its first vertex, as convex outlines can.
            meshArray_colorFill.get(i).render(shader, GL20.GL_TRIANGLE_FAN, 0, meshArray_colorFill.get(i).getNumVertices());

        }

        shader.end();

        Gdx.gl20.glDisable(GL20.GL_BLEND);
    }

    static public final String meshVertexShader_bgPoly =
            "attribute vec2 a_position;    \n" +
                    "uniform mat4 u_worldView;\n" +
                    "uniform vec2 u_resolution;\n" +
                    "void main()                  \n" +
                    "{                            \n" +
                    "   gl_Position =  u_worldView * vec4(a_position.xy, 0, 1);  \n" +
                    "}                            \n";


    /**
     * Divides the fragment's window position by u_resolution and shifts it so the center is zero,
     * projects it onto u_vector, and turns that into a value in 0..1 with sin(angled*36 +
     * phase)*0.5+0.5 that moves u_color1 toward u_color2; gradient 0 gives gray 0.3463, 1 gives
     * 0.08274, and 0.5 gives 0.3463 - 0.26356*0.5 = 0.21452.
     */
    static public final String meshFragmentShader_bgPoly =
            "precision mediump float;\n" +
                    "uniform vec2 u_resolution;\n" +
                    "uniform float u_time;\n" +
                    "uniform vec2 u_vector;\n" +
                    "uniform vec3 u_color1;\n" +
                    "uniform vec3 u_color2;\n" +
                    "void main(){\n" +
                    "vec2 position = ( gl_FragCoord.xy / u_resolution.xy );\n" +
                    "position.x -= 0.5;\n" +
                    "position.y -= 0.5;\n" +
                    "float angled = u_vector.x*position.x + u_vector.y*position.y;\n" +
                    "float gradient = sin(angled*36.0 + sin(u_time+u_vector.x+u_vector.y)*1.57)*0.5+0.5;\n" +
                    "vec3 resultColor = u_color1 + (u_color2-u_color1)*gradient;\n" +
                    "gl_FragColor = vec4( resultColor, 1.0 );\n" +
                    "}";

    public static void loadShader() {
        shader = Shaders.compileShaders(meshVertexShader_bgPoly, meshFragmentShader_bgPoly);
    }
}
