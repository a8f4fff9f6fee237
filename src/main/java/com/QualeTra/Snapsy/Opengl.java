/*
 * Declares five package-private static texture-rendering hooks, each with an empty body.
 */
package com.QualeTra.Snapsy;

public class Opengl {
		static void initCamTex(){
		}

		static void initCopiedTex(){
		}
		
		static void renderCamToTex(){
		}
		
		static void renderCamTex(){
		}

		static void renderCopiedTex(){
		}

}
