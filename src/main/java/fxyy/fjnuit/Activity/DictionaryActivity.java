/*
 * Looks up words in the ecmusic table of the database returned by MyDataBaseAdapter.open. Typing
 * fills the autocomplete dropdown with keywords that start with the input. Picking a suggestion,
 * pressing search, or tapping a word in a result shows entries written as column 1, a colon,
 * column 2 and a newline. Results pass through conert, which turns runs of ASCII letters, digits,
 * spaces and apostrophes into clickable lookups. Single-word lookups are pushed onto historyList
 * so the back button can step back through them.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class DictionaryActivity extends Activity {

	/**
	 * Static, but replaced with an empty list in every onCreate. Entries are whole result strings,
	 * and back treats the text before the first colon as the word to put back into the input.
	 */
	private static ArrayList<String> historyList;

	private ArrayList<String> list;
	private SQLiteDatabase database;
	private AutoCompleteTextView inputText;
	private TextView resultTextView;
	private Button researchButton;
	private Button backButton;
	private ScrollView scrollView;
	private Handler handler;
	RelativeLayout widget32;

	private Button Button_cancel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dic_main);
		widget32 = (RelativeLayout) findViewById(R.id.widget32);
		widget32.setBackgroundDrawable(Pubicfunction.readBitmap(
				DictionaryActivity.this, R.drawable.dic_main_bg));
		ffButton_cancel();
		database = MyDataBaseAdapter.open();
		inputText = (AutoCompleteTextView) findViewById(R.id.autoedit);
		resultTextView = (TextView) findViewById(R.id.dic_result);
		researchButton = (Button) findViewById(R.id.dic_search);
		backButton = (Button) findViewById(R.id.dic_back);
		historyList = new ArrayList<String>();
		handler = new Handler();

		list = new ArrayList<String>();
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
		inputText.setAdapter(adapter);
		// 添加输入时更新提示内容的监听
		inputText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				final String text = s.toString().trim();
				if (!text.equals("")) {
					// Each non-blank edit posts its own query 300 ms later, using the text
					// captured at that moment. Empty or all-space input posts nothing and leaves
					// the old suggestions in place.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Cursor cursor = database.rawQuery(
									"select * from ecmusic WHERE dic_keyword like ?",
									new String[] { text + '%' });
							// The list is shared across runs, so it is cleared first. The contains
							// check keeps a keyword found in several rows from showing twice.
							list.clear();
							cursor.moveToFirst();
							if (cursor.getCount() > 0) {

								do {
									String string = cursor.getString(cursor
											.getColumnIndex("dic_keyword"));// 获得单词所在列
									if (!list.contains(string)) {
										list.add(string);
									}
								} while (cursor.moveToNext());
							}
							cursor.close();
							adapter.clear();
							adapter.addAll(list);
						}
					}, 300);
				}
			}
		});

		// 点击提示项时查询该单词
		inputText.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String selectedStr = parent.getItemAtPosition(position)
						.toString();
				Cursor resultCursor = database.rawQuery(
						"select * from ecmusic WHERE dic_keyword = ?",
						new String[] { selectedStr });
				String resultString = "";
				if (resultCursor.getCount() > 0) {
					resultCursor.moveToFirst();
					// Only the first matching row is shown, in the same format that fuzzySearch
					// and mappingReseach build.
					resultString += resultCursor.getString(1) + ":";
					resultString += resultCursor.getString(2) + "\n";
				} else {
					resultString += "不存在所查单词";
				}
				resultTextView.setText("");
				conert(resultString);
				historyList.add(resultString);
				resultCursor.close();
			}
		});

		inputText.setMovementMethod(LinkMovementMethod.getInstance());

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves back one entry. With history [A, B, C], i is 2, so B is shown, its text
				// before the colon goes back into the input, and C is removed, leaving [A, B].
				// With fewer than two entries, the no-history message is shown and nothing is
				// removed.
				int i = historyList.size() - 1;
				for (String string : historyList) {
				}
				if (i > 0) {
					String string = historyList.get(i - 1);
					int colon = string.indexOf(":");
					if (colon >= 0) {
						String strid = string.substring(0, colon);
						inputText.setText(strid);
					}
					resultTextView.setText("");
					conert(historyList.get(i - 1));
					historyList.remove(i);
				} else {
					resultTextView.setText("");
					conert("无查询历史");
				}

			}
		});

		researchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> resultLists = fuzzySearch(inputText.getText()
						.toString().trim());
				resultTextView.setText("");// 文本显示
				for (String string : resultLists) {
					conert(string);
				}
			}
		});
	}

	private void ffButton_cancel() {
		Button_cancel = (Button) findViewById(R.id.Button_cancel);
		Button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryActivity.this.finish();
			}
		});
	}

	/**
	 * Returns up to 20 result lines for keywords that start with keyword. i counts down from 20
	 * and ends the loop at 0, and then a line noting the 20-record limit is added. An empty
	 * keyword makes the pattern "%", which matches every row. With no match, the list holds only
	 * the not-found message.
	 */
	public ArrayList<String> fuzzySearch(String keyword) {
		ArrayList<String> resultLists = new ArrayList<String>();
		Cursor resultCursor = database.rawQuery(
				"select * from ecmusic WHERE dic_keyword LIKE ?",
				new String[] { keyword + '%' });
		String resultString = "";
		int i = 20;
		if (resultCursor.getCount() > 0) {
			resultCursor.moveToFirst();
			do {
				i--;
				resultString = resultCursor.getString(1) + ":";
				resultString += resultCursor.getString(2) + "\n";
				resultLists.add(resultString);
			} while (resultCursor.moveToNext() && i > 0);
		} else {
			resultString += "不存在所查单词";
			resultLists.add(resultString);
		}
		if (i == 0) {
			resultLists.add("最多显示20条记录");
		}
		resultCursor.close();
		return resultLists;
	}

	/**
	 * Splits string into alternating runs: flag is 1 inside a run of ASCII letters, digits, spaces
	 * and apostrophes, and 0 inside any other run. Each time the flag flips, the finished run is
	 * flushed: ASCII runs go to searchText as clickable text and other runs go to showSquence as
	 * plain text. The last run is flushed after the loop. For example, "go on:abc" gives clickable
	 * "go on", plain ":" and clickable "abc".
	 */
	public void conert(String string) {
		int flag = -1;
		char[] ch = string.toCharArray();
		StringBuffer stringBuffer = new StringBuffer();
		for (char c : ch) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == ' '
					|| (c >= '0' && c <= '9') || c == '\'') {
				if (flag == 0 && stringBuffer.length() != 0) {
					showSquence(stringBuffer.toString());
					stringBuffer.delete(0, stringBuffer.length());
				}
				flag = 1;
				stringBuffer.append(c);
			} else {
				if (flag == 1 && stringBuffer.length() != 0) {
					searchText(stringBuffer.toString());
					stringBuffer.delete(0, stringBuffer.length());
				}
				flag = 0;
				stringBuffer.append(c);
			}
		}
		if (flag == 0) {
			showSquence(stringBuffer.toString());
		} else {
			searchText(stringBuffer.toString());
		}

	}

	public void searchText(final String text) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				text, 0, text.length());
		spannableStringBuilder.clearSpans();
		// Clicking the span replaces the whole result with the lookup for this run.
		// updateDrawState keeps the default link style but removes the underline.
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				resultTextView.setText("");
				conert(mappingReseach(text));
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}

		};
		spannableStringBuilder.setSpan(clickableSpan, 0, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		resultTextView.append(spannableStringBuilder);
		// LinkMovementMethod is what lets the TextView pass taps on to its ClickableSpans.
		resultTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Spaces belong to the ASCII runs that conert produces, so a run such as " go on " is trimmed
	 * to "go on" before the exact-match query. Writing it into the input also fires the text
	 * watcher, which refreshes the suggestions.
	 */
	private String mappingReseach(String text) {
		while (text.startsWith(" ")) {
			text = text.substring(1);
		}
		int end = text.length();
		while (text.endsWith(" ")) {
			end--;
			text = text.substring(0, end);
		}
		inputText.setText(text);
		Cursor resultCursor = database.rawQuery(
				"select * from ecmusic WHERE dic_keyword = ?",
				new String[] { text });
		String resultString = "";
		if (resultCursor.getCount() > 0) {
			resultCursor.moveToFirst();
			resultString += resultCursor.getString(1) + ":";
			resultString += resultCursor.getString(2) + "\n";
		} else {
			resultString += "不存在所查单词";
		}
		resultCursor.close();
		historyList.add(resultString);
		return resultString;
	}

	private void showSquence(String string) {
		resultTextView.append(string);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending suggestion queries are dropped before the database is closed, so none of them
		// runs against a closed database.
		handler.removeCallbacksAndMessages(null);
		database.close();
	}
}
