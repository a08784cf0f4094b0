/*
 * Named list of Integer arrays that are read through a MyInteger cursor shared with callers.
 */
package xx.fjnuit.toMIDI.util;

import java.util.ArrayList;

public class IntList extends ArrayList<Integer[]> {
	
	String name;
	
	public IntList(String name){
		this.name=name;
	}

	public IntList(){
		
	}

	/**
	 * Advances the shared cursor before reading, so a cursor at -1 returns element 0; the cursor
	 * stays moved even if get throws.
	 */
	public Integer[] Next(MyInteger curIndex){
		++curIndex.index;
		return get(curIndex.index);
	}
	
	public Integer[] getCurIndex(MyInteger curIndex){
		return get(curIndex.index);
	}
	
	public Integer[] getCurIndex(int curIndex){
		return get(curIndex);
	}
	
	
	public Integer[] getLast(){
	    int last_index =size()-1;
	   return last_index==-1?null:getCurIndex(last_index);
	}
	
	public int getLastIndex(){
	    int last_index =size()-1;
	   return last_index;
	}
}
