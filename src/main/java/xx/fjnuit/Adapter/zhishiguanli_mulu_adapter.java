/*
 * Lists the files of one book folder as bold, scrollable text items inside the listing dialog.
 * Tapping an item builds "path/filename.pdf". If that file exists, its path goes to
 * PublicParameters.pdfpath and pdfmark.txt, then MuPDFActivity opens it; otherwise a toast reports
 * the file as lost. Each entry must hold "path" and "filename".
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.MuPDFActivity;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;

public class zhishiguanli_mulu_adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context activity;
	ArrayList<HashMap<String, String>> values = new ArrayList<HashMap<String, String>>();
	Pubicfunction pubicfunction=new Pubicfunction();
	private List<Boolean> checkBoxesStatus;

	public zhishiguanli_mulu_adapter(Context c,ArrayList<HashMap<String, String>> data){
		this.mInflater = LayoutInflater.from(c);
		// Keeps the caller's list reference, so later edits to that same list show here, but a new
		// list assigned elsewhere does not.
		this.values = data;
		this.activity=c;
	}
	public ArrayList<HashMap<String, String>> getList(){
		return values;
	}
	
	public List<Boolean> getCheckBoxesStatus(){
		return checkBoxesStatus;
	}
	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.zhishiguanli_mulu_listview_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.TextView_listview);
			// The movement method lets a long name scroll inside its cell.
			holder.textView.setMovementMethod(ScrollingMovementMethod.getInstance());    
			holder.textView.getPaint().setFakeBoldText(true); //加粗
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(""+values.get(position).get("filename").toString());//设置名称
		holder.textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For example, path "dir" and filename "c1" give "dir/c1.pdf", so filename is
				// stored without its extension.
				String boospath=values.get(position).get("path").toString()+"/"+values.get(position).get("filename").toString()+".pdf";
				if(pubicfunction.fileExit(boospath)){
					PublicParameters.pdfpath=boospath;
					Pubicfunction pubicfunction=new Pubicfunction();
					// The first argument is the folder and the second is the file inside it that
					// receives the chosen path.
					pubicfunction.writeFile(Environment.getExternalStorageDirectory().getPath()+"/FloorData1/", Environment.getExternalStorageDirectory().getPath()+"/FloorData1/"+"pdfmark.txt", PublicParameters.pdfpath);//修改文件内容
					Uri localUri = Uri.parse(PublicParameters.pdfpath);
					Intent localIntent = new Intent(activity, MuPDFActivity.class);
					localIntent.setAction("android.intent.action.VIEW");
					localIntent.setData(localUri);
					activity.startActivity(localIntent);//启动阅读书籍界面
				}else{
					Toast.makeText(activity, "书籍文件丢失！", Toast.LENGTH_LONG).show();
				}
			}
		});
		return convertView;
	}

	/**
	 * 
	 * 内部类
	 */
	public final class ViewHolder {
		public TextView textView;
	}
}
