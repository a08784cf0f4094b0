/*
 * Lists every row of pianoBaby_info from piano.db, highest rightprecent first. Each row gives the
 * song name, the play time and the ratio formatted as a percentage, fed into a SimpleAdapter.
 * getData opens the database, copies the rows into maps and closes both cursor and database before
 * returning.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorlenor.constUtil.MySQLiteHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranking of the horse game: the best result per song from piano.db, best first.
 */
public class paimingtActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pianobaby_paiming);
		ListView lv = (ListView) findViewById(R.id.pianobaby_paiming_list);
		// The from-keys must match the map keys that getData puts, or that column stays blank.
		lv.setAdapter(new SimpleAdapter(this, getData(), R.layout.pianobaby_paiming_item,
				new String[] { "musicname", "rightprecent", "playtime" },
				new int[] { R.id.pianobaby_paiming_name, R.id.pianobaby_paiming_precent,
						R.id.pianobaby_paiming_time }));
	}

	public List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		MySQLiteHelper helper = new MySQLiteHelper(this, "piano.db", null, 1);
		SQLiteDatabase db = helper.getReadableDatabase();
		// The column order of this projection fixes the getString and getFloat indexes below: 0 is
		// musicname, 1 is playtime, 2 is rightprecent.
		Cursor cursor = db.query("pianoBaby_info", new String[] { "musicname", "playtime",
				"rightprecent" }, null, null, null, null, "rightprecent desc");
		// The % pattern multiplies by 100, so a stored fraction is shown as a percentage.
		DecimalFormat format = new DecimalFormat("#%");
		format.setMaximumFractionDigits(2);
		// With at most two decimals and HALF_UP, a stored 0.87654 becomes "87.65%" and 0.5 becomes
		// "50%".
		format.setRoundingMode(RoundingMode.HALF_UP);
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", cursor.getString(0));
			map.put("playtime", cursor.getString(1));
			map.put("rightprecent", format.format(cursor.getFloat(2)));
			list.add(map);
		}
		// Closed before the return, so the list holds plain values that do not depend on the
		// database.
		cursor.close();
		db.close();
		return list;
	}
}
