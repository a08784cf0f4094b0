/*
 * Hosts qiandao_content inside its own full-screen layout through ActivityGroup's local activity
 * manager. The child activity's decor view is added to LinearLayout_content and fills it. A button
 * finishes the host screen.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 签到（练习日历）：账号管理的“成就历程”打开，页面内嵌 qiandao_content。
 */
public class qiandaomain extends ActivityGroup {
	LinearLayout LinearLayout_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.qiandaomain);
		LinearLayout_content = (LinearLayout) findViewById(R.id.LinearLayout_content);
		((Button) findViewById(R.id.Button_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = new Intent(this, qiandao_content.class);
		// Starts the child under the id "subActivity" and returns its window, whose decor view is
		// embedded below.
		Window subActivity = getLocalActivityManager().startActivity("subActivity", intent);
		LinearLayout_content.addView(subActivity.getDecorView(),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
}
