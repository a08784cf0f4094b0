/*
 * Helpers that turn comma-separated text into truncated Integer arrays.
 */
package xx.fjnuit.toMIDI.util;

public class StringUtil{
	
	// split
	public String[] Str2Arr(String src){
		String[] result;
		result=src.split(",");
		return result;
	}
	
	// e.g 5.0  -> 5
	public Integer Str2int(String src) {
		// Casting truncates toward zero: "5.9" gives 5 and "-2.5" gives -2.
		float a=Float.valueOf(src);
		Integer b = (int) a;
		return b;
	}
	
	// e.g  3  2  4  5.0  -> Integer[]{3,2,4,5}
	public Integer[] StrArr2intArr(String[] src) {
		int len=src.length;
		Integer[] res=new Integer[len];
		// Needs at least one field; if the first is "33" or "34", field six must have two or more
		// characters and is cut to its second character in the caller's own array.
		if(src[0].equals("33")){
			char c=src[5].charAt(1);
			src[5]=String.valueOf(c);
		}
		// some problems
		if(src[0].equals("34")){
			char c=src[5].charAt(1);
			src[5]=String.valueOf(c);
		}
		for (int i = 0; i < len; i++) {
			res[i]=Str2int(src[i]);
		}
		return res;
	}
	
	// drops the first character and the last two
	public static String extractStr(String str)
	{
		return str.substring(1, str.length() - 2);
	}
}
