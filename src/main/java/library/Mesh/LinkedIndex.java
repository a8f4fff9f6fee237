package library.Mesh;

import java.util.ArrayList;

public class LinkedIndex {
    
    /*
    Holds the indices of the points this index is linked to.
    */
    
    LinkedArray array;
    int index;
    ArrayList<Integer> links;
    /**
     * Kept equal to links.size(). linked() scans only the first linkCount entries, so adding to
     * links directly hides the new entries from it.
     */
    int linkCount;
    
    public LinkedIndex(LinkedArray array, int index){
        this.array = array;
        this.index = index;
        this.links = new ArrayList<Integer>();
        this.linkCount = 0;
    }
    
    public void linkTo(int index){
        this.linkCount += 1;
        this.links.add(index);
        
        //Not two-way linking due to dual linking determination (two points might be mentioned as mutually linked)
    }
    
    /**
     * linkTo does not reject duplicates, so an index may appear more than once.
     */
    public boolean linked(int index){
        for(int j=0; j < this.linkCount; j++){
            if(this.links.get(j).intValue() == index){
                return true;
            };
        }
        return false;
    }

    public ArrayList<Integer> getLinks(){
        return this.links;
    }
}
