/*
 * A named list of String arrays walked with a shared MyInteger cursor; Next increments it before
 * reading, so ArrayList.get throws past the end.
 */
package xx.fjnuit.Music2Midi.util;

import java.util.ArrayList;

/**
 * 用来存xml里的数据
 */
public class MyArrlryList  extends ArrayList<String[]> {
	String name;
	public MyArrlryList(String name){
		this.name=name;		
	}
	public String[] Next(MyInteger curIndex){
		
		curIndex.index++;
		return this.get(curIndex.index);
	}
	public String[] getCurIndex(MyInteger curIndex){
		return this.get(curIndex.index);
	}
	

}
