/*
 * Browses the SD card as a list. Each click either opens a folder, moves up one level, or returns
 * an audio or video file through PublicParameters. The files list and the adapter rows are rebuilt
 * together by show, so a row's position is its index in files.
 */
package fxyy.fjnuit.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import xx.fjnuit.Global.PublicParameters;

/**
 * Picks a recording or video for midiyinpin: lists the folders and files from the SD card down,
 * a folder opens, the first row goes up one level, and a picked audio or video file is handed
 * back through PublicParameters (sdcardpath, resuBoolean, isvideo "audio" or "video").
 */
public class filemanager extends ListActivity {

	/**
	 * Folder shown at the moment; each call to show replaces it.
	 */
	private File current;
	/**
	 * Kept parallel to the adapter rows, so onListItemClick can map a position straight to a File.
	 */
	private final List<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File folder) {
		current = folder;
		files.clear();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Row 0 is always "..", paired with the parent folder. At the storage root the parent can
		// be null, and clicking it then does nothing.
		rows.add(row(R.drawable.filemanager_uponelevel, ".."));
		files.add(folder.getParentFile());
		// listFiles returns null for an unreadable folder, leaving only the ".." row.
		File[] list = folder.listFiles();
		if (list != null) {
			// Sorts by the File's path, which is why folders and files come out mixed together.
			Arrays.sort(list);
			for (File f : list) {
				files.add(f);
				rows.add(row(icon(f), f.getName()));
			}
		}
		setListAdapter(new SimpleAdapter(this, rows, R.layout.filemanager_item,
				new String[] { "icon", "name" }, new int[] { R.id.filemanager_icon, R.id.filemanager_name }));
	}

	private Map<String, Object> row(int icon, String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("icon", icon);
		map.put("name", name);
		return map;
	}

	private static String kind(File f) {
		// Lowercased first so extensions such as ".MP3" also match.
		String name = f.getName().toLowerCase();
		if (name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".mid") || name.endsWith(".amr")) {
			return "audio";
		}
		if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".avi")) {
			return "video";
		}
		return "";
	}

	private int icon(File f) {
		if (f.isDirectory()) {
			return R.drawable.filemanager_folder;
		}
		String kind = kind(f);
		return kind.equals("audio") ? R.drawable.filemanager_audio
				: kind.equals("video") ? R.drawable.filemanager_video : R.drawable.filemanager_text;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File f = files.get(position);
		if (f == null) {
			return;
		}
		if (f.isDirectory()) {
			show(f);
		} else if (!kind(f).equals("")) {
			PublicParameters.sdcardpath = f.getPath();
			PublicParameters.isvideo = kind(f);
			PublicParameters.resuBoolean = true;
			finish();
		}
	}
}
