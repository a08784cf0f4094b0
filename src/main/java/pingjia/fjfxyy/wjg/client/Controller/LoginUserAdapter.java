/*
 * Fills a dropdown of saved login accounts with a head image, the account name and a delete icon
 * per row. Pressing delete shows the account in a ToastRectView and, when the context is an
 * OnlineAuthActivity, asks that activity to delete the account.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.ToastRectView;

import fxyy.fjnuit.Activity.OnlineAuthActivity;
import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;

import pingjia.fjfxyy.wjg.client.model.LoginModel;
import pingjia.fjfxyy.wjg.client.view.RoundedImageView;

public class LoginUserAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<LoginModel> list;

	public LoginUserAdapter(Context context, ArrayList<LoginModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LoginModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated. A recycled view is rebound, and its children are
		// looked up again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.onlineauth_account_dropdownview_cell, null);
		}
		RoundedImageView headView = (RoundedImageView) convertView
				.findViewById(R.id.imageView1);
		// The model's head id is a key into config.imageMap, and the entry's userhead gives the
		// drawable resource.
		int resId = config.imageMap.get(getItem(position).getHeadid()).userhead;
		headView.setImageResource(resId);

		TextView accountView = (TextView) convertView
				.findViewById(R.id.textView1);
		accountView.setText(getItem(position).getAccount());
		ImageView deleteView = (ImageView) convertView
				.findViewById(R.id.imageView2);
		// The listener is reset on each bind so that it acts on this position's account, not on an
		// earlier row reusing the view.
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str=getItem(position).getAccount();
				new ToastRectView(context, str).show();
				// Any other context gets only the toast, and no account is deleted.
				if (context instanceof OnlineAuthActivity) {
					((OnlineAuthActivity) context).deletAccount(getItem(position));
				}
			}
		});
		return convertView;
	}

}
