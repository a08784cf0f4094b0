/*
 * Shows and hides one bluetooth-disconnected alert as a system-level floating window, independent
 * of any activity window. All state is static and shared: isShown keeps showPopupWindow from
 * adding a second view, and hidePopupWindow removes the stored mView and clears the flag. Both
 * dialog buttons and the BACK key route through hidePopupWindow, so any of them closes the window,
 * after which a new show call inflates a fresh view.
 */
package xx.fjnuit.AlertDialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

public class WindowUtils {
	private static final String LOG_TAG = "WindowUtils";

	private static View mView = null;
	private static WindowManager mWindowManager = null;
	private static Context mContext = null;
	public static Boolean isShown = false;

	/**
	 * 悬浮对话框的显示
	 */
	public static void showPopupWindow(final Context context) {
		// Checked and set before any window work, so a second call while the window is up does
		// nothing at all.
		if (!isShown) {// 避免重复添加view的情况
			isShown = true;
			// The application context gives the WindowManager, while the view is inflated with the
			// caller's context below so its theme applies.
			mContext = context.getApplicationContext();// 获取全局的context对象。
			// 获取WindowManager以进行窗口管理
			mWindowManager = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);

			mView = setUpView(context);

			final LayoutParams params = new WindowManager.LayoutParams();
			// 类型
			params.type = LayoutParams.TYPE_SYSTEM_ALERT;

			// 设置flag
			int flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
			// FLAG_NOT_FOCUSABLE is not set, so the window can take key input, which the BACK key
			// listener relies on.
			params.flags = flags;

			// 设置可以显示的区域，便于接收点击等事件。某些时候背景透明时，picFormat不设置会导致点击无效。
			params.format = PixelFormat.TRANSLUCENT;

			// 显示的大小和位置
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			mWindowManager.addView(mView, params);// 添加view
		}
	}

	/**
	 * 隐藏悬浮的对话框
	 */
	public static void hidePopupWindow() {
		// After the first successful call isShown is false, so repeat calls from the buttons or
		// BACK are no-ops; mView is kept but is replaced on the next show.
		if (isShown && null != mView) {
			mWindowManager.removeView(mView);
			isShown = false;
		}
	}

	/**
	 * 设置对话框的事件监听
	 */
	private static View setUpView(final Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_task_primary, null);

		((TextView) view.findViewById(R.id.TextView_dialog_primary)).setText("蓝牙设备已断开,检查蓝牙设备是否被关闭！");
		// 设置点击事件
		ImageButton positiveBtn = (ImageButton) view
				.findViewById(R.id.ImageButton_dialogtaskday_yes);
		positiveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePopupWindow();
			}
		});
		ImageButton negativeBtn = (ImageButton) view
				.findViewById(R.id.ImageButton_dialogtaskday_no);
		negativeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePopupWindow();
			}
		});

		// 设置返回键监听
		view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only BACK is consumed; returning false for other keys passes them on to normal
				// handling.
				boolean handled = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					hidePopupWindow();
					handled = true;
					break;
				}
				return handled;
			}
		});
		return view;
	}
}
