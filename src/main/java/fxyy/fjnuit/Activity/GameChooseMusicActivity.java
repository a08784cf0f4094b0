package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sydelor.Data.AssetManagerData;
import com.sydelor.Xml.XmlParser;
import com.sydelor.Xml.Model.XMLMusicModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Song chooser of the imitation game. The songs and their best scores come from
 * FloorData1/qupu1/config.xml (kept in AssetManagerData.musicsList, which the result screen
 * rewrites); each song's notes are in a file of the same folder named by a 3-character prefix,
 * the song name and ".tz". A click sets AssetManagerData.midiFile to that file's base name and
 * starts the game; its result (0 after a PK game, 1 otherwise) is passed back to the game
 * center.
 */
public class GameChooseMusicActivity extends Activity {
	public static final String QUPU1 = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/qupu1";
	List<Map<String, Object>> songs = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamechoosemusic);
		readSongs();
		ListView lv = (ListView) findViewById(R.id.gamechoosemusic_list);
		lv.setAdapter(new SimpleAdapter(this, songs, R.layout.gamechoosemusic_item,
				new String[] { "name", "max" }, new int[] { R.id.gamechoosemusic_name,
						R.id.gamechoosemusic_max }));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AssetManagerData.midiFile = songs.get(position).get("file").toString();
				startActivityForResult(new Intent(GameChooseMusicActivity.this,
						GameimitationMainActivity.class), 0);
			}
		});
	}

	/** Fills musicsList from config.xml and songs with those that have a note file. */
	public void readSongs() {
		songs.clear();
		FileInputStream in = null;
		try {
			in = new FileInputStream(QUPU1 + "/config.xml");
			AssetManagerData.musicsList = XmlParser.parseDateSource(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			AssetManagerData.musicsList = new ArrayList<XMLMusicModel>();
		}
		File[] files = new File(QUPU1).listFiles();
		if (files == null) {
			return;
		}
		for (XMLMusicModel mm : AssetManagerData.musicsList) {
			for (File f : files) {
				String n = f.getName();
				if (n.endsWith(".tz") && n.length() > 6
						&& n.substring(3, n.length() - 3).equals(mm.getName())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", mm.getName());
					map.put("max", mm.getMax());
					map.put("file", n.substring(0, n.length() - 3));
					songs.add(map);
					break;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setResult(resultCode);
		finish();
	}
}
