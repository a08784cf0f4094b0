package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Lists .swf files found on the external storage in a four-column grid and plays the chosen one in a
 * WebView dialog.
 */
public class flash extends Activity{
GridView contentListView;

/**
 * Holds one map per grid cell; setContentStyle appends placeholder maps to this same list.
 */
List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
WebView mWebFlash;//webview控件

EditText EditText_soushuo;
Button Button_sousuo;
TextView text_costar;
/**
 * Size of the list before padding.
 */
int countValues = 0;
Handler handler;
private ProgressBar play_progress;
Dialog dialog;
String flashPath="file:///sdcard/sample/flash2069.swf";//动画路径
MyDataBaseAdapter myDataBaseAdapter = null;
HashMap<String, Object> latter = new HashMap<String, Object>();// 子集
ArrayList<HashMap<String, String>> ebook = new ArrayList<HashMap<String, String>>();// 集合
Button button_kaoji;
Button button_liuxingyinyue;
Button button_zuoqujia;
Button button_peixunjiaocai;
ListView mingcheng;
ListView zimu;
int button = 0;
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.flash_listview);
	// goMarket posts through this handler, so it can only be used after onCreate has run.
	handler=new Handler();
	contentListView = (GridView) findViewById(R.id.ListView_contentApps);
	gridItems=Pubicfunction.getFilePath(Environment.getExternalStorageDirectory().getPath()+"/", ".swf");
	setContentStyle(gridItems);//设置界面图标
	}

/**
 * 放入帮助手册动画列表
 */
public void init() {
	
	HashMap<String, Object> latter=new HashMap<String, Object>();
	latter.put("OrganizationName", "帮助手册1");
	latter.put("path", "file:///mnt/sdcard/sample/flash2053.swf");
	gridItems.add(latter);
	latter=new HashMap<String, Object>();
	latter.put("OrganizationName", "帮助手册2");
	latter.put("path", "file:///mnt/sdcard/sample/flash2062.swf");
	gridItems.add(latter);
	latter=new HashMap<String, Object>();
	latter.put("OrganizationName", "帮助手册3");
	latter.put("path", "file:///mnt/sdcard/sample/flash2064.swf");
	gridItems.add(latter);
	latter=new HashMap<String, Object>();
	latter.put("OrganizationName", "帮助手册4");
	latter.put("path", "file:///mnt/sdcard/sample/flash2069.swf");
	gridItems.add(latter);
	latter=new HashMap<String, Object>();
	latter.put("OrganizationName", "帮助手册5");
	latter.put("path", "file:///mnt/sdcard/sample/flash2070.swf");
	gridItems.add(latter);
	
}

/*显示内容*/
public void setContentStyle(List<HashMap<String, Object>> values) {
	countValues = values.size();
	if(gridItems.size()<16){
	// Fewer than 16 entries are padded up to exactly 16 cells, which makes four full rows; for
	// example, 5 files get 11 "##" cells.
	for (int jj = 1; (countValues + jj) <= 16; jj++) {
		HashMap<String, Object> latter = new HashMap<String, Object>();
		latter.put("OrganizationName", "##");

		values.add(latter);
	}}else{
		// In the onCreate call, values and gridItems are the same list, so the size is re-read as
		// cells are added. 18 entries grow to 19, then 20, then stop; 17 also ends at 20. Each
		// case pads to a multiple of four.
		for(int jj=0;jj<gridItems.size()%4;jj++){
			HashMap<String, Object> latter=new HashMap<String, Object>();
			latter.put("OrganizationName", "##");
			
			values.add(latter);
		}
	}
	
	contentListView.setAdapter(new ListViewAdater(this, values));
}

/**
 * 适配器
 *
 */
public class ListViewAdater extends BaseAdapter {

	int buttonlayout;//map集合个数
	int values = 0;//map判断标志
	ViewHolder holder = null;//读入listview对象
	private LayoutInflater mInflater;
	private List<HashMap<String, Object>> data;

	Context context1;

	public ListViewAdater(Context context, List<HashMap<String, Object>> list) {
		mInflater = LayoutInflater.from(context);
		data = list;
		context1=context;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		
			// Rows are reused through the ViewHolder stored in the view's tag, so every branch
			// below must reset the text, background and enabled state.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.flash_list_item, null);
				holder.button1 = (Button) convertView.findViewById(R.id.TextView_image1);
				holder.Line_bishi=(LinearLayout)convertView.findViewById(R.id.Line_bishi);
				convertView.setTag(holder);
			} else {
				holder=(ViewHolder) convertView.getTag();
			}
			holder.Line_bishi.setId(position);
			holder.button1.setId(position);
			
			// The background follows the column: column 0 gets the left edge, column 3 the right
			// edge, and columns 1 and 2 the inner pieces.
			if (position%4==0) {
				holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_left);
				
			}else if(position%4==3){
				holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_right);
			}else if(position%4==1){
				holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_left_center);
			}else{
				holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_right_center);
			}
			
	        // Placeholder cells are disabled. The click listener reads "path", which placeholders
	        // lack, so it never runs for them.
	        if (!data.get(position).get("OrganizationName").toString().equals("##")) {
	        	
					holder.button1.setText(data.get(position).get("OrganizationName").toString());
					holder.button1.setBackgroundResource(R.drawable.yupuguanli_content_imge);
					holder.button1.setEnabled(true);
			
			}else if (data.get(position).get("OrganizationName").toString().equals("##")) {
				holder.button1.setBackgroundResource(R.color.transparent);
				holder.button1.setText("");
				holder.button1.setEnabled(false);
			}
			holder.button1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					String filepahtString=data.get(position).get("path").toString();
					File file =new File(filepahtString.substring("file://".length()));
					if (file.exists()) {
						
                        showWebDailog(flash.this,data.get(position).get("path").toString());
					}else{
						
					
					Toast.makeText(flash.this, "帮助视频丢失！", Toast.LENGTH_LONG).show();
				}}
			});

		return convertView;

	}

	public final class ViewHolder {
		public Button button1;
		public LinearLayout Line_bishi;
	

	}
}

/**
 * 显示网页内容
 * @param context
 * @param path
 */
public void showWebDailog(final Context context,String path) {

    // Each call builds a new dialog and WebView, and the fields point to the latest one.
    dialog = new Dialog(context);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.flash_web);
	mWebFlash = (WebView)dialog.findViewById(R.id.wbShow);
mWebFlash.getSettings().setJavaScriptEnabled(true);//设置支持JavaScript
mWebFlash.getSettings().setPluginState(WebSettings.PluginState.ON);
//设置支持Flash播放插件
mWebFlash.setWebChromeClient(new WebChromeClient());

mWebFlash.getSettings().setAllowFileAccess(true);//设置可以访问文件
mWebFlash.getSettings().setSupportZoom(true);//设置支持缩放
mWebFlash.getSettings().setAppCacheEnabled(true);

// 加载需要显示的网页

mWebFlash.loadUrl(path);



// Dismissing the dialog destroys its WebView, so the next tap builds a fresh one.
dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		mWebFlash.destroy();
		dialog.dismiss();
	}
});
dialog.show();
}

/**
 * 检测用户手机是否已安装flash插件
 * @return
 */
private boolean check() {
	// Returns true at the first installed package named com.adobe.flashplayer, and false if none
	// is found.
	boolean isInstall = false;
	PackageManager manager = getPackageManager();
	List<PackageInfo> packages = manager.getInstalledPackages(PackageManager.GET_SERVICES);
	for(PackageInfo info:packages){
		if("com.adobe.flashplayer".equals(info.packageName)){
			return true;
		}
	}
	return isInstall;
}
/**
 * 如果用户手机没有flash插件，则进入Android Market下载
 */
public void goMarket(){
	// Posting through the handler made in onCreate runs startActivity on that handler's thread.
	handler.post(new Runnable() {
		
		@Override
		public void run() {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("market://details?id=com.adobe.flashplayer"));
			startActivity(intent);
		}
	});
}

}
