/*
 * A named list of Integer arrays read through a shared cursor; Next advances the MyInteger before
 * reading, so a cursor starting at -1 reads element 0 first.
 */
package xx.fjnuit.Music2Midi.util;

import java.util.ArrayList;

/**
 * 用来存放节拍,音符的具体信息
 */
@SuppressWarnings("serial")
public class IntList extends ArrayList<Integer[]>{
	String name;
	public IntList(String name){
		this.name=name;		
	}
	public IntList(){		
	}
	public Integer[] Next(MyInteger curIndex){
		curIndex.index++;
		return this.get(curIndex.index);
	}
	public Integer[] getCurIndex(MyInteger curIndex){
		return this.get(curIndex.index);
	}
	public Integer[] getCurIndex(int curIndex){
		return this.get(curIndex);
	}
    /**
     * Returns null instead of throwing when the list is empty.
     */
    public Integer[] getLast() {
    	int last_index=this.size()-1;
		if(last_index==-1)
			return null;
		else {
			return getCurIndex(last_index);
		}		
	}

}
