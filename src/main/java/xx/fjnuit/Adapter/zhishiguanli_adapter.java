/*
 * Shows a list of string maps as a grid of book buttons, with hidden "##" placeholder entries
 * padding the grid, and drives what happens when a book is tapped or long-pressed. A single file
 * is stored in PublicParameters.pdfpath, written to pdfmark.txt and opened in MuPDFActivity. A
 * folder is read on a worker thread, and the result comes back through mHandler by code: 1 opens a
 * listing dialog backed by zhishiguanli_mulu_adapter, and 2 drops the entry as lost. Worker
 * threads never touch the views. They pass codes through sendFlag or post list edits through
 * removeBook, so every change to value and every refresh runs on the main thread.
 */
package xx.fjnuit.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.MuPDFActivity;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;

public class zhishiguanli_adapter extends BaseAdapter {
	/**
	 * Backing list for the grid. Every entry must hold "path", "pictrue" and "name", and tappable
	 * entries also need "isFile", because a missing key makes toString throw a
	 * NullPointerException.
	 */
	ArrayList<HashMap<String, String>> value = new ArrayList<HashMap<String, String>>();
	/**
	 * Folder listing filled by the worker thread and handed to the listing dialog when code 1
	 * arrives.
	 */
	ArrayList<HashMap<String, String>> values = new ArrayList<HashMap<String, String>>();
	private LayoutInflater inflater = null;
	private Context mContext;
	private GridView listView;
	String boospath="";
	Pubicfunction pubicfunction=new Pubicfunction();
	/**
	 * Title of the listing dialog, set by the worker before it sends code 1.
	 */
	String qupushuming="";
	Boolean isfirst=true;
	/**
	 * Cache of decoded covers keyed by file path, so each image is decoded only once.
	 */
	Map<String,Drawable> map = new HashMap<String,Drawable>();  
	public zhishiguanli_adapter(Context mContext,
			ArrayList<HashMap<String, String>> list) {
		inflater = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		value = list;
		this.mContext = mContext;
	}

	public void setListView(GridView listView) {
		this.listView = listView;
	}

	public int getCount() {
		return value.size();
	}

	public Object getItem(int position) {
		return value.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.yuepuguanli_list_item, null);
			holder.button1 = (Button) convertView.findViewById(R.id.TextView_image1);//书籍控件
			holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.FrameLayout_id);
			holder.Line_bishi=(LinearLayout) convertView.findViewById(R.id.Line_bishi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both views take the position as their id, so their ids change whenever a recycled row is
		// bound again.
		holder.Line_bishi.setId(position);//背景
		holder.button1.setId(position);
		// The background is picked from the column in a four-wide grid: position 6 gives 6%4=2, so
		// the else branch uses the right-center image.
		if(position%4==0){//最左边
			holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_left);
		}else if(position%4==3){//最右边
			holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_right);
		}else if(position%4==1){//居左
			holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_left_center);
		}else{//居右
			holder.Line_bishi.setBackgroundResource(R.drawable.zhishiguanli_right_center);
		}
		String filepath=value.get(position).get("path").toString();
		String pictruepath=value.get(position).get("pictrue").toString();
		String name=value.get(position).get("name").toString();
		// "##" marks a placeholder. A book with a cover shows only the image, and a book without
		// one shows its name over a default image.
		if(filepath.equals("##")){//没有内容
			holder.button1.setVisibility(View.GONE);
			holder.button1.setText("");
			holder.button1.setEnabled(false);
		}else if(!filepath.equals("##")&&!pictruepath.equals("##")){//有pdf并且有对应的封面图片
			holder.button1.setVisibility(View.VISIBLE);
			pubicfunction.setButtonPictrue(holder.button1,pictruepath);
			holder.button1.setText("");
			holder.button1.setEnabled(true);
		}else if(!filepath.equals("##")&&pictruepath.equals("##")){//有pdf但是没有对应的封面图片
			holder.button1.setVisibility(View.VISIBLE);
			holder.button1.setBackgroundResource(R.drawable.yupuguanli_content_imge);
			holder.button1.setText(""+name);
			holder.button1.setEnabled(true);
		}
		// Listeners are replaced on every bind, so each one captures the position currently shown
		// by this recycled view.
		holder.button1.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				String filepathString=value.get(position).get("path").toString();
				String pictruepath=value.get(position).get("pictrue").toString();
				//有pdf但是没有对应的封面图片的时候
				if(pictruepath.equals("##")&&pubicfunction.fileExit(filepathString)){
					showCustomMessage(filepathString,position);
				}
				return true;
			}

		});
		holder.button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Kept in a field; the worker thread below reads a local copy.
				boospath=value.get(position).get("path").toString();
				String isfilepath=value.get(position).get("isFile").toString();
				// Only the exact string "true" counts as a file, and any other value is treated as
				// a folder.
				if(isfilepath.equals("true")){
					PublicParameters.pdfpath=boospath;
					System.out.println("单本书："+boospath);
					Pubicfunction pubicfunction=new Pubicfunction();
					// The first argument is the folder and the second is the file inside it that
					// receives the path.
					pubicfunction.writeFile(Environment.getExternalStorageDirectory().getPath()+"/FloorData1/", Environment.getExternalStorageDirectory().getPath()+"/FloorData1/"+"pdfmark.txt", PublicParameters.pdfpath);//修改文件内容
					Uri localUri = Uri.parse(PublicParameters.pdfpath);
					Intent localIntent = new Intent(mContext, MuPDFActivity.class);
					localIntent.setAction("android.intent.action.VIEW");
					localIntent.setData(localUri);
					mContext.startActivity(localIntent);//启动阅读书籍界面
				}else{//书籍目录
					System.out.println("boospath"+boospath);
					final String dirpath=boospath;
					final String dirname=value.get(position).get("name").toString();
					new Thread(new Runnable() {
						@Override
						public void run() {
								// values and qupushuming are assigned before sendFlag(1), so the
								// handler finds them ready when it builds the dialog.
								values=pubicfunction.getDireInfo(dirpath);
								qupushuming=dirname;//得到曲谱名称
								// An empty listing deletes the folder, swaps the entry for a
								// placeholder and shows the "lost" toast through code 2.
								if(values.size()==0){
									pubicfunction.deleteFileDire(dirpath);
									removeBook(position);
									sendFlag(2);
								}else{
									sendFlag(1);
								}
						}
					}).start();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		public LinearLayout Line_bishi;
		public Button button1;
		public FrameLayout frameLayout;
	}

	/**
	 * 
	 * 设置图片封面
	 * @param button
	 * @param path
	 */
	public void setButtonPictrue(Button button,String path){
		BitmapFactory.Options options=new BitmapFactory.Options();
		// A sample size of 1 decodes the image at full resolution.
		options.inSampleSize = 1;
		Drawable drawable=map.get(path);
		// On a cache miss the file is decoded and the drawable is stored under its path.
		if(drawable==null){
			Bitmap  bm=BitmapFactory.decodeFile(path,options);
			drawable=new BitmapDrawable(bm);
			map.put(path, drawable);
		}
		button.setBackgroundDrawable(drawable);
	}
	
	/**
	 * 
	 * 更新UI
	 */
	Handler mHandler = new Handler() {
		// Runs on the main thread, so the view refresh and the dialogs started from worker threads
		// happen there.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				zhishiguanli_adapter.this.notifyDataSetChanged();
				break;
			case 1://显示目录
				showMuluDialog(mContext);
				break;
			case 2:
				zhishiguanli_adapter.this.notifyDataSetChanged();
				Toast.makeText(mContext, "书籍丢失！", 3000).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 
	 * 设置消息通知,0:更新ui,1:显示目录,2:书籍丢失
	 * 
	 * @param flg
	 */
	public void sendFlag(int flg) {
		// Codes other than 0, 1 and 2 reach the default branch and do nothing.
		Message message = new Message();
		message.what = flg;
		mHandler.sendMessage(message);
	}
	
	/**
	 * On the UI thread, removes the book at position and appends a "##" placeholder, so the
	 * count does not change, then refreshes the grid.
	 */
	private void removeBook(final int position) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				value.remove(position);
				HashMap<String, String> itemhash=new HashMap<String, String>();
				itemhash.put("path", "##");//书籍路径
				itemhash.put("name", "##");//曲谱名称
				itemhash.put("pictrue", "##");//封面图片
				// For example, removing index 2 from eight entries moves 3–7 down one place and
				// puts the placeholder at index 7.
				value.add(itemhash);
				zhishiguanli_adapter.this.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * 
	 * 显示取消的弹出界面
	 * @param filepath
	 * @param position
	 */
	public void showCustomMessage(final String filepath,final int position) {
		// Opens the delete confirmation for one book. Confirming does the work off the main
		// thread.
		final Dialog lDialog = new Dialog(mContext,R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.zhishikku_quixaoshouchang);
		Button Button_close = (Button) lDialog.findViewById(R.id.Button_close);
		Button Button_submit = (Button) lDialog.findViewById(R.id.Button_submit);
		Button_close.setOnClickListener(new Button.OnClickListener() {   //设置关闭按钮的监听方法，即关闭对话框
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});
		Button_submit.setOnClickListener(new Button.OnClickListener() {   //确认删除并关闭对话框
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Uses the position captured when the dialog opened. The list is shortened
						// and padded with a "##" placeholder at the end on the UI thread, deleteFile
						// runs here and code 0 refreshes the grid.
						removeBook(position);
						pubicfunction.deleteFile(filepath);
						sendFlag(0);
					}
				}).start();
					
					// The dialog closes at once, without waiting for the worker thread to finish.
					lDialog.dismiss();
			}
		});
		lDialog.show();
	}
	
	/**
	 * 
	 * 曲谱目录页面
	 * @param context
	 */
	public void showMuluDialog(Context context) {
		// Builds the listing dialog from values and qupushuming, which the folder worker must
		// already have filled.
		final Dialog dialog = new Dialog(context,R.style.showdialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.zhishiguanli_mulu);
		TextView title = (TextView) dialog.findViewById(R.id.TextView_mulu);
		GridView GridView_mulu=(GridView) dialog.findViewById(R.id.GridView_mulu);
		Button black=(Button) dialog.findViewById(R.id.Button_back);
		title.setText(""+qupushuming);
		zhishiguanli_mulu_adapter adapter=new zhishiguanli_mulu_adapter(context, values);
		GridView_mulu.setAdapter(adapter);//添加adapter
		black.setOnClickListener(new Button.OnClickListener() {   //设置关闭按钮的监听方法，即关闭对话框
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
