/*
 * Lets the user name a new note or rename an existing one, with the mode taken from the shared
 * PublicParameters.bijiguanli_addorupdate value. Mode 1 shows an empty name field. Any other value
 * loads the rename layout, fills it with PublicParameters.getNoteName and selects all of it.
 * Submit runs the checks in order: the name must not be blank, must not be taken (judgmentNoteName
 * returns a non-empty string for a taken name) and must pass the length limit of overallFunction.
 * Only then does it write through MyDataBaseAdapter, set a static flag on bijiguanli and finish.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class bijiguanli_notename extends Activity implements View.OnClickListener {
	TextView TextView_title;
	EditText notename;
	Button back, submit;
	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
	public static boolean juese = false;
	Context context1;
	LinearLayout linearLayout;
	int weizhi=0;
	int reset=0;
	Editable editable;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (PublicParameters.bijiguanli_addorupdate == 1)
		{
			setContentView(R.layout.auto_notename);
			findViewId();
			TextView_title = (TextView) findViewById(R.id.TextView_title);
			TextView_title.setBackgroundResource(R.drawable.bijimingming_bg);
		} 
		else {
			setContentView(R.layout.bijiguanli_resetnotename);
			findViewId();
			editable = notename.getEditableText();// 找到EditText当前显示的内容。
			weizhi = notename.getSelectionStart();// 找到当前光标的位置
			// Loads the current name and then selects all of it, so the user's first keystroke
			// replaces the old name.
			notename.setText(PublicParameters.getNoteName);// 将文本的值赋值给editText
			editable.append("");
			notename.setSelection(notename.length());// 将光标移到文本末尾
			notename.requestFocus();
			notename.selectAll();//选中所有
			reset=1;
		} 
		back.setOnClickListener(this);
		submit.setOnClickListener(this);

	}

	void findViewId() {
		notename = (EditText) findViewById(R.id.EditText_notename);
		back = (Button) findViewById(R.id.Button_back);
		submit = (Button) findViewById(R.id.Button_submit);
		linearLayout = (LinearLayout) findViewById(R.id.bijianguanli);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.Button_back:
			// Sets the shared back and update flags before closing without saving anything.
			PublicParameters.bijiguanli_back = "0";
			PublicParameters.updateBoolean2 = true;
			finish();
			break;
		case R.id.Button_submit:
		
			if (PublicParameters.bijiguanli_addorupdate == 1) {
				// Checks the trimmed text, so a name of only spaces is rejected as empty.
				if (notename.getText().toString().trim().equals("")) {
					notename.setError("不能为空");
					notename.findFocus();

				} else {
					 // The duplicate check and the stored value use the untrimmed text, while the
					 // emptiness and length checks use the trimmed text.
					 if
					 (!myDataBaseAdapter.judgmentNoteName(notename.getText().toString()).equals(""))
					 { 
						 notename.setError("笔记命名不可重复");
						 notename.findFocus();
					 }
					 else if(!overallFunction(notename.getText().toString().trim())){
						 notename.setError("名字不能太长");
						 notename.findFocus();
					 }
					else
					{
						PublicParameters.isupdate=false;
						// The new note is stored under the current PublicParameters.userid.
						myDataBaseAdapter.addnote(notename.getText().toString(),PublicParameters.userid);
						Toast.makeText(getApplicationContext(), R.string.bijibuguanli_add, Toast.LENGTH_LONG).show();
						bijiguanli.bijitianjia_queding = true;
						finish();
					}
				}
			}
			// Mode 2 validates in a different order from mode 1, with the length check before the
			// duplicate check.
			if (PublicParameters.bijiguanli_addorupdate == 2) {

				if (notename.getText().toString().trim().equals("")) {
					notename.setError("不能为空");
					notename.findFocus();

				} //判断名称是否太长
				else if(!overallFunction(notename.getText().toString().trim())){
					 notename.setError("名字不能太长");
					 notename.findFocus();
				}else {
					// Keeping the note's own title is no duplicate.
					if (!notename.getText().toString().equals(PublicParameters.getNoteName)
							&& !myDataBaseAdapter.judgmentNoteName(notename.getText().toString()).equals("")) 
					{
						notename.setError("笔记命名不可重复");
						notename.findFocus();
					}
					else
					{
						PublicParameters.isupdate=false;
						// The note id and content come from PublicParameters, so the screen that
						// opens this one must set bijiguanli_noteid and bijiguanli_updatecontent
						// before launching it in mode 2.
						myDataBaseAdapter.updatenotename(PublicParameters.bijiguanli_noteid,
								notename.getText().toString(),PublicParameters.bijiguanli_updatecontent);
						bijiguanli.bijichongmingming_queding = true;
						finish();
					}
				}
			}
			break;
		}
	}

	public Boolean judgeEnglish(String str) {// 判断是否是英文
		
		// Matches only a non-empty run of ASCII letters, so "abc1", "a b" or an empty string count
		// as not English.
		return str.matches("[a-zA-Z]+");
	}
	//判断文字是否超出范围
		public Boolean overallFunction(String writing){
			Boolean jishu=false;
			if(judgeEnglish(writing)){
				byte[] size=writing.getBytes();
				int length=size.length;
				if(length>14){
					jishu=false;
				}else{
					jishu=true;
				}
			}else{
				byte[] size=writing.getBytes();
				int length=size.length;
				if(length>18){
					jishu=false;
				}else{
					jishu=true;
				}
			}
			return jishu;
		}
}
