/*
 * Starts the crash-reporting library and attaches device and user details to reports. initialize
 * reads this process's name from /proc to decide whether it uploads. It then sets the app version,
 * registers the crash callback, and stores the Bluetooth module version and MAC address before
 * starting the reporter. On each handled crash, the callback returns ordered extra fields: user
 * ids, library version, MAC address and every readable Build field.
 */
package xx.fjnuit.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;

public class BuglyWrapper {
	static final String TAG = "BuglyWrapper";
	public static void initialize(Context context,boolean devMode)
    {
        CrashReport.setIsDevelopmentDevice(context, devMode);
        String packageName = context.getPackageName();
        // A null name, returned when /proc cannot be read, makes the upload rule below treat this
        // process as the main one.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Joins name and code with a dot, so name "2.3" and code 15 give "2.3.15".
        strategy.setAppVersion(Pubicfunction.getVersionName(context)+"."+Pubicfunction.getVersionCode(context));
        // only the main process uploads reports
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setCrashHandleCallback(new CustomCrashHandleCallback());
        CrashReport.putUserData(context, "BluetoothModuleVer", "1.7");
        CrashReport.putUserData(context, "MacAddr", Pubicfunction.getMacAddr(':'));
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", devMode, strategy);
        CrashReport.setUserId(Pubicfunction.getMacAddr(':'));
    }
	
    /**
     * cmdline holds the process name followed by NUL bytes, which trim strips because it removes
     * characters at or below U+0020. Any failure is printed and null returned, and the reader is
     * closed in finally either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
    
    private static class CustomCrashHandleCallback extends CrashReport.CrashHandleCallback
    {
        /**
         * A LinkedHashMap keeps the fixed keys first and the Build fields after them in the
         * report.
         */
        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack)
        {
        	ELFLog.i(TAG, crashType+","+errorType+","+errorMessage+",length:"+errorStack.length());
        	
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("APP_USERE_UID", config.user_uid);
            map.put("APP_USER_ID", config.user_id);
            map.put("BT_LIBRARY_VERSION", "1.7");
            map.put("MAC_ADDRESS", Pubicfunction.getMacAddr(':'));
            map.putAll(others());
            return map;
        }
        
        private Map<String, String> others()
        {
        	Map<String, String> map = new LinkedHashMap<String, String>();
        	Field[] fields = Build.class.getDeclaredFields(); //获取Build所有字段
        	for(Field field:fields)
        	{
	        	try 
	        	{
	        		// get(null) reads static fields. A non-static field, a null value or any other
	        		// failure throws, is logged in the catch, and leaves that field out of the
	        		// map.
	        		field.setAccessible(true);
	        		Object obj = field.get(null);
	        		String str = null;
	        		// Arrays are listed by element, so a String[] of "a" and "b" becomes "[a, b]".
	        		if(obj instanceof String[]){
	        			str = Arrays.asList((String[])obj).toString();
	        		}
	        		else if(obj instanceof int[]){
	        			str = Arrays.toString((int[])obj);
	        		}else{
	        			str = obj.toString();
	        		}
	        		map.put(field.getName(), str);
	        		ELFLog.d(TAG, field.getName() + " : " + str);
				} catch (Exception e) 
	        	{
					ELFLog.e(TAG, "an error occured when collect crash info",e);
				} 
        	}
        	return map;
        }
        
        /**
         * Returns the superclass's extra data unchanged.
         */
        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack)
        {
            return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
        }
    }
}
