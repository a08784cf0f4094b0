/*
 * String-array counterpart of IntList: Next increments the shared MyInteger and then reads that
 * position, while getCurIndex reads without moving it.
 */
package xx.fjnuit.toMIDI.util;

import java.util.ArrayList;

public class MyArrlryList extends ArrayList<String[]> {
	
	String name;
	
	public MyArrlryList(String name){
		this.name=name;
	}
	
	
	public String[] Next(MyInteger curIndex){
		++curIndex.index;
		return get(curIndex.index);
	}
	
	public String[] getCurIndex(MyInteger curIndex){
		return get(curIndex.index);
	}
}
