/*
 * Alarm settings screen: it loads the first saved alarm row and sets the switch, the loop radio
 * buttons and the interval spinner from it. Listeners copy each change into the static fields
 * change, xunhuan and alarmTime. The submit button writes those three values to the database and
 * schedules the alarm alarmTime minutes ahead, while cancel only closes the screen. The static
 * fields are shared by every instance and keep their values after the activity finishes.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class ClockMain extends Activity {
	public static String change = "0";// 闹钟开关
	public static String xunhuan = "0";// 循环
	/**
	 * Set only by the spinner listener; submit saves and schedules whatever value it holds.
	 */
	public static int alarmTime = 0;

	String[] item;
	RadioGroup mRadioGroup;
	Spinner Spinner_alarm;
	metronome_setting_view_WiperSwitch ToggleButton_alarm;//自定义的控件美观
	Button button_submit_alarm;
	Button button_cancel_alarm;

	Button shezhi = null;
	ArrayAdapter<String> spinneradapter = null;
	int intervalMinutes = 0;// 默认时间间隔为0
	int jiange = 0;

	AlarmHelper alarmhelper;

	long startTime;
	long endTime;
	MyDataBaseAdapter myDataBaseAdapter = null;
	List<HashMap<String, Object>> values = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm_main);
		alarmhelper = new AlarmHelper(this);
		myDataBaseAdapter = new MyDataBaseAdapter(this);
		values = myDataBaseAdapter.getAlarmClock();
		findID();
	}

	public void findID() {
		ToggleButton_alarm = (metronome_setting_view_WiperSwitch) findViewById(R.id.wiperSwitch1);
		// A stored switch of 1 turns the toggle on. Any other value turns it off and also cancels
		// any pending CallAlarm broadcast.
		int ismake = Integer.valueOf(values.get(0).get("switch").toString());
		if (ismake == 1) {
			ToggleButton_alarm.setChecked(true);
			change = "1";
		} else {
			ToggleButton_alarm.setChecked(false);
			change = "0";
			alarmhelper.closeAlarm();
		}
		ToggleButton_alarm
				.setOnChangedListener(new metronome_setting_view_WiperSwitch.OnChangedListener() {
					@Override
					public void OnChanged(
							metronome_setting_view_WiperSwitch WiperSwitch,
							boolean CheckState) {
						if (CheckState) {
							change = "1";
						} else {
							change = "0";
						}
					}
				});
		int radioid;
		// A stored loop of 0 selects RadioButton_one (xunhuan "0"), and any other value selects
		// RadioButton_two (xunhuan "1"), matching what the radio listener writes.
		if (Integer.valueOf(values.get(0).get("loop").toString()) == 0) {
			radioid = R.id.RadioButton_one;
		} else {
			radioid = R.id.RadioButton_two;
		}
		// 与保存的循环设置保持一致
		xunhuan = radioid == R.id.RadioButton_one ? "0" : "1";
		mRadioGroup = (RadioGroup) this.findViewById(R.id.radioGroup1);
		mRadioGroup.check(radioid);
		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						if (arg1 == R.id.RadioButton_one) {
							xunhuan = "0";
						} else {
							xunhuan = "1";
						}

					}
				});
		Spinner_alarm = (Spinner) this.findViewById(R.id.Spinner_alarm);
		button_submit_alarm = (Button) this
				.findViewById(R.id.button_submit_alarm);
		button_cancel_alarm = (Button) this
				.findViewById(R.id.button_cancel_alarm);

		item = getResources().getStringArray(R.array.spinner_array);
		spinneradapter = new ArrayAdapter<String>(ClockMain.this,
				R.layout.spinner_item, item);
		Spinner_alarm.setAdapter(spinneradapter);

		// The stored minute count becomes a list position through getSpinner. When the spinner
		// reports that selection, its listener sets alarmTime from the item text.
		Spinner_alarm.setSelection(getSpinner(Integer.valueOf(values.get(0)
				.get("time").toString())));
		Spinner_alarm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				String sp1 = item[arg2].toString();
				// Drops the last two characters of the item and parses the rest, so each
				// spinner_array entry must be a number followed by a two-character suffix. For
				// example, "15" plus two characters gives 15.
				sp1 = sp1.substring(0, sp1.length() - 2);
				intervalMinutes = Integer.valueOf(sp1);
				alarmTime = intervalMinutes;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
	    });
		//提交按钮
		button_submit_alarm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The alarm is scheduled even when change is "0". In that case CallAlarm reads
				// switch 0 from the database and cancels instead of opening AlarmAlert.
				myDataBaseAdapter.updateAlarmClock(change, xunhuan, alarmTime);
				alarmhelper.setAlarm(alarmTime);
				ClockMain.this.finish();
			}
		});
		button_cancel_alarm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ClockMain.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps a stored interval to its spinner position: 1 maps to 0, 5 through 55 in steps of 5 map
	 * to 1 through 11, and 59 maps to 12, so 25 gives 5. Any other value falls back to position 0.
	 * This order must stay in step with spinner_array.
	 */
	public int getSpinner(int value) {
		int posion = 0;
		switch (value) {
		case 1:
			posion = 0;
			break;
		case 5:
			posion = 1;
			break;
		case 10:
			posion = 2;
			break;
		case 15:
			posion = 3;
			break;
		case 20:
			posion = 4;
			break;
		case 25:
			posion = 5;
			break;
		case 30:
			posion = 6;
			break;
		case 35:
			posion = 7;
			break;
		case 40:
			posion = 8;
			break;
		case 45:
			posion = 9;
			break;
		case 50:
			posion = 10;
			break;
		case 55:
			posion = 11;
			break;
		case 59:
			posion = 12;
			break;
		}
		return posion;
	}
}
