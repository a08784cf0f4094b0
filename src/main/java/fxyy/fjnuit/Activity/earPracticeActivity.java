/*
 * Shows the ear-training menu and opens one of five exercise screens (single, double, chord,
 * melody or rhythm), or finishes on the back button. onCreate gives AutoUtils a 1024x768 design
 * size before inflating the layout, then calls AutoUtils.auto once the views exist. It also sets a
 * CrashReport scene tag, which onDestroy replaces with another tag.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

import xx.fjnuit.Control.AutoUtils;

public class earPracticeActivity extends Activity implements View.OnClickListener {
	
	 
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The design size is set before setContentView; the scaling pass runs after it, once the
        // layout's views exist.
        AutoUtils.setSize(earPracticeActivity.this, false, 1024, 768);
        CrashReport.setUserSceneTag(this, 37065);
        setContentView(R.layout.ear_practice_main);
        AutoUtils.auto(earPracticeActivity.this);
        findViewById(R.id.ImageButton_ear_singel).setOnClickListener(this);
        findViewById(R.id.ImageButton_ear_double).setOnClickListener(this);
        findViewById(R.id.ImageButton_ear_chord).setOnClickListener(this);
        findViewById(R.id.ImageButton_ear_melody).setOnClickListener(this);
        findViewById(R.id.ImageButton_ear_rhythm).setOnClickListener(this);
        findViewById(R.id.ImageButton_ear_practice_back).setOnClickListener(this);
        
    }


	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		
		super.onDestroy();

		CrashReport.setUserSceneTag(this, 37181);
	}



	@Override
	public void onClick(View v) {
		// Any id without a case falls to default and does nothing.
		switch (v.getId()) {
		case R.id.ImageButton_ear_singel:
			mPageCut(earSingle.class);
			break;
		case R.id.ImageButton_ear_double:
			mPageCut(earDouble.class);
			break;
		case R.id.ImageButton_ear_chord:
			mPageCut(earChord.class);
			break;
		case R.id.ImageButton_ear_rhythm:
			mPageCut(earRhythm.class);
			break;
		case R.id.ImageButton_ear_melody:
			mPageCut(earMelody.class);
			break;
		case R.id.ImageButton_ear_practice_back:
			this.finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * This menu is not finished, so it stays on the back stack and is shown again when the
	 * exercise screen closes.
	 */
	protected void mPageCut(Class<? extends Activity> activity){
		Intent intent = new Intent();
		intent.setClass(earPracticeActivity.this, activity);
		earPracticeActivity.this.startActivity(intent);
	}
}
