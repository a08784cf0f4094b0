/*
 * Concatenates byte arrays in argument order into one new array.
 */
package xx.fjnuit.toMIDI.util;

public class byteUtil {
	
	//合并多个数组，并返回一个总的数组
	public static byte[] mutilByte2aByte(byte[]... data){
		int len=data.length;
		int size=0;
		for (int i = 0; i < len; i++) {
			size+=data[i].length;
		}
		byte[] result=new byte[size];
		int theindex=0;
		for (int i = 0; i < len; i++) {
			if(i==0){
				for (int j = 0; j < data[i].length; j++) {
					result[j]=data[i][j];
				} 
			}else{
				// theindex sums the earlier arrays' lengths: for {1,2},{3} it is 2 at i=1, giving
				// {1,2,3}.
				theindex+=data[i-1].length;
				for (int j = 0; j < data[i].length; j++) {
					result[theindex+j]=data[i][j];
				} 
			}
						
		}
		return result;
	}
}
