package library.Mesh;

/**
 * One LinkedIndex per point: the table in which each point records the points it is linked to.
 */
public class LinkedArray {

    LinkedIndex[] indices;

    public LinkedArray(int size){
        indices = new LinkedIndex[size];
        for(int i=0; i<size; i++){
            indices[i] = new LinkedIndex(this, i);
        }
    }

    public LinkedIndex get(int i){
        return indices[i];
    }
}
