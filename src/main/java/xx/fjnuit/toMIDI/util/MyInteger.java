/*
 * Mutable int box that lets callers share and advance one index in place.
 */
package xx.fjnuit.toMIDI.util;

public class MyInteger {
	public  int index;
	public MyInteger(int index){
		this.index=index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int temp) {
		this.index = temp;
	}

}
