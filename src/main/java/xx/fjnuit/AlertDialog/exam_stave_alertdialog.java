/*
 * A plain AlertDialog that shows the exam_stave_alertdialog layout fully opaque and closes itself
 * when its ImageButton_fanhui button is tapped.
 */
package xx.fjnuit.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import fxyy.fjnuit.Activity.R;

public class exam_stave_alertdialog extends AlertDialog {

	private ImageButton ImageButton_fanhui = null;

	public exam_stave_alertdialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_stave_alertdialog);
		Window w = getWindow();
		WindowManager.LayoutParams wl = w.getAttributes();
		// 这里设置透明度
		wl.alpha = 1.0f;
		// The edited alpha takes effect on the window only once the attributes are set back.
		w.setAttributes(wl);

		// Must follow setContentView, since findViewById finds nothing before the layout is in
		// place.
		ffImageButton_fanhui();
	}

	private void ffImageButton_fanhui() {
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exam_stave_alertdialog.this.dismiss();
			}
		});
	}

}
