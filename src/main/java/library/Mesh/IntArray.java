/*
 * Growable int list backed by an ArrayList of boxed Integers; get unboxes, and contains scans
 * every element, so it costs O(n).
 */
package library.Mesh;

import java.util.ArrayList;

public class IntArray {

    ArrayList<Integer> data = new ArrayList<Integer>();
    
    public IntArray(){
        this(1);
    }

    public IntArray(int initialCapacity){
    }
    
    
    public void add(int d){
        data.add(d);
    }
    
    public int get(int i){
        return data.get(i);
    }
    
    public int getLength(){
        return data.size();
    }
    
    public boolean contains(int d){
        for(int i=0; i<data.size(); i++){
            // intValue compares numbers; == between two Integer objects would compare references.
            if(data.get(i).intValue() == d){
                return true;
            }
        }
        return false;
    }
}
