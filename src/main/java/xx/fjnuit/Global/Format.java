/*
 * Turns a count of seconds into an h:m:s string, padding each field below ten with one leading
 * zero; for example 3725 gives 01:02:05.
 */
package xx.fjnuit.Global;

public class Format {
	/**
	 * 时间格式化：由秒格式化为时:分:秒
	 */
	public static String secFormatHourMinsec(int sec) {
    	long hour=sec/3600;
    	long minute=(sec%3600)/60;
    	long second=sec%60;
    	String s_second = "";
    	String s_minute = "";
    	String s_hour = "";
    	if(second<10)
    		 	s_second="0";
    	if(minute<10)
    		 	s_minute="0";
    	if(hour<10)
    		 	s_hour="0";
		return s_hour+hour+":"+s_minute+minute+":"+s_second+second;
	}

	
}
