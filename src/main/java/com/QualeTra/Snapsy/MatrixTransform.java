/*
 * Rotates, scales and offsets 2D points about a fixed origin by computing p' = R·(p − o)·s +
 * offset + o, where R is the standard counter-clockwise rotation matrix. Each method rebuilds
 * transformMatrix from the angle, then applies the same formula to one point, to flat x,y arrays
 * or to arrays of pairs, either in place or into new values. For origin (100, 100), point (200,
 * 100), angle π/2, scale 2 and no offset, p − o = (100, 0) rotates to (0, 100) and scales to (0,
 * 200). Adding the origin gives (100, 300).
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.utils.Array;

public class MatrixTransform {

	/**
	 * Row-major 2x2 rotation matrix, overwritten by every call.
	 */
	float[] transformMatrix; //holds the current transform matrix
	
	public float[] originLocal; //the origin of the matrix
	
	/**
	 * Replaced on each flat-array getTransPts call, so a returned array is the same object as this
	 * field only until the next such call.
	 */
	float[] transformedPoints; //the stored transformed points
	
	public MatrixTransform(float originX, float originY) {
		originLocal = new float[]{originX, originY};
	}


    public void getTransPtFromArray(float[] srcPtsAndDest, int index, float radAngle, float scale, float xOffset, float yOffset) {
        //build the matrix and then transform a given point, setting it as the same result array position

        //self originated matrix displacement, origin being set manually

        float sinA = (float)Math.sin(radAngle);
        float cosA = (float)Math.cos(radAngle);

        transformMatrix = new float[]{
                cosA,    -sinA,
                sinA,    cosA
        };

        // Both coordinates are read before either is written, because the y result still needs the
        // original x.
        float x = srcPtsAndDest[index]; float y = srcPtsAndDest[index + 1];

        srcPtsAndDest[index] = (transformMatrix[0] * (x - originLocal[0]) + transformMatrix[1] * (y - originLocal[1])) * scale + xOffset + originLocal[0];
        srcPtsAndDest[index + 1] = (transformMatrix[2] * (x - originLocal[0]) + transformMatrix[3] * (y - originLocal[1])) * scale + yOffset + originLocal[1];
    }
	


	/**
	 * Treats sourcePoints as interleaved x,y pairs. length must be even and at most
	 * sourcePoints.length, and only the first length values are transformed.
	 */
	public float[] getTransPts(float[] sourcePoints, int length, float radAngle, float scale, float xOffset, float yOffset) {
        //self originated matrix displacement, origin being set manually

        float sinA = (float)Math.sin(radAngle);
        float cosA = (float)Math.cos(radAngle);
		
		transformMatrix = new float[]{
                cosA,    -sinA,
                sinA,    cosA
        };
		
		transformedPoints = new float[length]; 
		
		for(int i = 0; i < length; i+=2) {

            transformedPoints[i] = (transformMatrix[0]	* (sourcePoints[i] - originLocal[0]) + transformMatrix[1]	* (sourcePoints[i + 1] - originLocal[1])) * scale + xOffset + originLocal[0];
            transformedPoints[i + 1] = (transformMatrix[2] * (sourcePoints[i] - originLocal[0]) + transformMatrix[3] * (sourcePoints[i + 1] - originLocal[1])) * scale + yOffset + originLocal[1];
		}
		
		return transformedPoints;
	}

    /**
     * Works like the uniform version but scales x and y separately after rotating. With angle 0,
     * scaleX 2 and scaleY 1, distances from the origin stretch horizontally only.
     */
    public float[] getTransPts(float[] sourcePoints, int length, float radAngle, float scaleX, float scaleY, float xOffset, float yOffset) {
        //self originated matrix displacement, origin being set manually

        float sinA = (float)Math.sin(radAngle);
        float cosA = (float)Math.cos(radAngle);

        transformMatrix = new float[]{
                cosA,    -sinA,
                sinA,    cosA
        };

        transformedPoints = new float[length];

        for(int i = 0; i < length; i+=2) {

            transformedPoints[i] = (transformMatrix[0]	* (sourcePoints[i] - originLocal[0]) + transformMatrix[1]	* (sourcePoints[i + 1] - originLocal[1])) * scaleX + xOffset + originLocal[0];
            transformedPoints[i + 1] = (transformMatrix[2] * (sourcePoints[i] - originLocal[0]) + transformMatrix[3] * (sourcePoints[i + 1] - originLocal[1])) * scaleY + yOffset + originLocal[1];
        }

        return transformedPoints;
    }


    /**
     * resultPoints is cleared and refilled with one new pair per source pair; sourcePoints is left
     * unchanged.
     */
    public void getTransPts(Array<float[]> sourcePoints, Array<float[]> resultPoints, float radAngle, float scale, float xOffset, float yOffset) {
        //self originated matrix displacement, origin being set manually

        float sinA = (float)Math.sin(radAngle);
        float cosA = (float)Math.cos(radAngle);

        transformMatrix = new float[]{
                cosA,    -sinA,
                sinA,    cosA
        };

        transformedPoints = new float[sourcePoints.size * 2];

        resultPoints.clear();
        for(int i = 0; i < sourcePoints.size; i++) {

            resultPoints.add( new float[]{
                    (transformMatrix[0]	* (sourcePoints.get(i)[0] - originLocal[0]) +
                    transformMatrix[1]	* (sourcePoints.get(i)[1]  - originLocal[1])) * scale + xOffset + originLocal[0],

                    (transformMatrix[2]    *	(sourcePoints.get(i)[0]   - originLocal[0]) +
                    transformMatrix[3]	* (sourcePoints.get(i)[1]   - originLocal[1])) * scale + yOffset + originLocal[1]
            });
                    }
    }

    /**
     * Writes the results back into each pair of sourcePoints, so every holder of those arrays sees
     * the moved points. The temporaries keep the original x for the y formula.
     */
    public void transPts(Array<float[]> sourcePoints, float radAngle, float scale, float xOffset, float yOffset) {
        //self originated matrix displacement, origin being set manually

        float sinA = (float)Math.sin(radAngle);
        float cosA = (float)Math.cos(radAngle);

        transformMatrix = new float[]{
                cosA,    -sinA,
                sinA,    cosA
        };

        for(int i = 0; i < sourcePoints.size; i++) {
            float tempX = sourcePoints.get(i)[0];
            float tempY = sourcePoints.get(i)[1];

            sourcePoints.get(i)[0] = (transformMatrix[0]	* (tempX   - originLocal[0]) +
                    transformMatrix[1]	* (tempY   - originLocal[1])) * scale + xOffset + originLocal[0];

            sourcePoints.get(i)[1] = (transformMatrix[2]    *	(tempX  - originLocal[0]) +
                    transformMatrix[3]	* (tempY  - originLocal[1])) * scale + yOffset + originLocal[1];

        }
    }


	/**
	 * Returns a new pair and leaves sourcePoint unchanged.
	 */
	public float[] getTransPt(float[] sourcePoint, float radAngle, float scale, float xOffset, float yOffset) {
        //self originated matrix displacement, origin being set manually

        float sinA = (float)Math.sin(radAngle);
		float cosA = (float)Math.cos(radAngle);
		
		transformMatrix = new float[]{
                cosA,    -sinA,
                sinA,    cosA
        };
		
		return new float[]{
                (transformMatrix[0]	*	(sourcePoint[0] - originLocal[0]) + transformMatrix[1]	* (sourcePoint[1] - originLocal[1])) * scale + xOffset + originLocal[0],
                (transformMatrix[2]	*	(sourcePoint[0] - originLocal[0]) + transformMatrix[3]	* (sourcePoint[1] - originLocal[1])) * scale + yOffset + originLocal[1]
        };
	}


}
