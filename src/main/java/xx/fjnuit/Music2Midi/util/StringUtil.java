/*
 * Turns comma-separated text into Integer arrays by splitting on commas and truncating each
 * float-parsed field.
 */
package xx.fjnuit.Music2Midi.util;

public class StringUtil {
	public String[] Str2Arr(String src) {
		String[] result = src.split(",");
		return result;
	}

	public Integer Str2int(String src) {
		float value = Float.valueOf(src);
		// The cast truncates toward zero, so "3.9" gives 3.
		Integer result = (int) (value);
		return result;
	}

	public Integer[] StrArr2intArr(String[] src) {
		int len = src.length;
		Integer[] res = new Integer[len];

		// For rows starting with 33 or 34, the sixth field is reduced to its second character,
		// changing the caller's array.
		if (src[0].equals("33")) {

			char c = src[5].charAt(1);
			src[5] = String.valueOf(c);
		}
		if (src[0].equals("34")) {

			char c = src[5].charAt(1);
			src[5] = String.valueOf(c);
		}

		for (int i = 0; i < len; i++) {
			try {
				res[i] = Str2int(src[i]);
			} catch (NumberFormatException e) {
				System.out.println(src[0]+" "+src[1]+" "+src[2]+" "+src[3]);
				
				e.printStackTrace();
			}
		}
		return res;
	}
	public static String extractStr(String str) {
        return str.substring(1,str.length()-2);
    }
}
