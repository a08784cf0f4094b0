package xx.fjnuit.Gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/**
 * Endless adapter of the cover flow: a very large count, so the gallery can be scrolled both
 * ways; position p shows item p % size.
 */
public class RecommendAdapter extends BaseAdapter {
	private Context context;
	private List<Recommend> list;

	public RecommendAdapter(Context context, List<Recommend> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		iv.setImageResource(((Recommend) getItem(position)).getDrawable());
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new Gallery.LayoutParams(240, 240));
		return iv;
	}
}
