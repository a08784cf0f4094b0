/*
 * Changes only how GridView measures its height, so the grid shows every row inside a parent that
 * scrolls.
 */
package xx.fjnuit.pingjia.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表行里的图片网格：按全部内容的高度测量，不自己滚动。
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets GridView measure all its rows. The shift by 2 keeps the
		// size within the 30 bits MeasureSpec leaves beside its mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
