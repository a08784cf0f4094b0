package xx.fjnuit.Adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrorel.customview.XListView;

/**
 * Pull-to-refresh list of the game center cells: the same list as com.zenrorel.customview.XListView,
 * under the name and listener type the cells use.
 */
public class XListViewRecord extends XListView {

	public interface IXListViewListenerRecord extends XListView.IXListViewListener {
	}

	public XListViewRecord(Context context) {
		super(context);
	}

	public XListViewRecord(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
