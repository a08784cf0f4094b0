package cx.hell.android.pdfview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for APV's (Android PDF Viewer) OpenFileActivity, which is not served by any registry.
 * It opens the PDF named by the intent's data (a file: Uri or a plain path), counts its pages
 * and shows the file name and the page count; a file that cannot be read shows "无法打开".
 */
public class OpenFileActivity extends Activity {
	protected TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		setContentView(text);
		Uri data = getIntent().getData();
		String path = data == null ? null : (data.getPath() != null ? data.getPath() : data.toString());
		int pages = path == null ? -1 : countPages(new File(path));
		text.setText(pages < 0 ? "无法打开: " + path : new File(path).getName() + " (" + pages + "页)");
	}

	/** Number of page objects in the PDF, or -1 when it cannot be read or is no PDF. */
	public static int countPages(File file) {
		try (FileInputStream in = new FileInputStream(file)) {
			String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			if (!body.startsWith("%PDF")) {
				return -1;
			}
			Matcher m = Pattern.compile("/Type\\s*/Page(?![s\\w])").matcher(body);
			int pages = 0;
			while (m.find()) {
				pages++;
			}
			return pages;
		} catch (Exception e) {
			return -1;
		}
	}
}
