/*
 * A mode-choice screen with a single-player and a two-player button. Both clicks go to one
 * onClick, which only writes a line to standard output for either button. onDestroy clears the
 * background drawable of the root layout before the rest of the teardown.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 琴童选择模式界面
 */
public class moshiActivity extends Activity implements OnClickListener {

	/**
	 * 单人模式按钮，双人模式按钮
	 */
	public Button singleButton = null, twoButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/**初始化布局**/
		setContentView(R.layout.pianobabymoshi);
		initButton();
	}
	/**
	 * 实例化按钮
	 */
	private void initButton() {
			singleButton = (Button) findViewById(R.id.mysingle);
			twoButton = (Button) findViewById(R.id.mytwo);
			
			// The activity itself is the listener, so both buttons go through onClick and are told
			// apart by view id.
			twoButton.setOnClickListener(this);
			singleButton.setOnClickListener(this);
	}
	
	/*按钮监听事件
	 * 
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mytwo:
			System.out.println("ddddddddddddddddddddddd");
			break;
		case R.id.mysingle:
			System.out.println("ddddddddddddddddddddddd");
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		System.out.println("moshionDestroy");
		((LinearLayout) findViewById(R.id.msbgid)).setBackgroundDrawable(null);
		super.onDestroy();
	}
}
