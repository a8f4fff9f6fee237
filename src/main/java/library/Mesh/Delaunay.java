package library.Mesh;

import com.github.quickhull3d.QuickHull3D;

import java.util.ArrayList;

/**
 * Delaunay triangulation of 2D points. Each point is lifted onto the paraboloid z = x² + y²; the
 * faces of the lifted points' convex hull that look down are the Delaunay triangles.
 */
public class Delaunay {

    float[][] edges;

    public Delaunay(float[][] points){
        double[] lifted = new double[points.length * 3];
        for(int i=0; i<points.length; i++){
            lifted[i * 3] = points[i][0];
            lifted[i * 3 + 1] = points[i][1];
            lifted[i * 3 + 2] = (double)points[i][0] * points[i][0] + (double)points[i][1] * points[i][1];
        }
        QuickHull3D hull = new QuickHull3D();
        hull.build(lifted);
        hull.triangulate();

        // Each edge is stored once, under its lower point index.
        LinkedArray links = new LinkedArray(points.length);
        ArrayList<float[]> found = new ArrayList<float[]>();
        for(int[] face : hull.getFaces(QuickHull3D.POINT_RELATIVE)){
            float[] a = points[face[0]], b = points[face[1]], c = points[face[2]];
            // Hull faces wind counter-clockwise seen from outside, so a face that looks down
            // winds clockwise seen from above. Vertical faces (collinear points) have no area.
            double turn = ((double)b[0] - a[0]) * ((double)c[1] - a[1]) - ((double)b[1] - a[1]) * ((double)c[0] - a[0]);
            if(turn >= 0) continue;
            for(int i=0; i<3; i++){
                int from = Math.min(face[i], face[(i + 1) % 3]);
                int to = Math.max(face[i], face[(i + 1) % 3]);
                if(!links.get(from).linked(to)){
                    links.get(from).linkTo(to);
                    found.add(new float[]{points[from][0], points[from][1], points[to][0], points[to][1]});
                }
            }
        }
        edges = found.toArray(new float[found.size()][]);
    }

    public float[][] getEdges(){
        return edges;
    }
}
