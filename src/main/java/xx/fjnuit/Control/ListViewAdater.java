/*
 * Adapter for a list of organization entries, each a map with ImageAddress, FilePath,
 * OrganizationName and Organization_id. getView recycles rows through a ViewHolder. It shows a
 * cached cover image or the name, with a pending marker when FilePath is absent on disk. It also
 * binds click handlers whose behaviour depends on the static PublicParameters.listviewadater mode.
 * In mode 0 a click opens a catalog activity. Otherwise a click opens the id as a PDF, and a long
 * press offers deletion through MyDataBaseAdapter.
 */
package xx.fjnuit.Control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cx.hell.android.pdfview.OpenFileActivity;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.yuepuchaxunmulu;
import fxyy.fjnuit.Activity.zhishiguanlimulu;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class ListViewAdater extends BaseAdapter {
	int values=0,buttonlayout;
	MyDataBaseAdapter mydatabvase;
	private LayoutInflater mInflater;
	private List<HashMap<String, Object>> data;
	ViewHolder holder=null;
	/**
	 * Cache of decoded cover images keyed by full storage path; it gains one entry per distinct
	 * path that setButtonPictrue decodes.
	 */
	Map<String,Drawable> map=new HashMap<String,Drawable>();
	Context context1;

	public ListViewAdater(Context context, List<HashMap<String, Object>> list) {
		mydatabvase=new MyDataBaseAdapter(context);
		// 根据context上下文加载布局
		mInflater = LayoutInflater.from(context);
		data = list;
		context1 = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The first use of a row inflates it and stores its holder as the tag; recycled rows fetch
		// the holder back, so lookups by id run once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.yuepuguanli_list_item_content, null);
			holder.button1 = (Button) convertView.findViewById(R.id.TextView_image1);
			holder.Line_bishi = (LinearLayout) convertView.findViewById(R.id.Line_bishi);
			holder.Line_waitupdate = (LinearLayout) convertView.findViewById(R.id.Line_waitupdate);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.Line_bishi.setId(position);
		holder.button1.setId(position);
		holder.Line_waitupdate.setId(position);
		// The background depends on position modulo 4: position 8 gives 0 → left, 5 gives 1 →
		// left_center, 6 gives 2 → right_center, and 7 gives 3 → right.
		if(position%4==0){
			holder.Line_bishi.setBackgroundResource(R.drawable.left);
		}else if(position%4==3){
			holder.Line_bishi.setBackgroundResource(R.drawable.right);
		}else if(position%4==2){
			holder.Line_bishi.setBackgroundResource(R.drawable.right_center);
		}else {
			holder.Line_bishi.setBackgroundResource(R.drawable.left_center);
			
		}
		
		// Three cases: a cover image exists, a real name, or the "##" placeholder. ImageAddress is
		// appended to the external storage root, while FilePath below is checked as given.
		if (getPictrue((String) data.get(position).get("ImageAddress"))) {
			setButtonPictrue(holder.button1,
					(String) data.get(position).get("ImageAddress"));
			if(!fileExit(data.get(position).get("FilePath").toString())){
				holder.Line_waitupdate.setVisibility(View.VISIBLE);
			}else{
				holder.Line_waitupdate.setVisibility(View.GONE);
			}
			// Text is cleared and the button re-enabled because a recycled row may have last shown
			// a name or a disabled placeholder.
			holder.button1.setText("");
			holder.button1.setEnabled(true);

		} else if (!data.get(position).get("OrganizationName").toString()
				.equals("##")) {
			holder.button1.setText(data.get(position).get("OrganizationName").toString());
			if(!fileExit(data.get(position).get("FilePath").toString())){
				holder.Line_waitupdate.setVisibility(View.VISIBLE);
			}else{
				holder.Line_waitupdate.setVisibility(View.GONE);
			}
			holder.button1.setBackgroundResource(R.drawable.yupuguanli_content_imge);
			holder.button1.setEnabled(true);

		} else if (data.get(position).get("OrganizationName").toString()
				.equals("##")) {
			holder.button1.setBackgroundResource(R.color.transparent);
			holder.button1.setText("");
			holder.Line_waitupdate.setVisibility(View.GONE);
			holder.button1.setEnabled(false);
		}
		// Listeners are replaced on every bind and capture the final position, so a recycled row
		// acts on its current entry.
		holder.button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mode 0 opens the catalog activity with the id: the knowledge catalogue when the
				// organization has knowledge pages, else its score list. Any other mode treats
				// Organization_id as a PDF file path and opens it in OpenFileActivity.
				if (PublicParameters.listviewadater == 0) {
					PublicParameters.back_values = 1;
					global.getyuepuname = data.get(position).get("OrganizationName")
							.toString();
					PublicParameters.OrganizationName = data.get(position).get("OrganizationName")
							.toString();
					getchakanyuepu(
							data.get(position).get("Organization_id").toString(),
							mydatabvase.getOrganizationToMusicKnowedList(data.get(position).get("Organization_id")
									.toString()).isEmpty() ? yuepuchaxunmulu.class : zhishiguanlimulu.class);
					PublicParameters.chakanyuepu_musicid = data.get(position).get("Organization_id")
							.toString();
				} else {
					PublicParameters.OrganizationName = data.get(position).get("OrganizationName")
							.toString();
						
						// In this mode Organization_id is an absolute file path; the activity
						// starts only if that file exists, otherwise a toast shows.
						String boospath=data.get(position).get("Organization_id").toString();
						if (getPdf(boospath)) {
							PublicParameters.zhishichakan_musicid = data.get(position)
									.get("Organization_id").toString();
							Intent intent = new Intent();
							intent.setDataAndType(Uri.fromFile(new File(boospath)),
									"application/pdf");
							intent.setClass(context1, OpenFileActivity.class);
							intent.setAction(Intent.ACTION_VIEW);
							context1.startActivity(intent);
						}else{
							Toast.makeText(context1, PublicParameters.OrganizationName+"图书丢失", Toast.LENGTH_LONG).show();
						}
				}
			}
		});
		holder.button1.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Deletion is offered only in non-zero mode, where the long press is consumed so the
				// normal click does not fire on release. In mode 0 it stays unconsumed.
				if(PublicParameters.listviewadater!=0){
					showCustomMessage(data.get(position)
						.get("Organization_id").toString(), data.get(position).get("OrganizationName")
						.toString());
					return true;
				}
				return false;
			}
		});

		return convertView;
	}

	public final class ViewHolder {
		public Button button1;
		public LinearLayout Line_bishi;
		public LinearLayout Line_waitupdate;
	}

	/**
	 * Decodes at inSampleSize 1, which is full resolution, and caches the result. If decodeFile
	 * returns null, a drawable wrapping null is cached and reused for that path.
	 */
	void setButtonPictrue(Button button, String ImageAddress) {
		String Sid = Environment.getExternalStorageDirectory().getPath()
				+ ImageAddress;
		int x = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = x;

		Drawable resource;
		// 先从缓存中取已解码的图片
		resource = map.get(Sid);
		if (resource == null) {

			Bitmap bm = BitmapFactory.decodeFile(Sid, options);
			// 如果没有对应的图片加载进来
			// 按照上面的加载进来
			resource = new BitmapDrawable(context1.getResources(), bm);
			// 将加载进去的图片设置到资源里面去
			map.put(Sid, resource);
		}

		button.setBackgroundDrawable(resource);
	}

	/**
	 * The target activity receives the id as the "chakanyuepu" string extra.
	 */
	public void getchakanyuepu(String id, Class<?> activity) {
		Intent itIntent = new Intent(context1, activity);
		itIntent.putExtra("chakanyuepu", id);
		context1.startActivity(itIntent);

	}

	/**
	 * The argument is concatenated directly onto the storage root path, so it must begin with a
	 * separator to form a valid path.
	 */
	public Boolean getPictrue(String getpictrue) {
		File f1 = new File(Environment.getExternalStorageDirectory().getPath()
				+ getpictrue);
		if (f1.exists()) {
			return true;
		} else {
			return false;
		}
	}
	public Boolean getPdf(String getpictrue) {
		File f1 = new File(getpictrue);
		if (f1.exists()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Confirmation dialog for removing an entry. Submit calls delete_pdf when the file exists.
	 * When the file is missing, delete_pdf runs only if getPDFExist reports a record, and a toast
	 * is shown. Both buttons dismiss the dialog.
	 */
	public void showCustomMessage(final String bookspath,final String booksname) {
		final Dialog lDialog = new Dialog(context1, R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.zhishikku_quixaoshouchang);
		final Button Button_close = (Button) lDialog.findViewById(R.id.Button_close);
		final Button Button_submit = (Button) lDialog.findViewById(R.id.Button_submit);
		Button_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});
		Button_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getPdf(bookspath)) {
					mydatabvase.delete_pdf(bookspath);
				} else {
					if(mydatabvase.getPDFExist(bookspath)){
						mydatabvase.delete_pdf(bookspath);
					}
					Toast.makeText(context1, "本地没有"+booksname+"文件！", Toast.LENGTH_LONG).show();
				} 
				lDialog.dismiss();
			}
		});
		lDialog.show();
	}
	/**
	 * Same check as getPdf but returns a primitive boolean.
	 */
	public boolean fileExit(String pathname){
		boolean re ;  
		File file = new File(pathname);  
		re = file.exists();  
		return re ;  		
	}
}
