/*
 * Static helpers for a libGDX scene, in three groups: camera control, scene/screen coordinate
 * conversion and 2D polygon geometry. The camera setters write the shared camera Snapsy.camera.
 * Each one runs camera.update() before copying into Snapsy.camMatrix and Snapsy.camMatrixFlippedY,
 * so the matrices always match the new zoom and position. The projection helpers convert between
 * scene and screen space using half of Vars.sWint/Vars.sHint plus the camera's position and zoom.
 * The geometry helpers build on one another: edgesToTrianglePolygons relies on isPointInPolygon,
 * and the viewport classifier relies on the rectangle test, the segment-crossing test and the
 * point-in-polygon test.
 */
package com.QualeTra.Snapsy;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

import library.Mesh.MPolygon;

public class Utils 
{
	/**
	 * Linear interpolation that is not clamped: start 1, target 3 and ratio 0.5 give 2, while
	 * ratio 1.5 gives 4.
	 */
	public static float getTransitionalValue(float startVal, float targetVal, float valRatio)
	{
		return startVal + (targetVal - startVal) * valRatio;
	}

	/**
	 * Zoom is interpolated between the two zoom values, and the camera is pushed away from the
	 * screen centre by the target's offset, scaled by ratio and zoom. For example, centreX 400,
	 * targetX 500, ratio 1 and zoom 2 give posX = 400 - 100*2 = 200. Ratio 0 leaves the camera at
	 * the centre with startZoom.
	 */
	public static void makeRenderedObjectGotoTargetUsingCam(float startZoom, float targetZoom, float targetX, float targetY, float valRatio, boolean isMatrixFlipped)
	{
		float zoom = getTransitionalValue(startZoom, targetZoom, valRatio);
		float posX = Vars.screenCentreX - (targetX - Vars.screenCentreX) * valRatio * zoom;
		float posY;
		// The flipped Y axis reverses the sign of the vertical offset, so the scene moves the same
		// visible way in both orientations.
		if (isMatrixFlipped)
			posY = Vars.screenCentreY + (targetY - Vars.screenCentreY) * valRatio * zoom;
		else
			posY = Vars.screenCentreY - (targetY - Vars.screenCentreY) * valRatio * zoom;
		
		setCamAndMatrixZoomAndPos(zoom, posX, posY);
	}
	
	/**
	 * Moves the camera relative to the screen centre and leaves zoom as it is.
	 */
	public static void setCamAndMatrixOffset(float offsetX, float offsetY)
	{
		Snapsy.camera.position.x = Vars.screenCentreX + offsetX;
		Snapsy.camera.position.y = Vars.screenCentreY + offsetY;
		Snapsy.camera.update();
		// camera.combined is assigned by reference, so camMatrix follows every later
		// camera.update(). getFlippedYMatrix runs update() twice, and this reference ends up
		// holding the unflipped matrix.
		Snapsy.camMatrix = Snapsy.camera.combined;
		Snapsy.camMatrixFlippedY = getFlippedYMatrix(Snapsy.camera);
	}
	
	public static void setCamAndMatrixZoomAndPos(float zoom, float posX, float posY)
	{
		Snapsy.camera.zoom = zoom;
		Snapsy.camera.position.x = posX;
		Snapsy.camera.position.y = posY;
		Snapsy.camera.update();
		Snapsy.camMatrix = Snapsy.camera.combined;
		Snapsy.camMatrixFlippedY = getFlippedYMatrix(Snapsy.camera);		
	}
	
	/**
	 * Resets zoom to 1 and centres the camera. The orientation is put back to unflipped
	 * indirectly, through getFlippedYMatrix.
	 */
	public static void restoreCamAndMatrixToDefault()
	{
		Snapsy.camera.zoom = 1f;
		Snapsy.camera.position.x = Vars.screenCentreX;
		Snapsy.camera.position.y = Vars.screenCentreY; 
		Snapsy.camera.update();
		Snapsy.camMatrix = Snapsy.camera.combined;
		Snapsy.camMatrixFlippedY = getFlippedYMatrix(Snapsy.camera);
	}
	
	public static float[] projectPt_sceneToScreen(OrthographicCamera camera, float[] point)
	{
		float[] newPos = {0f, 0f};
		// The half width uses an integer shift, so an odd width of 801 gives 400. A zoom of 0
		// makes the float division produce Infinity or NaN.
		newPos[0] = (Vars.sWint >> 1) + (point[0] - camera.position.x) / camera.zoom;
		newPos[1] = (Vars.sHint >> 1) + (point[1] - camera.position.y) / camera.zoom;
		return newPos;
	}
	
	public static float projectXPt_sceneToScreen(OrthographicCamera camera, float point)
	{
		return (Vars.sWint >> 1) + (point - camera.position.x) / camera.zoom;
	}
	
	public static float projectYPt_sceneToScreen(OrthographicCamera camera, float point)
	{
		return (Vars.sHint >> 1) + (point - camera.position.y) / camera.zoom;
	}
	
	public static float[] unprojectPt_screenToScene(OrthographicCamera camera, float[] point)
	{
		float[] newPos = {0f, 0f};
		// Exact inverse of projectPt_sceneToScreen. With width 800, zoom 2 and camera x 400,
		// screen x 500 becomes (500-400)*2+400 = 600, and projecting 600 gives back 500.
		newPos[0] = ((point[0] - (Vars.sWint >> 1)) * camera.zoom) + camera.position.x;
		newPos[1] = ((point[1] - (Vars.sHint >> 1)) * camera.zoom) + camera.position.y;
		return newPos;
	}
	
	public static float unprojectXPt_screenToScene(OrthographicCamera camera, float point)
	{
		return ((point - (Vars.sWint >> 1)) * camera.zoom) + camera.position.x;
	}
	
	public static float unprojectYPt_screenToScene(OrthographicCamera camera, float point)
	{
		return ((point - (Vars.sHint >> 1)) * camera.zoom) + camera.position.y;
	}
	
	/**
	 * Scales only a length, such as a radius or drag distance. No camera offset is applied,
	 * because lengths do not depend on position.
	 */
	public static float unprojectVal_screenToScene(OrthographicCamera camera, float value)
	{
		return value * camera.zoom;
	}
	
	/**
	 * Each edge is {x1, y1, x2, y2}. For every ordered pair of distinct edges that share edge i's
	 * first endpoint, the method looks for a third edge joining their far endpoints, in either
	 * direction, and so closes a triangle. Matching uses exact float equality. Empty input returns
	 * an empty array. The nested scans cost roughly edges cubed, multiplied by the work of the
	 * duplicate and point checks.
	 */
	public static Array<MPolygon> edgesToTrianglePolygons(float[][] myEdges, float[][] sourcePoints)
	 {
		 Array<MPolygon> polygons = new Array<MPolygon>();
		
		 float[] thirdEdgeToFind = null;
		 float[] tempPolygon = null;
		 
		 for (int i = 0; i < myEdges.length; i++)
		 {
			 for (int ii = 0; ii < myEdges.length; ii++)
			 {
				 if (ii != i)
				 {
					 boolean edgeFound = false;
					 
					 // If edge ii matches on both of its endpoints, the second test below
					 // overwrites this one's result.
					 if ((myEdges[i][0] == myEdges[ii][0]) && (myEdges[i][1] == myEdges[ii][1]))
					 {
						 edgeFound = true;
						 
						 tempPolygon = new float[]{myEdges[i][0], myEdges[i][1], 0, 0, 0, 0};
						 // Holds the far endpoints of the two edges; the triangle's closing edge
						 // must connect exactly these two points.
						 thirdEdgeToFind = new float[]{myEdges[i][2], myEdges[i][3], myEdges[ii][2], myEdges[ii][3]};
					 }
					 if ((myEdges[i][0] == myEdges[ii][2]) && (myEdges[i][1] == myEdges[ii][3]))
					 {
						 edgeFound = true;
						 
						 tempPolygon = new float[]{myEdges[i][0], myEdges[i][1], 0, 0, 0, 0};
						 thirdEdgeToFind = new float[]{myEdges[i][2], myEdges[i][3], myEdges[ii][0], myEdges[ii][1]};
					 }
					 
					 if (edgeFound)
					 {
						 // The triangle's last two vertices are taken in the third edge's stored
						 // order, not in thirdEdgeToFind's order.
						 for (int iii = 0; iii < myEdges.length; iii++)
						 {
							 boolean makePolygon = false;
							 
							 if ((thirdEdgeToFind[0] == myEdges[iii][0]) && (thirdEdgeToFind[1] == myEdges[iii][1]) && (thirdEdgeToFind[2] == myEdges[iii][2]) && (thirdEdgeToFind[3] == myEdges[iii][3]))
							 {
								 makePolygon = true;
								 tempPolygon[2] = myEdges[iii][0];
								 tempPolygon[3] = myEdges[iii][1];
								 tempPolygon[4] = myEdges[iii][2];
								 tempPolygon[5] = myEdges[iii][3];
							 }
							 if ((thirdEdgeToFind[2] == myEdges[iii][0]) && (thirdEdgeToFind[3] == myEdges[iii][1]) && (thirdEdgeToFind[0] == myEdges[iii][2]) && (thirdEdgeToFind[1] == myEdges[iii][3]))
							 {
								 makePolygon = true;
								 tempPolygon[2] = myEdges[iii][0];
								 tempPolygon[3] = myEdges[iii][1];
								 tempPolygon[4] = myEdges[iii][2];
								 tempPolygon[5] = myEdges[iii][3];
							 }
							 
							 if (makePolygon)
							 {
								 boolean alreadyExists = false;
								 // A triangle counts as a duplicate when its vertex 0 equals any
								 // stored vertex and its other two vertices equal the remaining
								 // two in either order. This catches the same triangle found again
								 // from another edge pair or another shared corner.
								 for (int iiii = 0; iiii < polygons.size; iiii++)
								 {
									 if ((tempPolygon[0] == polygons.get(iiii).getVertices().get(0)[0]) && (tempPolygon[1] == polygons.get(iiii).getVertices().get(0)[1]))
									 {
										 if ((tempPolygon[2] == polygons.get(iiii).getVertices().get(1)[0]) && (tempPolygon[3] == polygons.get(iiii).getVertices().get(1)[1]) &&
												 (tempPolygon[4] == polygons.get(iiii).getVertices().get(2)[0]) && (tempPolygon[5] == polygons.get(iiii).getVertices().get(2)[1]))
											 alreadyExists = true;
										 
										 if ((tempPolygon[2] == polygons.get(iiii).getVertices().get(2)[0]) && (tempPolygon[3] == polygons.get(iiii).getVertices().get(2)[1]) &&
												 (tempPolygon[4] == polygons.get(iiii).getVertices().get(1)[0]) && (tempPolygon[5] == polygons.get(iiii).getVertices().get(1)[1]))
											 alreadyExists = true;
									 }
									 
									 if ((tempPolygon[0] == polygons.get(iiii).getVertices().get(1)[0]) && (tempPolygon[1] == polygons.get(iiii).getVertices().get(1)[1]))
									 {
										 if ((tempPolygon[2] == polygons.get(iiii).getVertices().get(0)[0]) && (tempPolygon[3] == polygons.get(iiii).getVertices().get(0)[1]) &&
												 (tempPolygon[4] == polygons.get(iiii).getVertices().get(2)[0]) && (tempPolygon[5] == polygons.get(iiii).getVertices().get(2)[1]))
											 alreadyExists = true;
										 
										 if ((tempPolygon[2] == polygons.get(iiii).getVertices().get(2)[0]) && (tempPolygon[3] == polygons.get(iiii).getVertices().get(2)[1]) &&
												 (tempPolygon[4] == polygons.get(iiii).getVertices().get(0)[0]) && (tempPolygon[5] == polygons.get(iiii).getVertices().get(0)[1]))
											 alreadyExists = true;
									 }
									 
									 if ((tempPolygon[0] == polygons.get(iiii).getVertices().get(2)[0]) && (tempPolygon[1] == polygons.get(iiii).getVertices().get(2)[1]))
									 {
										 if ((tempPolygon[2] == polygons.get(iiii).getVertices().get(0)[0]) && (tempPolygon[3] == polygons.get(iiii).getVertices().get(0)[1]) &&
												 (tempPolygon[4] == polygons.get(iiii).getVertices().get(1)[0]) && (tempPolygon[5] == polygons.get(iiii).getVertices().get(1)[1]))
											 alreadyExists = true;
										 
										 if ((tempPolygon[2] == polygons.get(iiii).getVertices().get(1)[0]) && (tempPolygon[3] == polygons.get(iiii).getVertices().get(1)[1]) &&
												 (tempPolygon[4] == polygons.get(iiii).getVertices().get(0)[0]) && (tempPolygon[5] == polygons.get(iiii).getVertices().get(0)[1]))
											 alreadyExists = true;
									 }
								 }
								 if (!alreadyExists)
								 {
									 boolean isAnyPointInPolygon = false;
									 // A triangle is rejected when a source point lies inside it.
									 // A point that shares an x with any vertex, or a y with any
									 // vertex, is not counted, so only points that differ from all
									 // three vertices on both axes can reject it.
									 for (int a = 0; a < sourcePoints.length; a++)
									 {
										 if (Utils.isPointInPolygon(sourcePoints[a], tempPolygon) && sourcePoints[a][0] != tempPolygon[0] && sourcePoints[a][0] != tempPolygon[2] && sourcePoints[a][0] != tempPolygon[4] && sourcePoints[a][1] != tempPolygon[1] && sourcePoints[a][1] != tempPolygon[3] && sourcePoints[a][1] != tempPolygon[5])
										 {
											 isAnyPointInPolygon =true;
											 break;
										 }
									 }
									 
									 if (!isAnyPointInPolygon)
									 {
										 // The values are copied into a new MPolygon through
										 // addPoint, so reusing tempPolygon in later iterations
										 // does not change triangles already stored.
										 polygons.add(new MPolygon());
										 polygons.get(polygons.size - 1).addPoint(tempPolygon[0], tempPolygon[1]);
										 polygons.get(polygons.size - 1).addPoint(tempPolygon[2], tempPolygon[3]);
										 polygons.get(polygons.size - 1).addPoint(tempPolygon[4], tempPolygon[5]);
									 }
								 }
							 }
						 }
					 }
				 }
			 }
		 }
		 
		 return polygons;
	}
	
	/**
	 * Area-weighted centroid from the shoelace formula over a flat {x0, y0, x1, y1, ...} array.
	 * The sign of the area cancels, so either winding works. For the square
	 * (0,0),(2,0),(2,2),(0,2) the terms sum to 8, giving area 4, and both sums are 24, giving
	 * 24/(6*4) = 1, so the centroid is (1,1). Zero area divides by zero and gives NaN or Infinity.
	 */
	public static float[] getCentroid(float[] poly)
	{
		  float[] centroid = {0f, 0f};
		  
		  float signedArea = 0.0f;
		  float x0 = 0.0f; // Current vertex X
		  float y0 = 0.0f; // Current vertex Y
		  float x1 = 0.0f; // Next vertex X
		  float y1 = 0.0f; // Next vertex Y
		  float a = 0.0f;  // Partial signed area

		  // For all vertices except last
		  int i=0;
		  // The loop stops with i pointing at the last vertex, which the closing step below pairs
		  // with vertex 0.
		  for (i=0; i<poly.length-2; i+=2)
		  {
		    x0 = poly[i];
		    y0 = poly[i+1];
		    x1 = poly[i+2];
		    y1 = poly[i+3];
		    a = x0*y1 - x1*y0;
		    signedArea += a;
		    centroid[0] += (x0 + x1)*a;
		    centroid[1] += (y0 + y1)*a;
		  }

		  // Do last vertex
		  x0 = poly[i];
		  y0 = poly[i+1];
		  x1 = poly[0];
		  y1 = poly[1];
		  a = x0*y1 - x1*y0;
		  signedArea += a;
		  centroid[0] += (x0 + x1)*a;
		  centroid[1] += (y0 + y1)*a;

		  signedArea *= 0.5;
		  centroid[0] /= (6.0*signedArea);
		  centroid[1] /= (6.0*signedArea);

		  return centroid;
	}
	
	/**
	 * Even-odd ray casting to the left over a flat x/y array, with the last vertex joined back to
	 * vertex 0. For the same square and point (1,1), only the left edge crosses at an x below 1,
	 * so the state toggles once and the result is true.
	 */
	public static boolean isPointInPolygon(float[] point, float[] polygon)
	{
		boolean oddNode = false;
		
		for (int i = 0; i < polygon.length; i += 2)
		{
			int nextPt;
			if (i == polygon.length - 2)
				nextPt = 0;
			else
				nextPt = i + 2;
			
			// The half-open test, with one endpoint strictly below and the other at or above,
			// counts a vertex at the point's height only once. It also skips horizontal edges, so
			// the ratio below never divides by zero.
			if ((polygon[i + 1] < point[1] && polygon[nextPt + 1] >= point[1]) || (polygon[nextPt + 1] < point[1] && polygon[i + 1] >= point[1]))
			{
				float yYRatio;
				if (i == polygon.length - 2)
					yYRatio = (point[1] - polygon[i + 1])/ (polygon[1] - polygon[i + 1]);
				else
					yYRatio = (point[1] - polygon[i + 1])/ (polygon[i + 3] - polygon[i + 1]);
				float subXDist;
				if (i == polygon.length - 2)
					subXDist = (polygon[0] - polygon[i]) * yYRatio;
				else
					subXDist = (polygon[i + 2] - polygon[i]) * yYRatio;
				// A crossing counts only when it lies strictly left of the point, so a point
				// exactly on a left edge is not counted from that edge.
				if (polygon[i] + subXDist < point[0] )
				{
					if (oddNode == true)
						oddNode = false;
					else
						oddNode = true;
				}
			}
		}
		return oddNode;
	}
	
	
	
	/**
	 * The left and bottom sides are inclusive and the right and top sides exclusive, so two
	 * rectangles sharing a side never both contain the same point. A negative width or height
	 * always gives false.
	 */
	public static boolean isPointInRectangle(float x, float y, float rectX, float rectY, float rectWidth, float rectHeight)
	{
		if ((y >= rectY) && (y < rectY + rectHeight) && (x >= rectX) && (x < rectX + rectWidth))
			return true;
		return false;
	}
	
	/**
	 * Same even-odd algorithm as the flat-array version, but for a list of {x, y} vertices.
	 */
	public static boolean isPointInPolygon(float[] point, Array<float[]> polygon)
	{
		boolean oddNode = false;
		
		for (int i = 0; i < polygon.size; i++)
		{
			int nextPt;
			if (i == polygon.size - 1)
				nextPt = 0;
			else
				nextPt = i + 1;
			
			if ((polygon.get(i)[1] < point[1] && polygon.get(nextPt)[1] >= point[1]) || (polygon.get(nextPt)[1] < point[1] && polygon.get(i)[1] >= point[1]))
			{
				float yYRatio;
				if (i == polygon.size - 1)
					yYRatio = (point[1] - polygon.get(i)[1])/ (polygon.get(0)[1] - polygon.get(i)[1]);
				else
					yYRatio = (point[1] - polygon.get(i)[1])/ (polygon.get(i + 1)[1] - polygon.get(i)[1]);
				
				float subXDist;
				if (i == polygon.size - 1)
					subXDist = (polygon.get(0)[0] - polygon.get(i)[0]) * yYRatio;
				else
					subXDist = (polygon.get(i + 1)[0] - polygon.get(i)[0]) * yYRatio;
				if (polygon.get(i)[0] + subXDist < point[0] )
				{
					if (oddNode == true)
						oddNode = false;
					else
						oddNode = true;
				}
			}
		}
		return oddNode;
	}
	
	/**
	 * Returns 0 for a point inside. Otherwise it returns the smallest distance to any vertex or to
	 * any perpendicular foot that falls strictly inside an edge. Results beyond the 9000000 start
	 * value are capped at it.
	 */
	public static float getPointToPolygonDist(float[] verts, float[] E)
	{
		if (!isPointInPolygon(E, verts))
		{
			double soFarClosest = 9000000;
			float[] A, B, C;
			
			for (int i = 0; i < verts.length; i += 2)
			{
				A = new float[2];
				B = new float[2];
				C = new float[2];
				
				A[0] = verts[i];
				A[1] = verts[i + 1];
				if (i < verts.length - 2)
				{
					B[0] = verts[i + 2];
					B[1] = verts[i + 3];
				}
				else
				{
					B[0] = verts[0];
					B[1] = verts[1];
				}
				
				double ecDist = Math.sqrt(((E[0] - A[0]) * (E[0] - A[0])) + ((E[1] - A[1]) * (E[1] - A[1])));
				if (ecDist < soFarClosest)
					soFarClosest = ecDist;
				
				double d = Math.sqrt(((B[0] - A[0]) * (B[0] - A[0])) + ((B[1] - A[1]) * (B[1] - A[1])));
				double ae = Math.sqrt(((E[0] - A[0]) * (E[0] - A[0])) + ((E[1] - A[1]) * (E[1] - A[1])));
				double eb = Math.sqrt(((B[0] - E[0]) * (B[0] - E[0])) + ((B[1] - E[1]) * (B[1] - E[1])));
				// By the law of cosines this is the distance from B to the foot C along BA. For
				// A(0,0), B(4,0), E(1,3): b_ = (18-10+16)/8 = 3, ratio 0.75, C = (1,0) and the
				// distance is 3.
				double b_ = (eb * eb - ae * ae + d * d) / (2 * d);
				float bdRatio = (float) (b_ / d);
				C[0] = B[0] - ((B[0] - A[0]) * bdRatio);
				C[1] = B[1] - ((B[1] - A[1]) * bdRatio);
				ecDist = Math.sqrt(((C[0] - E[0]) * (C[0] - E[0])) + ((C[1] - E[1]) * (C[1] - E[1])));
				// A zero-length edge gives d = 0, which makes bdRatio NaN, so these comparisons
				// fail and only the vertex distance counts.
				if (ecDist < soFarClosest && bdRatio > 0 && bdRatio < 1)
					soFarClosest = ecDist;
			}
			
			return (float) soFarClosest;
		}
		else
			return 0f;
	}
	
	/**
	 * Perpendicular distance to the infinite line through A and B, using the same law-of-cosines
	 * projection measured from A. For A(0,0), B(4,0), point (1,3): bBig = (10-18+16)/8 = 1 and
	 * sqrt(10-1) = 3. If A equals B, d is 0 and the result is NaN.
	 */
	public static float getPointToInfLineDistance(float[] pointA, float[] pointB, float[] mouse)
	{
		float pointAx_SUB_pointBx = pointA[0] - pointB[0];
		float pointAy_SUB_pointBy = pointA[1] - pointB[1];
		float length0Pow2_2 = (((pointA[0] - mouse[0]) * (pointA[0] - mouse[0])) + ((pointA[1] - mouse[1]) * (pointA[1] - mouse[1])));
		float length1Pow2_2 = (((mouse[0] - pointB[0]) * (mouse[0] - pointB[0])) + ((mouse[1] - pointB[1]) * (mouse[1] - pointB[1])));
		
		float dBig = (float) Math.sqrt(((pointAx_SUB_pointBx * pointAx_SUB_pointBx) + (pointAy_SUB_pointBy * pointAy_SUB_pointBy)));
		float bBig = (length0Pow2_2 - length1Pow2_2 + (dBig * dBig)) / (2 * dBig);
				
		return (float) Math.sqrt(length0Pow2_2 - (bBig * bBig));
	}
	
	/**
	* Returns true if (x, y) lies closer to (screenX, screenY) than the square root of distTriggerSquared.
	*/
	public static boolean isPtInRange(float x, float y, float screenX, float screenY, int distTriggerSquared) 
	{
		float lenX = screenX - x;
	  		float lenY = screenY - y;
	  		
	  		// The comparison is strict, so offsets 3 and 4 with distTriggerSquared 25 return
	  		// false.
	  		return lenX * lenX + lenY * lenY < distTriggerSquared;
	}
	
	/**
	 * Returns the first point in array order whose squared distance is at most rangeSq, with the
	 * bound inclusive, unlike isPtInRange. Returns -1 when no point qualifies or the array is
	 * empty.
	 */
	public static int getPointIndexIfInRange(float[][] pts, float rangeSq, float x, float y)
	{
		for (int i = 0; i < pts.length; i++)
		{
			float lenX = pts[i][0] - x;
	  		float lenY = pts[i][1] - y;
	  		
	  		if (lenX * lenX + lenY * lenY <= rangeSq)
	  			return i;
		}
  		
	  	return -1;
	}
	
	/**
	 * Returns 0 if the polygon is entirely inside the viewport.
	 * Returns 1 if the polygon is intersecting with the viewport, or covers it whole.
	 * Returns 2 if the polygon is entirely outside the viewport.
	 */
	public static int isPolygonIntersectingWithViewportAndWhereIsIt(float[][] viewportPoly, MPolygon clipped)
	{
		int pointsInside = 0;
		int pointsOutside = 0;
		
		Array<float[]> verts = clipped.getVertices();
		for (int i = 0; i < verts.size; i++)
		{
			// The rectangle comes from three corners: [0] is the minimum corner, width is [1].x -
			// [0].x and height is [2].y - [1].y. For example, {(0,0),(800,0),(800,600),(0,600)}
			// gives the rectangle 0,0,800,600.
			if (Utils.isPointInRectangle(verts.get(i)[0], verts.get(i)[1], 
					viewportPoly[0][0], viewportPoly[0][1], viewportPoly[1][0] - viewportPoly[0][0],
					viewportPoly[2][1] - viewportPoly[1][1]))
			{
				pointsInside++;
			}
			else
			{
				pointsOutside++;
			}
		}
		
		// A polygon with no vertices also satisfies this and returns 0. A mix of inside and
		// outside vertices falls through to return 1.
		if (pointsInside == verts.size)
			return 0;
		else if (pointsOutside >= verts.size)
		{
			// Every viewport edge is tested against every polygon edge, each closing back to its
			// first point. The first crossing found returns 1.
			for (int i = 0; i < viewportPoly.length; i++)
			{
				float[] A1 = viewportPoly[i];
				float[] B1;
				if (i == viewportPoly.length - 1)
					B1 = viewportPoly[0];
				else
					B1 = viewportPoly[i + 1];
							
				for (int ii = 0; ii < verts.size; ii++)
				{
					float[] A2 = verts.get(ii);
					float[] B2;
					if (ii == verts.size - 1)
						B2 = verts.get(0);
					else
						B2 = verts.get(ii + 1);
					
					if (Utils.isLineSegmentIntersecting(A1[0], A1[1], B1[0], B1[1], A2[0], A2[1], B2[0], B2[1]))
					{
						return 1;
					}
				}
			}
			// No vertex inside and no crossing: the polygon either covers the whole viewport or
			// lies wholly outside it.
			if (Utils.isPointInPolygon(viewportPoly[0], verts))
				return 1;
			return 2;
		}
		else
			return 1;
	}
	
	/**
	 * Bounding-box check that k lies between i and j on both axes, bounds inclusive. It proves
	 * that k is on segment i-j only after computeDirection has returned 0 (collinear).
	 */
	private static boolean isOnSegment(float xi, float yi, float xj, float yj, float xk, float yk) 
	{
		return (xi <= xk || xj <= xk) && (xk <= xi || xk <= xj) && (yi <= yk || yj <= yk) && (yk <= yi || yk <= yj);
	}
	 
	/**
	 * Sign of the cross product, giving -1 when k is left of i→j in y-up axes. For example,
	 * i(0,0), j(1,0), k(0,1) give a = 0 and b = 1, so -1. Collinear points give 0.
	 */
	private static int computeDirection(float xi, float yi, float xj, float yj, float xk, float yk) 
	{
		float a = (xk - xi) * (yj - yi);
		float b = (xj - xi) * (yk - yi);
		return a < b ? -1 : a > b ? 1 : 0;
	}

	public static boolean isLineSegmentIntersecting(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) 
	{
		int d1 = computeDirection(x3, y3, x4, y4, x1, y1);
		int d2 = computeDirection(x3, y3, x4, y4, x2, y2);
		int d3 = computeDirection(x1, y1, x2, y2, x3, y3);
		int d4 = computeDirection(x1, y1, x2, y2, x4, y4);
		// The segments cross properly when each one's endpoints lie on strictly opposite sides of
		// the other. An endpoint that is collinear and inside the other segment's box also counts,
		// so touching and overlapping segments return true.
		return (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) ||
				(d1 == 0 && isOnSegment(x3, y3, x4, y4, x1, y1)) ||
				(d2 == 0 && isOnSegment(x3, y3, x4, y4, x2, y2)) ||
				(d3 == 0 && isOnSegment(x1, y1, x2, y2, x3, y3)) ||
				(d4 == 0 && isOnSegment(x1, y1, x2, y2, x4, y4));
	}
	
	/**
	 * Builds a Y-down matrix by flipping the camera, updating it and copying combined. The copy is
	 * needed because the next update() overwrites combined. The camera is then always left
	 * unflipped, whatever orientation it had before the call.
	 */
	public static Matrix4 getFlippedYMatrix(Camera camera)
	{
		camera.up.set(0, -1, 0);
		camera.direction.set(0, 0, 1);
		camera.update();
		
		Matrix4 returnMatrix = camera.combined.cpy();

		camera.up.set(0, 1, 0);
		camera.direction.set(0, 0, -1);
		camera.update();
		
		return returnMatrix;
	}
	
	/**
	 * Only this method pushes the matrix into Snapsy.batch, and it leaves camMatrixFlippedY
	 * unchanged. The zoom and position setters above reset the camera to unflipped through
	 * getFlippedYMatrix, so call this after them when a flip should stay in effect.
	 */
	public static void flipYCameraAndMatrix(boolean flip)
	{
		if (flip)
		{
			Snapsy.camera.up.set(0, -1, 0);
			Snapsy.camera.direction.set(0, 0, 1);
		}
		else
		{
			Snapsy.camera.up.set(0, 1, 0);
			Snapsy.camera.direction.set(0, 0, -1);
		}
		
		Snapsy.camera.update();
		Snapsy.camMatrix = Snapsy.camera.combined;
		Snapsy.batch.setProjectionMatrix(Snapsy.camMatrix);
	}
}
