package cx.hell.android.pdfview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for APV's (Android PDF Viewer) ChooseFileActivity, which is not served by any
 * registry: lists the folders and PDF files of a folder (at first the SD card root); a folder
 * opens, a PDF opens in OpenFileActivity.
 */
public class ChooseFileActivity extends Activity {
	private final List<File> files = new ArrayList<File>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		setContentView(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File f = files.get(position);
				if (f.isDirectory()) {
					show(f);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f));
					intent.setClass(ChooseFileActivity.this, OpenFileActivity.class);
					startActivity(intent);
				}
			}
		});
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File dir) {
		files.clear();
		adapter.clear();
		if (dir.getParentFile() != null && !dir.equals(Environment.getExternalStorageDirectory())) {
			files.add(dir.getParentFile());
			adapter.add("..");
		}
		File[] listed = dir.listFiles();
		List<File> found = new ArrayList<File>();
		if (listed != null) {
			for (File f : listed) {
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".pdf")) {
					found.add(f);
				}
			}
		}
		Collections.sort(found);
		for (File f : found) {
			files.add(f);
			adapter.add(f.getName() + (f.isDirectory() ? "/" : ""));
		}
	}
}
