/*
 * Polygon held as a libGDX Array of two-element {x, y} float arrays. Points are appended singly or
 * from a flat x,y sequence; getVertices returns that live list, while getVertices_lowPerformance
 * allocates a fresh flat array on each call.
 */
package library.Mesh;

import com.badlogic.gdx.utils.Array;

public class MPolygon implements Cloneable {

    public Array<float[]> coords = new Array<float[]>(); //Initiated as an empty Array

    public void addPoint(float x, float y){
        coords.add(new float[]{x,y});
    }

    /**
     * Stores the passed array itself, so later writes to it move the point.
     */
    public void addPoint(float[] xy){
        coords.add(xy);
    }

    public void addPoints(float[] xys){ //To add many in the form of x1, y1, x2, y2, ... in pairs
        // Steps two at a time, so the input needs an even length.
        for(int i=0; i<xys.length; i=i+2){
            addPoint(xys[i],xys[i+1]);
        }
    }

    public void clearIt(){
        coords.clear();
    }

    public int count(){
        return coords.size;
    }

    public Object cpy(){
        Object copy = null;
        try{
            // Object.clone is shallow: the copy shares this polygon's coords Array.
            copy = super.clone();

        }catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
        return copy;
    }

    public float[] getVertices_lowPerformance(){
        float[] temp = new float[coords.size << 1];
        for(int i=0; i<coords.size; i++){
            temp[i << 1] = coords.get(i)[0];
            temp[(i << 1)+1] = coords.get(i)[1];
        }
        return temp;
    }

    public Array<float[]> getVertices(){
        return coords;
    }
}
