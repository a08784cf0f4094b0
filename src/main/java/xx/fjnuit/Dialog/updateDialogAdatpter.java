/*
 * Lists patch names with checkboxes and keeps a parallel selection list, xuanzhong, where a
 * selected row holds its name and an unselected row holds an empty string. Every row starts
 * selected because the constructor copies each name. Clicking a checkbox flips that row's entry
 * and refreshes the list, and getxuanzhong hands that list to the caller.
 */
package xx.fjnuit.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @name updateDialogAdatpter.java
 * @use 版本更新页面的adapter
 * 
 */
public class updateDialogAdatpter extends BaseAdapter {

	List<String> values=new ArrayList<String>();
	List<String> xuanzhong=new ArrayList<String>();
	private LayoutInflater mInflater;
	
	public updateDialogAdatpter(Context context,List<String> datapage) {
		this.mInflater = LayoutInflater.from(context);
		this.values=datapage;
		for(int i=0;i<values.size();i++)
		{
			xuanzhong.add(values.get(i).toString());
		}
		
	}

	public int getCount() {
		return values.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Rows are recycled through the tag holder. A recycled view keeps its old checkbox state, so
	 * the checked state is set from xuanzhong on every call and the listener is replaced with one
	 * bound to the current position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder_updata holder = null;
		if (convertView == null) {
			holder = new ViewHolder_updata();
			convertView = mInflater.inflate(R.layout.is_not_updatedata_item, null);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.CheckBox_true);
			holder.title = (TextView) convertView.findViewById(R.id.TextView_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder_updata) convertView.getTag();
		}
		holder.title.setText(""+values.get(position).toString());
		
		if(!xuanzhong.get(position).toString().equals(""))
		{
			holder.checkbox.setChecked(true);
		}
		else
		{
			holder.checkbox.setChecked(false);
		}
		
		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				

				if(!xuanzhong.get(position).toString().equals(""))
				{
					xuanzhong.set(position,"");
				}
				else
				{
					xuanzhong.set(position,values.get(position).toString());
				}
				updateDialogAdatpter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public final class ViewHolder_updata {
		public CheckBox checkbox;
		public TextView title;
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so the caller sees the current selection.
	 */
	public List<String> getxuanzhong()
	{
		return xuanzhong;
	}
}
