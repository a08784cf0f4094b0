/*
 * A mutable int holder, so a method receiving it can advance an index the caller still sees.
 */
package xx.fjnuit.Music2Midi.util;

/**
 * 可变的索引值
 */
public class MyInteger {
	public int index;
    public MyInteger(int index) {
    	this.index=index;
	}
	public int getIndex() {
		return index;
	}  
	public void setIndex(int temp) {
		index=temp;
	}

}
