package com.QualeTra.Snapsy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders {

	/**
	 * The sources go to the GPU as they are, since a shader that starts with #extension must keep
	 * that line first. A shader that fails to compile is reported with its log.
	 */
	public static ShaderProgram compileShaders(String vertex, String fragment) {
		ShaderProgram shader = new ShaderProgram(vertex, fragment);
		if (!shader.isCompiled()) {
			Gdx.app.error("Shaders", "shader failed to compile: " + shader.getLog());
		}
		return shader;
	}
}
