/*
 * Shared helpers for an Android app, covering loading and recycling drawables, listing directories
 * and reducing file names to stems, BASE64 and URL encoding of names, and comparing server and
 * local name lists to decide what to fetch. It also downloads, copies, unzips and deletes files,
 * queries the network, MAC address and package version, and shows dialogs, toasts, sounds and
 * broadcasts. A set of lookups turns character ids and grade strings into images and skill labels.
 * The name helpers (getPDF, downLoadPDF, getAppointFileName, fileExit) feed the list builders
 * (getPDF_PictrueName, getArrayListMix, getSDPointDir). Instance state is limited to a
 * path-to-Drawable cache and the one tracked tip dialog, so setButtonPictrue caching and the
 * showTipDialog_tip/dismissTipDialog_tip pair work only when called on the same instance.
 */
package xx.fjnuit.Control;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.graphics.Texture;
import com.ds.ToastRectView;
import com.sydelor.Data.AssetManagerData;

import fxyy.fjnuit.Activity.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import xx.fjnuit.Adapter.BASE64Decoder;
import xx.fjnuit.Adapter.BASE64Encoder;
import xx.fjnuit.Adapter.ExportDataBase;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.mac.MacAddr;

/**
 * Most helpers are static; the instance methods hold only the drawable cache and tip dialog fields
 * declared further down.
 */
public class Pubicfunction {
	
	/**
	 * Log tag passed to ELFLog by getMacAddr and showAboutDialog.
	 */
	static final String TAG = "Pubicfunction";
	
	public static void releaseImageViewResouce(View imageView)
	{
        // A null view is ignored, so callers may pass views that were never inflated.
        if (imageView == null) 
        {  
            return;  
        }

        // Only the background is handled; an ImageView's src drawable is left untouched.
        Drawable drawable = imageView.getBackground(); 

        // The background is detached before recycling so the view can never draw a bitmap that has
        // already been freed.
        imageView.setBackgroundDrawable(null);
                    

        // Other drawable types, such as state lists or colors, are detached but not recycled.
        if (drawable != null && drawable instanceof BitmapDrawable) 
        {  

            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            // Recycling frees the pixels for every holder of this bitmap, so pass only views whose
            // bitmap is not shared; the isRecycled check keeps a second call from recycling twice.
            if (bitmap != null && !bitmap.isRecycled()) {  
                bitmap.recycle();  
            }  
        }  
    }
	
	public static Drawable readBitmap(Context context, int resID){  
		// Used by addStateDrawable for each state image; the resource id must exist or the lookup
		// throws.
		Drawable dBitmapDrawable = ContextCompat.getDrawable(context, resID);
		return dBitmapDrawable;
	}
	
	public static BitmapDrawable readBitmap_WH(Context context, int resID){  
        // The resource must be a bitmap stored as a raw stream, because it is opened with
        // openRawResource and decoded directly.
        BitmapFactory.Options opt = new BitmapFactory.Options();  
        // RGB_565 uses 2 bytes per pixel and keeps no alpha, so transparent areas of the image
        // come out opaque.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        opt.inPurgeable = true;  
        opt.inInputShareable = true;  
        Resources res = context.getResources();
        InputStream is = res.openRawResource(resID);  
        BitmapDrawable dBitmapDrawable = new BitmapDrawable(res, BitmapFactory.decodeStream(is, null, opt));
        Bitmap bitmap = dBitmapDrawable.getBitmap();
        int with = bitmap.getWidth();
        int high = bitmap.getHeight();
        // The thumbnail is requested at the decoded bitmap's own width and height, so a 400x300
        // image comes back as 400x300; the returned drawable wraps this bitmap, not the first
        // decode.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, with, high);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
        return bitmapDrawable;  
    }
	
	public static Bitmap drawableToBitmap(Drawable drawable) 
	{   
		 // The drawable must report a positive intrinsic width and height, because createBitmap
		 // rejects zero or negative sizes such as the -1 that size-less drawables report.
		 Bitmap bitmap = Bitmap.createBitmap(
                 drawable.getIntrinsicWidth(),  
	                         drawable.getIntrinsicHeight(),   
	                         drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565); 
	     Canvas canvas = new Canvas(bitmap);   
        // Bounds are set to the full intrinsic size so the drawable fills the new bitmap exactly.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
       drawable.draw(canvas); 
       return bitmap;   
    }
	
	public static StateListDrawable addStateDrawable(Context context, int idNormal,   
	        int idPressed, int idFocused) {  
	    // Passing -1 for any id leaves that state with a null drawable instead of loading a
	    // resource.
	    Drawable normal = idNormal == -1 ? null : readBitmap(context, idNormal);  
	    Drawable pressed = idPressed == -1 ? null : readBitmap(context, idPressed);  
	    Drawable focussed = idFocused == -1 ? null : readBitmap(context, idFocused);  
	    StateListDrawable sd = new StateListDrawable();  
	    // StateListDrawable uses the first state set that matches, so order matters: an enabled
	    // view that is both focused and pressed shows the focused image, because this entry comes
	    // before the pressed one.
	    sd.addState(new int[]{android.R.attr.state_enabled,android.R.attr.state_focused}, focussed);  
	    // Example: an enabled, pressed, unfocused view fails the first set, which needs focus, and
	    // matches this one, so it shows the pressed image.
	    sd.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressed);  
	    sd.addState(new int[]{android.R.attr.state_focused}, focussed);  
	    sd.addState(new int[]{android.R.attr.state_pressed}, pressed);  

	    sd.addState(new int[]{android.R.attr.state_enabled}, normal);  
	    // The empty state set matches anything, so it must stay last as the fallback to the normal
	    // image.
	    sd.addState(new int[]{}, normal);  
	    return sd;  
	}
	
	/**
	 * 获取目录下名称含有指定格式的文件
	 * 
	 * @param filepath 目录路径
	 * @param geshi  格式，例如 ".pdf"
	 * @return
	 */
	public static ArrayList<HashMap<String, Object>> getFilePath(String filepath, String geshi)
	{
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		File file = new File(filepath);
		ArrayList<String> getArrayList=new ArrayList<String>();
		// listFiles returns null when filepath is not an existing directory, so callers must pass
		// a real directory or the loop throws.
		File[] filepathFiles=file.listFiles();
		for(int i=0;i<filepathFiles.length;i++)
		{
			// indexOf(geshi) > 0 matches the format text anywhere after the first character:
			// "a.pdf.bak" matches ".pdf", but a name that starts with ".pdf" does not; the match
			// is case-sensitive.
			if(filepathFiles[i].getName().indexOf(geshi)>0)
			{
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("OrganizationName", filepathFiles[i].getName().toString());
					map.put("path","file://"+filepathFiles[i].getPath().toString());
					list.add(map);
			} 	 
		}
		return list;
	}
	
	/**
	 * 检测service是否在运行
	 * 
	 * @param context
	 * @return
	 */
	public boolean isWorked(Context context)
	{
		boolean value;
		// Returns true as soon as one running service's class name equals the fixed name below,
		// and false after checking the list.
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningServices(30) reports at most 30 services, so a matching service beyond that
		// cap is not seen.
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++)
		{
			if (runningService.get(i).service.getClassName().toString().equals("com.android.controlAddFunctions.PhoneService"))
			{
			    value=true;
			    return value;
			}
			
		}
		value=false;
		return value;
	}
	
	/**
	 * 获取目录下指定格式的文件名
	 * 
	 *@param dirpath 目录
	 *@param geshi 文件格式
	 *@param filename true 为完整名称 false 为去掉后缀的名称
	 *@return map
	 */
	public  HashMap<String, String> getPDFPictrue(String dirpath,
			                                        String geshi,
			                                        Boolean filename)
	{
	   HashMap<String, String> map = new HashMap<String, String>();
	   File folder = new File(dirpath);
	   List<String> allfilename = new ArrayList<String>();
	   // The format array holds a single entry, so the filtering loop runs exactly once.
	   String[] Filetypes = new String[]{geshi};
	   for (int i = 0; i < Filetypes.length; i++)
	   {
	       DataFileFilter filter = new DataFileFilter(Filetypes[i]);
	       // folder.list returns null when dirpath is not a directory, so this method, unlike
	       // getPDF, needs an existing directory.
	       String[] filenames = folder.list(filter);
	       allfilename.addAll(Arrays.asList(filenames));
	    }
	    for (int i = 0; i < allfilename.size(); i++)
	    {
	       // The name is lowercased for the suffix test, while DataFileFilter has already kept
	       // only names ending in geshi with its exact case.
	       String nameString = allfilename.get(i).toLowerCase();
	       if(nameString.substring(nameString.lastIndexOf(geshi)).equals(geshi))
	    	{
	    	   if(filename)
	    	   {
	    		   map.put(allfilename.get(i).toString(), "");
	    	   }
	    	   else
	    	   {
	    		   // The stem is cut at the first occurrence of geshi, e.g. "Song.pdf" gives key
	    		   // "Song"; every value is an empty string because only the keys are used.
	    		   map.put(allfilename.get(i).toString().substring(0,nameString.indexOf(geshi)),"");
	    	   }
	    	}
	    }
	    return map;
	}

	
	/**
	 * 获取目录下指定格式的文件名，目录不存在时返回空列表
	 * 
	 *@param dirpath 目录
	 *@param geshi 文件格式
	 *@param filename true 为完整名称 false 为去掉后缀的名称
	 *@return list
	 */
	public ArrayList<String> getPDF(String dirpath,
			String geshi, Boolean filename)
	{
		// A missing path or a plain file yields an empty list instead of throwing.
		ArrayList<String> map = new ArrayList<String>();
		File folder = new File(dirpath);
		if (folder.exists() && folder.isDirectory()) 
		{
			List<String> allfilename = new ArrayList<String>();
			String[] Filetypes = new String[] { geshi };
			for (int i = 0; i < Filetypes.length; i++) 
			{
				DataFileFilter filter = new DataFileFilter(Filetypes[i]);
				String[] filenames = folder.list(filter);
				allfilename.addAll(Arrays.asList(filenames));
			}
			for (int i = 0; i < allfilename.size(); i++) 
			{
				String nameString = allfilename.get(i).toLowerCase();
				// lastIndexOf finds the final occurrence of the format, and the test passes only
				// when the name ends with it.
				if (nameString.substring(nameString.lastIndexOf(geshi))
						.equals(geshi)) 
				{
					if (filename)
					{
						map.add(allfilename.get(i).toString());
					} 
					else 
					{
						// With filename false the suffix is dropped: "Song.pdf" becomes "Song";
						// "a.pdf.pdf" becomes "a" because the cut is at the first occurrence.
						map.add(allfilename.get(i).toString().substring(0,nameString.indexOf(geshi)));
					}
				}
			}
			return map;
		}
		else
		{
			return map;
		}
	}
	
	/**
	 * 图片名称原样返回，没有对应图片的PDF名称用BASE64编码后返回
	 * 
	 * @param dirpath 目录
	 * @param pdfgeshi PDF 格式
	 * @param pictruegeshi 图片格式
	 * @return arrayList
	 */
	public ArrayList<String> getPDF_PictrueName(String dirpath, String pdfgeshi, String pictruegeshi)
	{
		Pubicfunction getpubicfuntion=new Pubicfunction();
		ArrayList<String> getArrayList=new ArrayList<String>();
		ArrayList<String> list=new ArrayList<String>();
		// Both lists hold names with their suffix removed; picture stems are BASE64 text that
		// decodes to a name ending in a 4-character suffix.
		ArrayList<String> getPdfList=getPDF(dirpath, pdfgeshi, false);
		ArrayList<String> list_1=new ArrayList<String>();
		ArrayList<String> getPictrueList=getPDF(dirpath, pictruegeshi,false);
	
	    for(int j=0;j<getPictrueList.size();j++)
		{
			// downLoadPDF decodes the stem as GBK and keeps the text after the last '/' minus 4
			// characters; the length of ".jpg" sets the 4 whatever pictruegeshi is. Example: a
			// stem decoding to "x/Song.jpg" gives "Song".
			String nameString=getpubicfuntion.downLoadPDF(getPictrueList.get(j).toString(),".jpg");//图片名解码后对应的PDF名称
			// Picture names go into the result as their still-encoded stems, in the order getPDF
			// returned them.
			getArrayList.add(getPictrueList.get(j).toString());
			for (int i = 0; i < getPdfList.size(); i++)
			{
				
				if(nameString.equals(getPdfList.get(i).toString()))
				{
					// A PDF whose decoded picture name matches is removed, so it does not get a
					// separate entry in the final list.
					getPdfList.remove(i);//已有图片的PDF不再单独列出
				}
			}
		}
	
	   for(int j=0;j<getPdfList.size();j++)
	   {
		   if(getPdfList.get(j)!=null)
		   {
			   // PDFs without a picture are appended after all picture names, BASE64-encoded with
			   // encod so they look like picture stems.
			   getArrayList.add(encod(getPdfList.get(j).toString()));	
		   }
	   }
	    
		return getArrayList;
	}
	
	/**
	 * 按GBK进行URL编码
	 * 
	 * @param xml
	 * @return
	 */
	public String getUTF8XMLString(String xml) 
	{
	    StringBuffer sb = new StringBuffer();  
	    sb.append(xml);   
	    String xmString = "";  
	    String xmlUTF8="";  
	    try {
	         // The text is turned into GBK bytes and back so that characters GBK cannot represent
	         // are replaced before encoding.
	         xmString = new String(sb.toString().getBytes("GBK"), "GBK");
		     // URL encoding with GBK turns each GBK byte of a non-ASCII character into a %XX pair
		     // and a space into "+", e.g. "a b" becomes "a+b".
		     xmlUTF8 = URLEncoder.encode(xmString, "GBK"); 
	    } catch (UnsupportedEncodingException e) {
	         // If the charset is refused, the method returns an empty string.
	         e.printStackTrace();  
	    }  
	    return xmlUTF8;  
   }
	
	/**
	 * 获取目录下各子目录中的所有文件路径
	 * 
	 * @return
	 */
	public ArrayList<String> getSDCardDic(String path)
	{
		ArrayList<String> getArrayList=new ArrayList<String>();
		File file=new File(path);
		if(file.exists()&&file.isDirectory())
		{
			// Only one level below path is searched: files directly in path are skipped, and the
			// entries of each subdirectory, files or folders, are listed.
			File[] getFilePath=file.listFiles();
		    for(int i=0;i<getFilePath.length;i++)
			{
			    File file2=new File(getFilePath[i].getAbsolutePath());
			    // For a plain file listFiles returns null, and the loop guard skips it; example:
			    // path/A/x.pdf and path/b.txt give only the absolute path of x.pdf.
			    File[] files=file2.listFiles();//不是目录时为null
			    for(int j=0;files!=null&&j<files.length;j++)
			    {
			    	getArrayList.add(files[j].getAbsolutePath());
			    }
			}
		    return getArrayList;
		}
		else
		{
			return getArrayList;
		}
	}
	/**
	 * 从服务器文件列表中移除SD卡上已有的同名文件
	 * 
	 * @param ServiceFile
	 * @param SDcardFile
	 * @return
	 */
	public ArrayList<String> getEqualName(ArrayList<String> ServiceFile,ArrayList<String> SDcardFile)
	{
		ArrayList<String> list=new ArrayList<String>();
		for(int i=0;i<ServiceFile.size();i++)
		{
			for(int j=0;j<SDcardFile.size();j++)
			{
				// The last four characters of the server name are dropped, assuming a 4-character
				// suffix such as ".zip"; a name shorter than four characters throws.
				String values=ServiceFile.get(i).substring(0,ServiceFile.get(i).length()-4);
				// The stem is placed in a regex unescaped, so a '.' in it matches any character,
				// and matches() requires the whole SD path to end with the stem. ".*Song" matches
				// "/sd/x/Song" but not "/sd/x/Song.pdf".
				Pattern pattern=Pattern.compile(".*"+values);
				Matcher matcher=pattern.matcher(SDcardFile.get(j).toString());
				if(matcher.matches())
				{
					// The caller's list is changed in place and returned; i-- keeps the index on
					// the element that moved into the freed slot, and break moves on to it.
					ServiceFile.remove(i);
					i--;
					 break;
				}
			}
		}
	    return ServiceFile;
	}
	
	/**
	 * 显示提示
	 * 
	 * @param context
	 * @param values
	 */
	public void setToast( final Context context,final String values )
	{
		// Shows the message through ToastRectView; the call returns right after show.
		new ToastRectView(context,values).show();
	}
	
	/**
	 * 对比服务器文件和本地文件，获取需要更新的文件
	 * 
	 *@param servercefilename 第一项为下载地址，其余为服务器文件名
	 *@param localfilename 本地文件名
	 *@return getMixName 需要更新的文件
	 */
	public ArrayList<String> getArrayListMix(ArrayList<String> servercefilename,
			                                 ArrayList<String> localfilename)
	{
		// A null server list leaves downUrl unchanged and yields an empty result; a non-null list
		// must have at least one element because get(0) is read.
		if(servercefilename!=null)
		{
		   // This writes the shared global download base before any name comparison, so later code
		   // that builds download addresses depends on this call.
		   PublicParameters.downUrl=servercefilename.get(0).toString();//第一项是下载地址
		}
		HashMap<String, String>serviceHashMap=new HashMap<String, String>();
		if(servercefilename!=null)
		{
			for(int i=1;i<servercefilename.size();i++)
			{
				// Keys are stems from getAppointFileName, which drops the text up to the last '/'
				// and the last 4 characters: "dir/B.zip" gives "B".
				serviceHashMap.put(getAppointFileName(servercefilename.get(i).toString(),".zip"), "");
			}
		}
		
		HashMap<String, String>localHashMap=new HashMap<String, String>();
		if(localfilename!=null)
		{
			for(int i=0;i<localfilename.size();i++)
			{
				// Local names are used as given, so they must already be suffix-free stems to
				// match the server keys.
				localHashMap.put(localfilename.get(i).toString(), "");
			}
		}
		ArrayList<String> getMixName=new ArrayList<String>();
		for(int i=1;servercefilename!=null&&i<servercefilename.size();i++)
		{
			// servie is always "" because every server stem was inserted above; local is "" when
			// the stem exists locally and null otherwise.
			String servie=serviceHashMap.get(getAppointFileName(servercefilename.get(i).toString(),".zip"));
			String local=localHashMap.get(getAppointFileName(servercefilename.get(i).toString(),".zip"));
			// "".equals(null) is false, so the entry is kept only when the stem is missing
			// locally. Example: server [u, "dir/A.zip", "dir/B.zip"] with local ["A"] gives
			// ["dir/B.zip"].
			if(!servie.equals(local))
			{
				getMixName.add(servercefilename.get(i).toString());
			}
		}
		return getMixName;
	}
	
	/**
	 * 网络检测
	 * 
	 * @param context
	 * @return
	 */
	public Boolean netWorkConnect(Context context)
	{
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which this method
		// reports as false.
		NetworkInfo info = cManager.getActiveNetworkInfo();

		// Only isAvailable is checked, not isConnected, so a network that is available but still
		// connecting counts as true.
		if (null != info && info.isAvailable()) {
			
			return true;
			
		} else {
			return false;
		}
	}
	
	/**
	 * 网络检测
	 * 
	 * @param context
	 * @return
	 */
	
	public static Boolean netWorkConnectV10(Context context)
	{
		// Same check as netWorkConnect, made static so callers need no instance.
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();

		if (null != info && info.isAvailable()) {
			
			return true;
			
		} else {
			return false;
		}
	}

	/**
	 * BASE64解码，按UTF-8转为字符串
	 * 
	 * @param s
	 * @return
	 */
	public static String  getFromBASE64(String s)
	{
		BASE64Decoder decoder=new BASE64Decoder();
		String getvalues = "";
		byte[] b= null;
		try
		{
			 // A decode failure returns the empty string at once; how the decoder treats null or
			 // malformed input is up to BASE64Decoder.
			 b = decoder.decodeBuffer(s);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return getvalues;
		}
		try
		{
			// The bytes are read as UTF-8, the pair of encod when the platform default charset is
			// UTF-8; Service_getFromBASE64 is the GBK variant.
			getvalues = new String(b,"UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// On a charset failure the empty string set at the top is still returned.
		return getvalues.toString();
	}
	
	/**
	 * BASE64解码，按GBK转为字符串
	 * 
	 * @param s
	 * @return
	 */
	public static String  Service_getFromBASE64(String s)
	{
		BASE64Decoder decoder=new BASE64Decoder();
		String getvalues = "";
		byte[] b= null;
		try
		{
			 b = decoder.decodeBuffer(s);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return getvalues;
		}
		try
		{
			// GBK decoding is used for names from the server, which downLoadPDF(String, String)
			// reads through this method.
			getvalues = new String(b,"GBK");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return getvalues.toString();
	}
	
	/**
	 * 解码后获取不含后缀的文件名
	 * 
	 * @param s
	 * @return
	 */
	public static String  downLoadPDF(String s,String geshi)
	{
		
		String getpdfURL=Service_getFromBASE64(s);
		// Example: decoded "a/b/Song.pdf" with ".pdf" gives "Song"; with no '/', lastIndexOf gives
		// -1 and the copy starts at 0. A decoded text shorter than geshi, including the empty
		// string on failure, makes substring throw.
		return getpdfURL.substring(getpdfURL.lastIndexOf("/")+1,getpdfURL.length()-geshi.length());
		 
	}
	
    /**
     * 解码后获取文件名
     * 
     * @param s
     * @return
     */
	public static String  downLoadPDF(String s)
	{
		
		String getpdfURL=getFromBASE64(s);
		// Keeps everything after the last '/', suffix included; this variant decodes as UTF-8, not
		// GBK.
		return getpdfURL.substring(getpdfURL.lastIndexOf("/")+1);
		 
	}
	
	/**
	 * BASE64编码
	 * 
	 * @param values
	 * @return
	 */
	public static String encod(String values)
	{
		BASE64Encoder enc = new BASE64Encoder();
		// getBytes uses the platform default charset, so non-ASCII names round-trip through
		// getFromBASE64 when that default is UTF-8.
		return enc.encode(values.getBytes());
	}
	
    /**
     * 下载文件
     * 
     * @param url
     * @param path
     * @throws IOException
     */
	public void down_file(String url, String path) throws IOException
	{
		// The saved name is everything after the last '/' of the URL, including any query string.
		String filename = url.substring(url.lastIndexOf("/") + 1);// 获取文件名
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		// This performs network I/O and so must run off the Android main thread.
		conn.connect();
		InputStream is = conn.getInputStream();
		if (is == null)
		{
			throw new RuntimeException("stream is null");
		}
		// The target directory must already exist; an existing file with the same name is
		// overwritten by FileOutputStream.
		File file = new File(path, filename);
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buf = new byte[1024];
		// Copies in 1024-byte reads until read returns -1 at end of stream.
		while (true)
		{
			int numread = is.read(buf);
			if (numread == -1)
			{
				break;
			}
			fos.write(buf, 0, numread);
		}
		fos.close();
		// A failure while closing the input is logged and not rethrown, since the file has already
		// been written.
		try 
		{
			is.close();
		}
		catch (Exception ex)
		{
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
	}
	
	 /**
	  * Per-instance cache from file path to decoded drawable; nothing in this class removes
	  * entries, so cached bitmaps stay alive as long as the instance does.
	  */
	 Map<String, Drawable> map=new HashMap<String,Drawable>();
			 
     /**
      * 用指定路径的图片设置按钮背景，已加载的图片会缓存
      * 
      * @param button
      * @param path
      */
	public  void setButtonPictrue(Button button,String path)
	{
	     Bitmap bm = null;
	     BitmapFactory.Options options=new BitmapFactory.Options();
	     // A sample size of 1 decodes at full resolution, with no downscaling.
	     options.inSampleSize =1;
		 Drawable drawable = map.get(path);
		 if (drawable == null)
		 {
			 // decodeFile returns null for a missing or unreadable file; that result is still
			 // wrapped and cached for the path.
			 bm = BitmapFactory.decodeFile(path, options);
			 drawable = new BitmapDrawable(bm);
			 // Buttons that share a path share one Drawable object from the cache.
			 map.put(path, drawable);
	     }             
		 button.setBackgroundDrawable(drawable);
	}
	
	/**
	 * Holds only the most recent tip dialog; calling showTipDialog_tip again replaces the
	 * reference, so dismissTipDialog_tip closes only the latest one.
	 */
	Dialog tipDialog=null;
	public void showTipDialog_tip(String tip,Context context)
	{
		// The layout must contain a TextView with id textview_tip, otherwise setText throws on
		// null.
		tipDialog = new Dialog(context, R.style.showdialog);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tipDialog.setContentView(R.layout.tip_configuration);
		// Touching outside does not close the dialog, so dismissTipDialog_tip is the intended way
		// to close it.
		tipDialog.setCanceledOnTouchOutside(false);
		TextView textview_tip=(TextView) tipDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(tip);
		tipDialog.show();
	}
		
	public void dismissTipDialog_tip()
	{
		// The reference is cleared only after a dismiss; a dialog that is not showing keeps its
		// reference.
		if (tipDialog != null && tipDialog.isShowing())
		{
			tipDialog.dismiss();
			tipDialog = null;
		}
	}
	
	public void Toast(Context context,String values,int time)
	{
		// time is passed through as the toast duration, normally Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast.makeText(context, values, time).show();
	}
	
	public static long forTransfer(File f1,File f2) throws Exception{
		// The return value is the elapsed copy time in milliseconds, measured from here.
		long time=new Date().getTime();
		int length;
		FileInputStream in=new FileInputStream(f1);
		// Opening f2 creates it or truncates an existing file before copying.
		FileOutputStream out=new FileOutputStream(f2);
		FileChannel inC=in.getChannel();
		FileChannel outC=out.getChannel();
		int i = 0;
		while(true){
		// The loop ends when the input position reaches the size; closing the channels also closes
		// their streams. An empty f1 returns almost at once with an empty f2.
		if(inC.position() == inC.size()){
		inC.close();
		outC.close();
		return new Date().getTime()-time;
		}
		// Each transfer is capped at 20971520 bytes (20 x 1024 x 1024); a 50 MiB file is copied as
		// chunks of 20, 20 and 10 MiB.
		if((inC.size()-inC.position())<20971520)
		length=(int)(inC.size()-inC.position());
		else
		length=20971520;
		inC.transferTo(inC.position(), length, outC);
		// transferTo does not move the source channel's position, so it is advanced by hand here
		// to move on to the next chunk.
		inC.position(inC.position()+length);
		i++;
		}
		}
	
	public  boolean fileExit(String path)
	{
		File file=new File(path);
		// True only for an existing path that is not a directory.
		if(file.exists()&&!file.isDirectory())
		{
			return true;
		}
		return false;
	}
	
	/**
	 *  获取备份目录
	 * @param values
	 * @return
	 */
	public static String getDataBachup(String values)
	{
		String getString="";
		// "1" and "2" select the two export directories from ExportDataBase; any other value
		// returns an empty string.
		if(values.equals("1"))
		{
			getString=ExportDataBase.painoXmlFilename+"/";
		}
		else if(values.equals("2"))
		{
			getString=ExportDataBase.elecXmlFilename+"/";
		}
		// The directory is created, with missing parents, before the path is returned, so callers
		// can write to it right away.
		createFileDir(getString);
		return getString;
	}
	/**
	 * 
	 *  删除文件
	 * @param path
	 */
	public void deleteFile(String path)
	{
		File file=new File(path);
		// Only regular files are removed, and a failed delete is not reported.
		if(file.exists()&&!file.isDirectory())
		{
			file.delete();
		}
	}
	
	
	public void deleteFileDire(String path)
	{
		File file=new File(path);
		if(file.exists()&&file.isDirectory())
		{
		    // File.delete removes only an empty directory; use delFolder to remove one with
		    // contents.
		    file.delete();
		}
	}
	
	
	public String getMac_Liunx(Context context)
	{
		// Below API 23 the address is built from MacAddr.getMac; from API 23 on, getMacAddr reads
		// the wlan0 interface instead.
		if (Build.VERSION.SDK_INT < 23)
        {
		// The capacity is only an initial size; the builder grows as needed.
		StringBuilder stringBuilder = new StringBuilder(6 * 2 - 1);
        byte[] values= MacAddr.getMac(context);
        for(int i = 0; i < values.length; i++){
        byte temp = values[i];
         // temp & 0xff maps a signed byte into 0..255 (byte -1 becomes 255, printed "ff"), and
         // values up to 0x0F get a leading zero so each byte prints two digits.
         if((temp&0xff)<=0x0F)
            stringBuilder.append("0");
        stringBuilder.append(Integer.toHexString(temp&0xff));
        // A colon follows each of the first five bytes, so six bytes give "aa:bb:cc:dd:ee:ff"; hex
        // is lowercase here, while getMacAddr prints uppercase.
        if(i < 5)
        stringBuilder.append(":");
        }
        return stringBuilder.toString();
        }else
        	return getMacAddr(':');
    }
	
	/**
	 * Same as getMac_Liunx but uses '-' between bytes on both branches.
	 */
	public String getMac_LiunxV10(Context context)
	{
		if (Build.VERSION.SDK_INT < 23)
        {
		StringBuilder stringBuilder = new StringBuilder(6 * 2 - 1);
        byte[] values= MacAddr.getMac(context);
        for(int i = 0; i < values.length; i++){
        byte temp = values[i];
         if((temp&0xff)<=0x0F)
            stringBuilder.append("0");
        stringBuilder.append(Integer.toHexString(temp&0xff));
        if(i < 5)
        stringBuilder.append("-");
        }
        return stringBuilder.toString();
        }else
        	return getMacAddr('-');
	}
	
	public static String getMacAddr(char mark) {
	    final String DEFAULT_MAC = "00:00:00:00:00:00";
	    String mac = DEFAULT_MAC;
	    try {
	        // Interfaces are scanned for one named wlan0, ignoring case; the first match decides
	        // the result.
	        List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
	        for (NetworkInterface nif : all) {
	            if (nif.getName().equalsIgnoreCase("wlan0")) {
	                byte[] macBytes = nif.getHardwareAddress();
	                // An interface with no hardware address returns an empty string, not the
	                // default.
	                if (macBytes == null) { return ""; }
	                StringBuilder res1 = new StringBuilder();
	                for (byte b : macBytes) {
	                    // Each byte prints as two uppercase hex digits followed by mark; the
	                    // trailing mark is removed below, so bytes 0A 1B with '-' give "0A-1B".
	                    res1.append(String.format("%02X"+mark,b));
	                }
	                if (res1.length() > 0) {
	                    res1.deleteCharAt(res1.length() - 1);
	                }
	                return res1.toString();
	            }
	        }
	    } catch (Exception ex) {
	        ELFLog.e(TAG, "get device mac fail!\n" + ex.toString());
	    }
	    // With no wlan0 or after an exception, the all-zero default is returned with '-'
	    // separators, whatever mark was passed.
	    return mac.replace(':', '-');
	}
	
	/**
	 * 判断指定地址是否可以访问
	 * @param url 地址
	 * @return true 或者  false
	 */
	public boolean checkUseWifi(String url)
	{
		boolean value=true;
		HttpURLConnection conn;
		try
		 {
		    // This performs network I/O and so must run off the Android main thread.
		    conn = (HttpURLConnection) new URL(url).openConnection();
		    // Connect and read each wait at most 5000 ms before an IOException turns the result to
		    // false.
		    conn.setConnectTimeout(5000);
		    conn.setReadTimeout(5000);
		    conn.connect();
		    // Only HTTP 200 counts as reachable; redirects, other 2xx codes and errors all return
		    // false.
		    if(conn.getResponseCode()==HttpURLConnection.HTTP_OK)   //success
		    {
		    	 value=true;
		    }
		    else 
		    {   
		    	value=false;
		    }
		    conn.disconnect();
	    }
		catch (MalformedURLException e)
		{
		  value=false;
	      e.printStackTrace();
	    }
		catch (IOException e)
		{
           value=false;
           e.printStackTrace();
	    }
		return value;
	}
	
	public static String getVersionName(Context context) 
	{    
		PackageManager pm = context.getPackageManager();
	    // Returned unchanged if the package lookup fails.
	    String name = "unknnow";
	    try 
	    {    
	        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
	        name=pi.versionName;        
	    } 
	    catch (PackageManager.NameNotFoundException e)
	    { }
	    return name;  
	}     
	
	
	public static int getVersionCode(Context context) 
	{    
	    // -1 signals that the package lookup failed.
	    int code=-1;
		PackageManager pm = context.getPackageManager();
	    try 
	    {   
	        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
	        code=pi.versionCode;        
	    } 
	    catch (PackageManager.NameNotFoundException e)
	    { }
	    return code;  
	}        

	/**
	 * About 显示
	 */
	public Dialog showAboutDialog(Context context)
	{
		String type="";
		// This local dialog shadows the tipDialog field, so dismissTipDialog_tip does not affect
		// it; the caller closes it with the cancel button or the returned reference.
		final Dialog tipDialog = new Dialog(context, R.style.showdialog);
		tipDialog.setContentView(R.layout.guanyu);
		TextView TextView_version=(TextView) tipDialog.findViewById(R.id.TextView_version);
		Button Button_cancel=(Button)tipDialog.findViewById(R.id.Button_cancel);
		
		// music_cate must be non-null; both recognised values show the same app name string, and
		// any other value leaves the version text empty.
		if(PublicParameters.music_cate.equals("1"))
		{
			type=context.getString(R.string.appName);	
		}
		else if(PublicParameters.music_cate.equals("2"))
		{
			type=context.getString(R.string.appName);	
		}
		TextView_version.setText(type);
		Button_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tipDialog.dismiss();
			}
		});
		
		TextView phone=(TextView) tipDialog.findViewById(R.id.TextView_3);
	
		TelephonyManager tm= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		// Phone-number autolinking and the link color are applied only when a SIM is ready;
		// otherwise a warning is logged.
		if (tm.getSimState()==TelephonyManager.SIM_STATE_READY)
		{		
			phone.setAutoLinkMask(Linkify.PHONE_NUMBERS);
			phone.setLinkTextColor(ContextCompat.getColor(context, R.color.text_hyperlink));
		}
		else
		{
            ELFLog.w(TAG, "未检测到sim卡");
		}
		tipDialog.show();
		return tipDialog;
	}
	
	/**
	 * 按屏幕密度换算为像素
	 * @param context
	 * @param pxvalue
	 * @return
	 */
	public int Pictrue_WH(Context context,float pxvalue)
	{
		
	      // Multiplies by the display density and truncates toward zero: 48 at density 1.5 gives
	      // 72, and 10.9 at density 1.0 gives 10.
	      final float scale = context.getResources().getDisplayMetrics().density;

	      return (int) (pxvalue * scale);

	}
	
	 public void writeFile(String filedirpath,String filepath,String content) 
	 {  
		 // Missing parent directories of filedirpath are created first so the output file can be
		 // opened.
		 File dir = new File(filedirpath);  
	     if (!dir.exists())
	     {  
	         dir.mkdirs();  
	     }  
		 
		 File file = new File(filedirpath);  
	     if (!file.exists())
	     {  
	    	 try 
	    	 {  
                 file.createNewFile();  
             } 
	    	 catch (IOException e) 
             {  
                 e.printStackTrace();  
             }  
	     }  
		 try 
		 {  
		     // filepath is the full file path, separate from the directory argument; opening it
		     // creates or truncates the file.
		     FileOutputStream fos = new FileOutputStream(filepath);  
		     try 
		     {  
		    	 // Content is written with the platform default charset, and the stream is closed
		    	 // after the write.
		    	 fos.write(content.toString().getBytes());  
		    	 fos.close();  
		     } 
		     catch (IOException e) 
		     {  
		    	 e.printStackTrace();  
		     }  
		  
		 }
		 catch (FileNotFoundException e) 
		 {  
			e.printStackTrace();  
		 }   
	 }  
	     
	 public boolean getFileDic(File file)
	 {
		 // True only for an existing directory; used by the listing methods below to tell folders
		 // from files.
		 if(file.exists()&&file.isDirectory())
		 {
			 return true;
		 }
		 return false;
	 }
	 
	 
	 public String getFileDic(String path)
	 {
		 File file=new File(path);
		 if(file.exists()&&file.isDirectory())
		 {
			 // Returns the last path segment of an existing directory: "/sd/Music" gives "Music",
			 // but a trailing slash gives "".
			 return path.substring(path.lastIndexOf("/")+1);
		 }
		 return "";
	 }
	 
	 public boolean getFilefile(File file)
	 {
		 // True only for an existing regular file, so special files fail both this and getFileDic.
		 if(file.exists()&&file.isFile())
		 {
			 return true;
		 }
		 return false;
	 }
	 
	 /**
	  * 获取去掉指定后缀的小写路径
	  * @param path
	  * @param suffix
	  * @return
	  */
	 public static String getAppointFilenPath_NoSuffix(String path,String suffix)
	 {
		 String getpathString=null;
	     // The whole path is lowercased, then cut at the last occurrence of the suffix in any
	     // case: "/A/Song.PDF" with ".pdf" gives "/a/song". A suffix not found gives index -1 and
	     // substring throws.
	     getpathString=path.toLowerCase().substring(0, path.toLowerCase().lastIndexOf(suffix.toLowerCase()));
		 return  getpathString;
	 }
	 
	 
	 public String getAppointFileName(String path,String suffix)
	 { 
		 String getpathString=null;
		 // Keeps the text after the last '/' and drops as many trailing characters as suffix has,
		 // without checking that the path ends with it: "dir/B.pdf" with ".zip" still gives "B".
		 getpathString=(String) path.subSequence(path.lastIndexOf("/")+1, path.length()-suffix.length());
		 return  getpathString;
	 }
	 
	 public String getAppointFilenName_Suffix(String path,String suffix)
	 {
		 String getpathString=null;
		 // The suffix argument is not used; the result is everything after the last '/', e.g.
		 // "dir/B.zip" gives "B.zip".
		 getpathString=(String) path.subSequence(path.lastIndexOf("/")+1, path.length());
		 return  getpathString;
	 }
	 
	 /**
	  * 判断路径是否以指定后缀结尾
	  * @param path
	  * @param suffix
	  * @return
	  */
	 public boolean getMatcher_Suffix(String path,String suffix)
	 {
	    // The backslash escapes only the suffix's first character, so ".pdf" becomes the regex
	    // ".+\.pdf$"; the suffix should start with a character such as '.' that is valid when
	    // escaped, and at least one character must come before it.
	    Pattern pattern = Pattern.compile(".+\\"+suffix.toLowerCase()+"$");
	    // Both sides are lowercased, so "/x/a.PDF" matches ".pdf".
	    Matcher matcher = pattern.matcher(path.toLowerCase());
	    return matcher.find();
	 }
	 
	 public static void createFileDir(String dire)
	 {
		 File dir = new File(dire);  
	     if (!dir.exists())
	     {  
	         // mkdirs creates any missing parents; its result is not checked.
	         dir.mkdirs();  
	     }  
	 }

	 
	 /**
	  * 遍历SD卡路径返回包含目录和文件信息
	  * @param filepath
	  * @return
	  */
	 	 
	 public ArrayList<HashMap<String ,String>> getSDPointDir(String filepath)
	 {
		 ArrayList<HashMap<String ,String>> values=new ArrayList<HashMap<String,String>>();
		 File file=new File(filepath);
		 // A missing path or a plain file yields an empty list.
		 if(getFileDic(file))
		 {
		    // Entries follow listFiles order, which the platform does not guarantee to be sorted.
		    File[] files=file.listFiles();
		    for(int i=0;i<files.length;i++)
		    {
		    	File file2=files[i];
		    	String path=file2.getAbsolutePath();
		    	String pictrue=path.substring(path.lastIndexOf("/")+1);
		    	if(getFileDic(file2))//判断是不是个文件夹
		    	{
		        	HashMap<String ,String> map=new HashMap<String,String>();
		    		map.put("path",path);
		    		map.put("name", pictrue);
		    		// For a folder the cover is an image inside it named after the folder, e.g.
		    		// /m/Album/Album.png, with .png checked before .jpg, or "##" when neither
		    		// exists.
		    		map.put("pictrue", fileExit(path+"/"+pictrue, ".png", ".jpg"));//图片
		    		map.put("isFile", "false");
		    		values.add(map);
		    	}
		    	else if(getFilefile(file2))//判断是不是个文件
		    	{
		    		// Only files ending in .pdf in any case are listed; other files are skipped.
		    		if(getMatcher_Suffix(path, ".pdf"))
		    		{
		    		   HashMap<String ,String> map=new HashMap<String,String>();
		    		   map.put("path",path);
			    	   map.put("name", getAppointFileName(path,".pdf"));
		    		   // The cover sits beside the PDF with the same stem: "/m/Song.pdf" looks for
		    		   // "/m/Song.png", then "/m/Song.jpg".
		    		   map.put("pictrue", fileExit(path.substring(0, path.toLowerCase().lastIndexOf(".pdf")), ".png", ".jpg"));//图片
		    		   // isFile is the string "true" or "false", not a boolean, because all map
		    		   // values are strings.
		    		   map.put("isFile", "true");
		    		   values.add(map);
		    		}
		    	}
		    }
		    return values;
		 }
		 return values;
	 }
	 
	 /**
	  * 获取SD卡的当前目录PDF文件名称信息
	  * @param filepath
	  * @return
	  */
	 public ArrayList<String> getSDPointDir_info(String filepath)
	 {
		 // Same walk as getSDPointDir, but returns only names: folder names and PDF stems mixed in
		 // one list.
		 ArrayList<String> values=new ArrayList<String>();
		 File file=new File(filepath);
		 if(getFileDic(file))
		 {
		    File[] files=file.listFiles();
		    for(int i=0;i<files.length;i++)
		    {
		    	File file2=files[i];
		    	String path=file2.getAbsolutePath();
		    	String pictrue=path.substring(path.lastIndexOf("/")+1);
		    	if(getFileDic(file2))//判断是不是个文件夹
		    	{
		    		values.add(getFileDic(path));
		    	}
		    	else if(getFilefile(file2))//判断是不是个文件
		    	{
		    		if(getMatcher_Suffix(path, ".pdf"))
		    		{
		    		   values.add(getAppointFileName(path,".pdf"));
		    		}
		    	}
		    }
		    return values;
		 }
		 return values;
	 }
	 
	 /**
	  * 返回存在的 path+suffix 或 path+suffix1，都不存在时返回 "##"
	  */
	 public static String fileExit(String path,String suffix,String suffix1)
	 { 
	    // Existence is checked with the lowercased suffix, but the returned path uses the suffix
	    // exactly as passed.
	    File file=new File(path+suffix.toLowerCase());
	    File file1=new File(path+suffix1.toLowerCase());
		// The first suffix wins when both files exist; "##" marks that neither exists.
		if(file.exists()&&!file.isDirectory())
		{
		    return path+suffix;
		}
		else if(file1.exists()&&!file1.isDirectory())
		{
			return path+suffix1;
		}
		return "##";
    }
	 
	 public ArrayList<HashMap<String ,String>> getDireInfo(String path)
	 {
		 // Only subdirectories are listed, each with its absolute path and its last path segment
		 // under "filename".
		 ArrayList<HashMap<String ,String>> values=new ArrayList<HashMap<String ,String>>();
		 File file=new File(path);
		 if(file.exists()&&file.isDirectory())
		 {
		    File[] files=file.listFiles();
		    for(int i=0;i<files.length;i++)
		    {
		    	File file2=files[i];
		    	if(getFileDic(file2))
		    	{
		    		HashMap<String, String> map=new HashMap<String, String>();
		    		map.put("path", file2.getAbsolutePath());
		    		map.put("filename", getAppointFilenName_Suffix(file2.getAbsolutePath(),""));
		    		values.add(map);
		    	}
		    }
		    return values;
		 }
		 return values;
	 }
	 
	 public static boolean isChinese(String strName)
	 {
      
     	// Returns true at the first character that falls in one of the blocks tested by
     	// isChinese(char); an empty string returns false.
     	char[] ch = strName.toCharArray();
       for (int i = 0; i < ch.length; i++)
        {
           char c = ch[i];
           if (isChinese(c))
            {
             return true;
           }
          if (i == ch.length - 1)
           {
            return false;
          }
         }
         return false;
     }
     
   private static boolean isChinese(char c) 
   {
       // Fullwidth letters and general punctuation such as the em dash U+2014 also count.
       // Characters beyond the Basic Multilingual Plane arrive as surrogate halves, whose block is
       // none of these, so they return false.
       Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
       if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
        {
           return true;
       }
       else if (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
        {
           return true;
        } 
       else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) 
       {
           return true;
       } 
       else if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)
       {
          return true;
       }
       else if (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
       {
          return true;
       }
       else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
       {
          return true;
       }
      return false;
    }
     
    /**
     * 设置补丁
     */
    public ArrayList<HashMap<String, String>> setPatchConfig(ArrayList<String> data,int posion)
     {
    	ArrayList<HashMap<String, String>> values=new ArrayList<HashMap<String, String>>();
    	// Entries from index posion to the end each become a one-entry map from the name to ""; a
    	// posion at or past the size gives an empty list.
    	for(int i=posion;i<data.size();i++)
    	{
    		HashMap<String, String> map=new HashMap<String, String>();
    		map.put(data.get(i).toString(), "");
    		values.add(map);
    	}
    	return values;
      }
      
    /**
     * 网络下载数据与本地数据匹配差集
     * @param servicedata
     * @param clientdata
     * @return
     */
    public ArrayList<String> setPatchePipei(ArrayList<String> servicedata,ArrayList<String> clientdata)
     {
    	HashMap<String, String>serviceHashMap=new HashMap<String, String>();
		// Unlike getArrayListMix, full strings are compared with no suffix stripping and no
		// leading URL element.
		if(servicedata!=null)
		{
			for(int i=0;i<servicedata.size();i++)
			{
				serviceHashMap.put(servicedata.get(i).toString(), "");
			}
		}
		
		HashMap<String, String>localHashMap=new HashMap<String, String>();
		if(clientdata!=null)
		{
			for(int i=0;i<clientdata.size();i++)
			{
				localHashMap.put(clientdata.get(i).toString(), "");
			}
		}
		ArrayList<String> getMixName=new ArrayList<String>();
		// servicedata must not be null here because its size is read directly.
		for(int i=0;i<servicedata.size();i++)
		{
			// Appending "" turns a missing lookup into the text "null", so a service name missing
			// from the client list gives "" versus "null" and is returned; names present on both
			// sides give "" versus "" and are dropped.
			String servie=serviceHashMap.get(servicedata.get(i).toString())+"";
			String local=localHashMap.get(servicedata.get(i).toString())+"";
			if(!servie.equals(local))
			{
				getMixName.add(servicedata.get(i).toString());
			}
		}
		return getMixName;
      }
    
    /**
     * Returns null for any id not listed; the ids must match those in getRenWuHead.
     */
    public  static Texture getPKScreenPerson(int looksId)
   	{
       	Texture tempTexture=null;
   		switch (looksId) 
   		{

   		// Ids 380-389 map to gril_1 to gril_10, 500-509 to boy_1 to boy_10, 3810-3813 to gril_11
   		// to gril_14, and 5010-5011 to boy_11 and boy_12; e.g. 3811 gives gril_12.
   		case 380:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_1.png",Texture.class);
   			break;
   		}
   		case 381:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_2.png",Texture.class);
   			break;
   		}
   		case 382:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_3.png",Texture.class);
   			break;
   		}
   		case 383:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_4.png",Texture.class);
   			break;
   		}
   		case 384:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_5.png",Texture.class);
   			break;
   		}
   		case 385:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_6.png",Texture.class);
   			break;
   		}
   		case 386:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_7.png",Texture.class);
   			break;
   		}
   		case 387:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_8.png",Texture.class);
   			break;
   		}

   		case 388:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_9.png",Texture.class);
   			break;
   		}
   		case 389:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_10.png",Texture.class);
   			break;
   		}
   		case 500:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_1.png",Texture.class);
   			break;
   		}

   		case 501:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_2.png",Texture.class);
   			break;
   		}
   		case 502:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_3.png",Texture.class);
   			break;
   		}
   		case 503:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_4.png",Texture.class);
   			break;
   		}
   		case 504:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_5.png",Texture.class);
   			break;
   		}
   		case 505:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_6.png",Texture.class);
   			break;
   		}
   		case 506:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_7.png",Texture.class);
   			break;
   		}
   		case 507:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_8.png",Texture.class);
   			break;
   		}

   		case 508:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_9.png",Texture.class);
   			break;
   		}
   		case 509:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_10.png",Texture.class);
   			break;
   		}
   		case 3810:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_11.png",Texture.class);
   			break;
   		}
   		case 3811:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_12.png",Texture.class);
   			break;
   		}
   		case 3812:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_13.png",Texture.class);
   			break;
   		}
   		case 3813:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/gril_14.png",Texture.class);
   			break;
   		}
   		case 5010:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_11.png",Texture.class);
   			break;
   		}
   		case 5011:
   		{
   			tempTexture=AssetManagerData.getAsset("imitationdata/boy_12.png",Texture.class);
   			break;
   		}

   		default:
   			break;
   		}
   		return tempTexture;
   	}
   		  
   		/**
   		 * 根据形象编号设置头像背景
   		 * @param userImageView
   		 * @param id
   		 */
	   public static void getRenWuHead(ImageView userImageView,int id)
		{
		  // Uses the same id-to-image table as getPKScreenPerson, but with drawable resources; an
		  // unknown id leaves the view's background unchanged.
		  switch (id) {
	
			case 380:
			{
				userImageView.setBackgroundResource(R.drawable.gril_1);
				break;
			}
			case 381:
			{
				userImageView.setBackgroundResource(R.drawable.gril_2);
				break;
			}
			case 382:
			{
				userImageView.setBackgroundResource(R.drawable.gril_3);
				break;
			}
			case 383:
			{
				userImageView.setBackgroundResource(R.drawable.gril_4);
				break;
			}
			case 384:
			{
				userImageView.setBackgroundResource(R.drawable.gril_5);
				break;
			}
			case 385:
			{
				userImageView.setBackgroundResource(R.drawable.gril_6);
				break;
			}
			case 386:
			{
				userImageView.setBackgroundResource(R.drawable.gril_7);
				break;
			}
			case 387:
			{
				userImageView.setBackgroundResource(R.drawable.gril_8);
				break;
			}
	
			case 388:
			{
				userImageView.setBackgroundResource(R.drawable.gril_9);
				break;
			}
			case 389:
			{
				userImageView.setBackgroundResource(R.drawable.gril_10);
				break;
			}
			case 500:
			{
				userImageView.setBackgroundResource(R.drawable.boy_1);
				break;
			}
	
			case 501:
			{
				userImageView.setBackgroundResource(R.drawable.boy_2);
				break;
			}
			case 502:
			{
				userImageView.setBackgroundResource(R.drawable.boy_3);
				break;
			}
			case 503:
			{
				userImageView.setBackgroundResource(R.drawable.boy_4);
				break;
			}
			case 504:
			{
				userImageView.setBackgroundResource(R.drawable.boy_5);
				break;
			}
			case 505:
			{
				userImageView.setBackgroundResource(R.drawable.boy_6);
				break;
			}
			case 506:
			{
				userImageView.setBackgroundResource(R.drawable.boy_7);
				break;
			}
			case 507:
			{
				userImageView.setBackgroundResource(R.drawable.boy_8);
				break;
			}
	
			case 508:
			{
				userImageView.setBackgroundResource(R.drawable.boy_9);
				break;
			}
			case 509:
			{
				userImageView.setBackgroundResource(R.drawable.boy_10);
				break;
			}
			case 3810:
			{
				userImageView.setBackgroundResource(R.drawable.gril_11);
				break;
			}
			case 3811:
			{
				userImageView.setBackgroundResource(R.drawable.gril_12);
				break;
			}
			case 3812:
			{
				userImageView.setBackgroundResource(R.drawable.gril_13);
				break;
			}
			case 3813:
			{
				userImageView.setBackgroundResource(R.drawable.gril_14);
				break;
			}
			case 5010:
			{
				userImageView.setBackgroundResource(R.drawable.boy_11);
				break;
			}
			case 5011:
			{
				userImageView.setBackgroundResource(R.drawable.boy_12);
				break;
			}
		
			default:
				break;
			}
		  
		}
	  
	  /**
	   *  解压文件
	   * @param archive 被解压文件的的路径和名字
	   * @param decompressDir 解压到指定目录
	   */
	  public static void readByApacheZipFile(String archive,String decompressDir) throws IOException,
		FileNotFoundException, ZipException
	  {
		BufferedInputStream bi;
		// Entry names are read as GBK, so archives with GBK-encoded names extract with the right
		// file names.
		ZipFile zf = new ZipFile(archive,"GBK");
		for (Enumeration<?> e = zf.getEntries(); e.hasMoreElements();)
			{
				
			        ZipEntry ze2 = (ZipEntry) e.nextElement();
				String entryName = ze2.getName();
				String path = decompressDir + "/" + entryName;
				// Each entry path is checked before anything is written; an entry that resolves
				// outside decompressDir, such as "../x", throws and stops extraction, while
				// entries already extracted stay on disk.
				checkEntryInside(decompressDir, path, entryName);
				if (ze2.isDirectory()) 
                   {
                        File decompressDirFile = new File(path);
                        if (!decompressDirFile.exists()) 
                        {
                             decompressDirFile.mkdirs();
                        }
                    } 
				else
				   {
                        // The parent directory is created for file entries too, since an archive
                        // may list a file before, or without, its folder entry.
                        String fileDir = path.substring(0, path.lastIndexOf("/"));
                        File fileDirFile = new File(fileDir);
                        if (!fileDirFile.exists()) 
                        {
                             fileDirFile.mkdirs();
                        }
                        BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(decompressDir + "/" + entryName));
                       bi = new BufferedInputStream(zf.getInputStream(ze2));
                        byte[] readContent = new byte[1024];
                        int readCount = bi.read(readContent);
                        // Copies in 1024-byte reads until the entry stream returns -1.
                        while (readCount != -1) 
                        {
                          bos.write(readContent, 0, readCount);
                          readCount = bi.read(readContent);
                        }
                         bos.close();
                     }
			}
		zf.close();
	  }
	  
	  private static void checkEntryInside(String decompressDir, String path, String entryName) throws IOException
	  {
		  // Canonical paths resolve ".." segments and symbolic links, so the check compares where
		  // the entry would really land.
		  String base = new File(decompressDir + "/").getCanonicalPath();
		  String target = new File(path).getCanonicalPath();
		  // A trailing separator on the prefix stops a sibling such as "/sd/out2" from passing as
		  // inside "/sd/out"; entry "../out2/a" resolves to "/sd/out2/a" and throws.
		  String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		  // A target equal to the base itself, such as an entry naming the root, is allowed.
		  if (!target.equals(base) && !target.startsWith(prefix))
		  {
			  throw new IOException("Entry is outside of the target dir: " + entryName);
		  }
	  }
	  
	  /**
		 * 获取技能等级
		 * @param music_level 当前年级
		 * @return
		 */
	  public static String getUserSkill(String music_level)
	  {
		  // The prefix comes from MyDataBaseAdapter.getMusicType, and music_level must be
		  // non-null.
		  String base=MyDataBaseAdapter.getMusicType();
	     // The ten recognised grade strings map in order to levels 0 through 9, the same numbers
	     // as value[0] in getUserLevelDesig; any other string, including unknown ones, falls
	     // through to level 10.
	     if(music_level.equals("幼儿园"))
	    {
		   return base+"零级";
	    }
	     else if(music_level.equals("小学一年"))
	    {
	       return base+"一级";
	    }
	     else if(music_level.equals("小学二年"))
	    {
	       return base+"二级";
	    }
	     else if(music_level.equals("小学三年"))
	    {
	       return base+"三级";
	    }
	     else if(music_level.equals("中学一年"))
	    {
	       return base+"四级";
	    }
	     else if(music_level.equals("中学二年"))
	    {
	       return base+"五级";
	    }
	     else if(music_level.equals("中学三年"))
	    {
	       return base+"六级";
	    }
	     else if(music_level.equals("大学一年"))
	    {
	       return base+"七级";
	    }
	     else if(music_level.equals("大学二年"))
	    {
	       return base+"八级";
	    }
	     else if(music_level.equals("大学三年"))
	    {
	       return base+"九级";
	    }
	     else
	    {
	       return base+"十级";
	    }
	  }
	  
	  /**
	   * 获取技能称号
	   * @param music_level
	   * @return
	   */
		public static String [] getUserLevelDesig(String music_level)
	  {
		 // value[0] is the level number as text and value[1] its title; the grade strings match
		 // getUserSkill's list in the same order.
		 String [] value=new String[2]; 
		 if(music_level.equals("幼儿园"))
		{
				 value[0]="0";
				 value[1]="初学乍练";
		}
		 else if(music_level.equals("小学一年"))
		{
				value[0]="1";
				value[1]="初出茅庐";
		}
		 else if(music_level.equals("小学二年"))
		{
				value[0]="2";
				value[1]="半生半熟";
		}
		 else if(music_level.equals("小学三年"))
		{
				value[0]="3";
				value[1]="似是而非";
		}
		 else if(music_level.equals("中学一年"))
		{
			    value[0]="4";
				value[1]="初窥门径";
		}
		 else if(music_level.equals("中学二年"))
		{
			    value[0]="5";
				value[1]="小试牛刀";
		}
		 else if(music_level.equals("中学三年"))
		{
			    value[0]="6";
				value[1]="初露锋芒";
		}
		 else if(music_level.equals("大学一年"))
		{
			    value[0]="7";
				value[1]="驾轻就熟";
		}
		 else if(music_level.equals("大学二年"))
		{
			    value[0]="8";
    	 		value[1]="得心应手";
		}
		 else if(music_level.equals("大学三年"))
		{
				value[0]="9";
				value[1]="游刃有余";
		}
		 else 
		{
				// Any unrecognised grade gets level 10 and the last title, the same fallback
				// getUserSkill uses.
				value[0]="10";
				value[1]="神乎其技";
		}
		return value;
	  }
		/**
		 * 正则表达式
		 * @param values
		 * @return
		 */
	  public static boolean setMatcherName(String values)
	  {
		  // matches() requires the whole string to be one or more ASCII letters, digits,
		  // underscores or CJK ideographs U+4E00-U+9FA5, so "abc_1" passes while an empty string
		  // or "a b" fails.
		  Pattern pattern = Pattern.compile("[a-zA-Z0-9_\u4e00-\u9fa5]+$");
		  Matcher matcher = pattern.matcher(values);
		  return matcher.matches();
	  }
	  
	  /**
	   * 倒计时
	   * @param context
	   * @return
	   */
	  public static Toast countDownView(final Context context)
	  {
		 // The toast_image layout's ImageView must hold an AnimationDrawable, since the cast below
		 // otherwise throws.
		 Toast toast=new Toast(context);
		 LayoutInflater inflater=LayoutInflater.from(context);
		 View convertView = inflater.inflate(R.layout.toast_image, null);
		 ImageView imageview=(ImageView)convertView.findViewById(R.id.ImageView_ID);
		 AnimationDrawable animation = (AnimationDrawable) imageview.getDrawable();  
		 animation.start();
		 int duration=0;
		 // Frames from index 2 on are summed, leaving out the first two. With five frames of 1000
		 // ms each, frames 2-4 give 3000 ms and the sound plays at 2500 ms.
		 for(int i=2;i<animation.getNumberOfFrames();i++)
		 {  
			 duration+=animation.getDuration(i);  
		 }
		 // The Handler binds to the calling thread's Looper, so call this from the main thread.
		 Handler handler =new Handler();
		 handler.postDelayed(new Runnable()
		 {
		 @Override
		 public void run()
		 {
		      // The sound starts 500 ms before the summed frames would end; a sum under 500 ms
		      // gives a negative delay, which posts it right away.
		      playMp3(context,R.raw.readygo);
		 }
		},duration-500);
		 toast.setView(convertView);
		 toast.setGravity(Gravity.CENTER, 0, 0);
		 toast.show();
		 return toast;
   }
	  
	  public static void playMp3(Context context,int id)
	  {
		  // MediaPlayer.create returns null when the resource cannot be prepared, so id must name
		  // a playable raw resource.
		  final MediaPlayer mediaplayer=MediaPlayer.create(context,id);
		  mediaplayer.start();
		  mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		  {
			  @Override
			  public void onCompletion(MediaPlayer mp)
			  {
				   // Playback is stopped on completion.
				   mediaplayer.stop();
			  }
		  });
	  }
	  
	  /**
	   * 获取时间
	   * @return
	   */
	  public static String  getData()
	  {
		  Calendar calendar = Calendar.getInstance();
		  // Device-local time with a 24-hour clock and zero-padded fields.
		  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  return  simpleDateFormat.format(calendar.getTime());
	  }
	 /**
	  * 获取时间 格式 yyyy-MM-dd
	  * @return
	  */
	  public static String  calendar_GetData()
	  {
		  Calendar calendar = Calendar.getInstance();
		  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		  String time=simpleDateFormat.format(calendar.getTime());
		  return time;
	  }
	  
	  
	  public static String calendar_ChangeData(int values)
	  {
		  Calendar calendar = Calendar.getInstance();
		  int year=calendar.get(Calendar.YEAR);//获取当前年
		  int month=calendar.get(Calendar.MONTH);//获取当前月
		  // values may be negative to go back; Calendar is lenient by default, so an overflowing
		  // day rolls into the next month, e.g. day 30 plus 5 in a 31-day month becomes day 4 of
		  // the next month.
		  int day=calendar.get(Calendar.DATE)+values;//当前日期加上 values 天
		  calendar.set(year, month, day);//设置变化后的日期
		  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		  String time=simpleDateFormat.format(calendar.getTime());
		  return time;
	  }
	  /**
	   * 删除 dirMap 中键不以 dataArrayList 任一项开头的文件夹
	   * @param dirMap 名称与路径
	   * @param dataArrayList 作为模糊查询
	   */
	  public static void Database(HashMap<String, String> dirMap,ArrayList<String> dataArrayList)
	  {
		  ArrayList<String> tem=new ArrayList<String>();
		  // Walks every folder name and keeps the ones that start with any pattern in
		  // dataArrayList.
		  Iterator<Map.Entry<String, String>> iterable = dirMap.entrySet().iterator();
		  while (iterable.hasNext())
          {
            Map.Entry vaEntry = (Map.Entry) iterable.next();
            for(int i=0;i<dataArrayList.size();i++)
            {
            	// Each list item is used as an unescaped regex prefix, so metacharacters in it are
            	// interpreted. A key matching several items is added several times, which the
            	// containsKey check below tolerates.
            	Pattern pattern = Pattern.compile("^"+dataArrayList.get(i).toString()+".*");
            	Matcher matcher = pattern.matcher(vaEntry.getKey().toString());
            	if (matcher.find())
            	{
                   tem.add(vaEntry.getKey().toString());
            	}
             }
           }
           for(int i=0;i<tem.size();i++)
           {
        	   if(dirMap.containsKey(tem.get(i)))
        	   {
        		  // Matching entries are removed from the caller's map; only what remains is
        		  // deleted. Example: {A1, B2} with ["A"] keeps A1 and deletes B2's folder, and
        		  // the map ends up holding only B2.
        		  dirMap.remove(tem.get(i));//移除
        	   }
           }
  	       //删除集合中最终对应的 文件 和文件夹
           iterable = dirMap.entrySet().iterator();
           while (iterable.hasNext())
            {
               Map.Entry vaEntry = (Map.Entry) iterable.next();
               // An empty dataArrayList matches nothing, so every folder in dirMap is deleted.
               delFolder(vaEntry.getValue().toString());
            } 
	  }
	  /**
      * 删除指定文件夹及其中所有文件
      * @param folderPath 文件夹完整绝对路径
      */
     public static void delFolder(String folderPath)
     {
      try 
     {
         // Contents are removed first because File.delete cannot remove a non-empty folder;
         // exceptions are printed and swallowed.
         delAllFile(folderPath); 
         String filePath = folderPath;
         filePath = filePath.toString();
         java.io.File myFilePath = new java.io.File(filePath);
         myFilePath.delete(); 
      }
      catch (Exception e) {
        e.printStackTrace(); 
      }
     }
	  public static boolean delAllFile(String path) 
	  {
		  boolean flag = false;
          File file = new File(path);
          // A missing path returns false and deletes nothing; a path to a plain file also returns
          // false and is left in place.
          if (!file.exists())
           {
         	 return flag;
          }
          if (file.isDirectory()) 
          {
        	  String[] tempList = file.list();
              File temp = null;
              for (int i = 0; i < tempList.length; i++)
                {
            	   // Children are joined with the platform separator, adding one only when path
            	   // does not already end with it.
            	   if (path.endsWith(File.separator))
            	   {
                   temp = new File(path + tempList[i]);
                   }
            	   else
            	   {
                       temp = new File(path + File.separator + tempList[i]);
                    }
                     if (temp.isFile())
                     {
                    	 temp.delete();
                     }
                      if (temp.isDirectory()) 
                       {
                       // Subfolders are emptied recursively, then removed by delFolder.
                       delAllFile(path+"/"+ tempList[i]);//先删除文件夹里面的文件
                       delFolder(path+"/"+ tempList[i]);//再删除空文件夹
                       // The result is true only when at least one subfolder was processed, so a
                       // folder holding only files returns false even though its files were
                       // deleted.
                       flag = true;
                       }
             }
            }
            return flag;
     }

     /**
      * 获取各子目录下所有文件的名字与路径
      * @param nodePath
      * @return
      */
     public static HashMap<String, String> getMusicDirPath(String nodePath) 
     {
    	 new ArrayList<String>();
         // Keys are bare file names found one level down in each subdirectory; a name in two
         // subdirectories keeps whichever path listFiles returns last.
         HashMap<String, String> map = new HashMap<String, String>();
    	 File dir = new File(nodePath);
         // A missing path or a plain file yields an empty map; files directly under nodePath are
         // not included.
         if (dir.exists() && dir.isDirectory()) 
         {
             File[] listFile = dir.listFiles();
             for (int i = 0; i < listFile.length; i++) 
            {
            	if (listFile[i].isDirectory())
            	{
                    File[] listFile2 = listFile[i].listFiles();
                    for (int j = 0; j < listFile2.length; j++)
                    {
                        map.put(listFile2[j].getName(),listFile2[j].getAbsolutePath());
                    }
                 }
             }
             return map;
         }
         else
         {
        	 return map;
         }
     }
     
     
     /**
      * 
      * 注册广播
      * @param context 注册时的上下文
      * @param getBroadcastReceiver 广播变量
      * @param action 字符串广播具体定义
      */
     public void registerBro(Context context,BroadcastReceiver getBroadcastReceiver,String action)
     {
    	 IntentFilter intentFilter = new IntentFilter();  
         intentFilter.addAction(action);  
         // The receiver gets only broadcasts with this one action; pair it with unRegis on the
         // same context, which throws if the receiver was never registered.
         context.registerReceiver(getBroadcastReceiver, intentFilter);
     }
     
     /**
      * 发送广播
      * @param context 注册时的上下文
      * @param action 字符串广播具体定义
      */
     public void sendBro(Context context,String action)
     {
    	 Intent intent = new Intent();
    	 intent.setAction(action);
         // The intent carries only the action, with no extras or target component, so every
         // receiver registered for that action gets it.
         context.sendBroadcast(intent);
     }
     
     
     /**
      * 取消广播
      * @param context 注册时的上下文
      * @param getBroadcastReceiver 广播变量
      */
     public void unRegis(Context context,BroadcastReceiver getBroadcastReceiver)
     {
    	 context.unregisterReceiver(getBroadcastReceiver);
     }
     
	/**
	 * Accepts names that end with the extension in exact case, so ".pdf" rejects "A.PDF" before
	 * getPDF's lowercase comparison ever sees it.
	 */
	public static class DataFileFilter implements FilenameFilter
	{

		/**
		 * The suffix text tested with endsWith, stored as given.
		 */
		String extension;

		DataFileFilter(String extension) 
		{
				this.extension = extension;
		}

		@Override
		public boolean accept(File directory, String filname) 
		{
			return filname.endsWith(extension);
		}
	}
}
