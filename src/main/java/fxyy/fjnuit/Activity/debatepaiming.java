/*
 * Shows the ranking list. getData reads debatePerson records through debateMusicWRFile and turns
 * each one into a map of five keys. A SimpleAdapter binds those keys, in order, to the five
 * TextViews of a debatemingcilist row. Rows appear in the order readdebatemusic returns them;
 * nothing is sorted here.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Surfaceview.debateMusicWRFile;
import xx.fjnuit.Surfaceview.debatePerson;

public class debatepaiming extends Activity {
	public Button ok = null;
	public int i = 0;
	public ListView lv =null;
	List<Map<String, Object>> values  = null;
	SimpleAdapter adapter =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    // 隐藏标题
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 设置全屏
		setContentView(R.layout.debatepaiming);
		lv = (ListView)findViewById(R.id.debatemingcilistview);
		
		// values is null in every new instance, so the records are read on each creation.
		if(values == null){
			values = getData();
			adapter = new SimpleAdapter(this, values, R.layout.debatemingcilist, 
					new String[]{"name","rightprecent","playdatetime","rights","difficulty"}, 
					new int[]{R.id.textdebatename,R.id.textdebaterightprecent,R.id.textdebateplaytime,R.id.textdebaterights,R.id.textdebatedifficulty});
		}
		lv.setAdapter(adapter);
	
	}
	
	/**
	 * Formats a fraction as a percentage (multiplied by 100) with at most two decimals, rounded
	 * half up. 0.125f gives "12.5%" and 0.5f gives "50%".
	 */
	public String zhgs(Float s){
		String partenString = "#%";
		DecimalFormat decialDecimalFormat = new DecimalFormat(partenString);
		decialDecimalFormat.setMaximumFractionDigits(2);
		decialDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decialDecimalFormat.format(s);
	}
	
	//获取数据
	public List<Map<String, Object>> getData(){
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
	
		debateMusicWRFile dWrFile = new debateMusicWRFile();
		ArrayList<debatePerson> ds = dWrFile.readdebatemusic();
		// An empty record list produces an empty map list and an empty ListView.
		for (int i=0; i<ds.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", ds.get(i).getName());
			// The score is stored raw under "rightprecent". SimpleAdapter shows it through its
			// toString, not through zhgs.
			map.put("rightprecent", ds.get(i).getScore());
			map.put("playdatetime", ds.get(i).getDebatedate());
			map.put("rights", ds.get(i).getRights());
			map.put("difficulty", ds.get(i).getDifficulty());
			list.add(map);
		}
		return list;
	}
	@Override
	protected void onDestroy() {
		// Clearing the root background before super.onDestroy drops the view's reference to its
		// drawable.
		LinearLayout linearLayout =(LinearLayout) findViewById(R.id.debatepaimingid);
		linearLayout.setBackgroundDrawable(null);
		super.onDestroy();
	}
}
