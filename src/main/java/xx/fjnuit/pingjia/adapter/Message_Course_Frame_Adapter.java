/*
 * Binds a list of course review rows, each a HashMap of strings and flags, into one inflated
 * layout that holds two blocks: rows whose "node" value is true show the review block, and other
 * rows show the reply block under the nearest review above them. Voice clips are played from the
 * local mp3Cache folder, or first downloaded there on a worker thread; the click code then reports
 * through sendFlag and sendPlay to the adapter's own handler, which hides the row's ProgressBar,
 * plays the clip or shows an error toast. Reply taps write the sender, receiver and review ids
 * into static BuplicParameter fields, and the row tap then opens Discuss_Pop with request code
 * 107. Rows flagged isEnd show an editor whose text is sent to WSL_WebService off the UI thread,
 * and the result comes back through handler case 5.
 */
package xx.fjnuit.pingjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.pingjia.Global.PlayVioce;
import xx.fjnuit.pingjia.frame.BuplicParameter;
import xx.fjnuit.pingjia.frame.Discuss_Image_ViewPager;
import xx.fjnuit.pingjia.frame.Discuss_Pop;
import pingjia.feixiang.wsl.activity.Util;
import xx.fjnuit.pingjia.frame.WSL_WebService;

public class Message_Course_Frame_Adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<HashMap<String, Object>> mList;
	/**
	 * Shared by every getView call and reassigned on each bind, so only the local reads within one
	 * call refer to the row being bound.
	 */
	ViewHolder holder = null;
	Context mContext;
	/**
	 * Replaced with a new PhotoWallAdapter each time a row with pictures is bound; it always holds
	 * the last one built.
	 */
	PhotoWallAdapter mAdapter = null;
	/**
	 * The caller's handler, used only by SendFlag; this class's own messages go to the handler
	 * field below.
	 */
	Handler mHandler;
	/**
	 * Kept so click handlers can find a row's ProgressBar or EditText at click time by the id or
	 * tag set during bind.
	 */
	ListView mListView;

	public Message_Course_Frame_Adapter(
			ArrayList<HashMap<String, Object>> list, Context context,
			ListView listview, Handler handler) {

		this.mInflater = LayoutInflater.from(context);
		this.mList = new ArrayList<HashMap<String, Object>>();
		// The caller's list replaces the empty one, so the adapter reads that same list and sees
		// the caller's later edits to it.
		this.mList = list;
		this.mContext = context;
		this.mHandler = handler;
		this.mListView = listview;

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its views are looked up once; recycled rows get them back from
		// the tag set below.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(
					R.layout.message_list_course_frame_item, null);

			holder.RelativeLayout_1 = ((RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_mframe_1));
			holder.ImageView_1 = ((ImageView) convertView
					.findViewById(R.id.ImageView_mframe_1));
			holder.TextView_username = ((TextView) convertView
					.findViewById(R.id.TextView_mframe_username));
			holder.TextView_time = ((TextView) convertView
					.findViewById(R.id.TextView_mframe_time));

			holder.TextView_pingjia = ((TextView) convertView
					.findViewById(R.id.TextView_mframe_pingjia));

			holder.gridview = (GridView) convertView
					.findViewById(R.id.mframe_gridview);

			holder.ImageButton_id = (ImageButton) convertView
					.findViewById(R.id.ImageButton_mframe_id);

			holder.ProgressBar_id = (ProgressBar) convertView
					.findViewById(R.id.ProgressBar_mframe_id);

			holder.ImageView_score = (ImageView) convertView
					.findViewById(R.id.ImageView_mframe_score);

			holder.RelativeLayout_2 = ((RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_mframe_2));

			holder.ImageView_2 = ((ImageView) convertView
					.findViewById(R.id.ImageView_mframe_2));

			holder.TextView_username2 = ((TextView) convertView
					.findViewById(R.id.TextView_mframe_username2));

			holder.TextView_time2 = ((TextView) convertView
					.findViewById(R.id.TextView_mframe_time2));

			holder.TextView_pingjia2 = ((TextView) convertView
					.findViewById(R.id.TextView_mframe_pingjia2));

			holder.gridview2 = (GridView) convertView
					.findViewById(R.id.mframe_gridview2);

			holder.ImageButton_id2 = (ImageButton) convertView
					.findViewById(R.id.ImageButton_mframe_id2);

			holder.ProgressBar_id2 = (ProgressBar) convertView
					.findViewById(R.id.ProgressBar_mframe_id2);

			holder.ImageView_score2 = (ImageView) convertView
					.findViewById(R.id.ImageView_mframe_score2);

			holder.RelativeLayout_12 = ((RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_mframe_12));
			holder.TextView_11 = ((TextView) convertView
					.findViewById(R.id.TextView_11));

			holder.LinearLayout_edit = ((LinearLayout) convertView
					.findViewById(R.id.LinearLayout_edit));

			holder.EditText_1 = ((EditText) convertView
					.findViewById(R.id.EditText_1));

			holder.Button_1 = ((Button) convertView
					.findViewById(R.id.Button_1));

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, Object> map = mList.get(position);
		// Rows are recycled, so these ids and tags are reset on every bind. The click handlers
		// find this row's ProgressBar with findViewById(position), or with
		// findViewWithTag(position + "progressbar2") for the reply block, and its EditText with
		// findViewWithTag(position + "edittext").
		holder.ProgressBar_id2.setId(position);
		holder.ProgressBar_id2.setTag(position + "progressbar2");
		holder.ProgressBar_id.setId(position);
		holder.EditText_1.setTag(position + "edittext");
		holder.Button_1.setId(position);

		// Boolean.valueOf on the text is true only for "true" in any case; any other text makes
		// this a reply row.
		if (Boolean.valueOf(map.get("node").toString())) {

			// This static field holds the tcName of the most recently bound node row. The reply
			// click handlers below compare against the teacher of their own review instead.
			BuplicParameter.tcName = mList.get(position).get("tcName")
					.toString();

			String pictrue = mList.get(position).get("crPhotoAddr").toString();

			if (pictrue != null && !pictrue.equals("")) {

				holder.gridview.setVisibility(View.VISIBLE);

				// Node rows split the picture string with Util.slpitImage, while reply rows split
				// it on "#".
				mAdapter = new PhotoWallAdapter(mContext,
						Util.slpitImage(pictrue), holder.gridview);

				holder.gridview.setAdapter(mAdapter);

				holder.gridview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The inner position is the index of the tapped picture in the
								// grid, not the list row. The viewer gets the whole unsplit
								// picture string plus that index, after the shared bitmap list is
								// cleared.
								BuplicParameter.bitmaps.clear();
								BuplicParameter.pictruesUrl = pictrue;
								BuplicParameter.ID = position;

								Util.Activity_start(mContext,
										Discuss_Image_ViewPager.class);

							}
						});

			} else {
				holder.gridview.setVisibility(View.GONE);
			}

			holder.RelativeLayout_1.setVisibility(View.VISIBLE);
			holder.RelativeLayout_2.setVisibility(View.GONE);

			// A voice review shows the play button in place of the text; a text review shows
			// crContent.
			if (Boolean.valueOf(mList.get(position).get("isHaveVoice")
					.toString())) {

				holder.TextView_pingjia.setVisibility(View.GONE);
				holder.ImageButton_id.setVisibility(View.VISIBLE);
			} else {
				holder.TextView_pingjia.setVisibility(View.VISIBLE);
				holder.TextView_pingjia.setText(""
						+ mList.get(position).get("crContent"));
				holder.ImageButton_id.setVisibility(View.GONE);
			}

			holder.TextView_time.setText(""
					+ map.get("crAddTime").toString());
			// Set whether or not the text view is shown, so a hidden view still holds crContent.
			holder.TextView_pingjia.setText(""
					+ map.get("crContent").toString());
			holder.TextView_username.setText(""
					+ map.get("tcName").toString());
			holder.ImageButton_id.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Found at click time by the id set during bind, because the holder may by
					// then belong to another row.
					final ProgressBar ProgressBar_id = (ProgressBar) mListView
							.findViewById(position);

					final String[] vioce;

					if (Boolean.valueOf(mList.get(position)
							.get("isHaveVoice").toString())) {

						// crVoiceAddr holds two parts split on "|", and only the second, the
						// remote path, is used. For "x|/voice/2/clip.mp3" the local file is
						// mp3Cache + "clip.mp3".
						vioce = mList.get(position).get("crVoiceAddr")
								.toString().split("\\|");

						if (vioce.length > 1 && vioce[1] != null && !vioce[1].toString().equals("")) {

							// mp3Path is a shared field, so this click also passes its own path
							// to handler case 1 with the message.
							final String clipPath = BuplicParameter.mp3Cache
									+ vioce[1].substring(vioce[1]
											.lastIndexOf("/") + 1);
							mp3Path = clipPath;
							File mp3 = new File(clipPath);
							// A clip already in the cache plays at once; otherwise the bar is
							// shown and the download runs on a new thread.
							if (mp3.exists()) {
								sendPlay(ProgressBar_id, clipPath);
							} else {

								ProgressBar_id.setVisibility(View.VISIBLE);

								new Thread(new Runnable() {

									@Override
									public void run() {

										File file = new File(
												BuplicParameter.mp3Cache);
										if (!file.exists()) {
											file.mkdirs();
										}

										try {
											// sendPlay then plays clipPath, so playback relies on
											// down_file saving into mp3Cache under the same file
											// name.
											Message_HomeWork_Frame_Adapter.down_file(vioce[1],
													BuplicParameter.mp3Cache);
											sendPlay(ProgressBar_id, clipPath);
										} catch (IOException e) {
											// On a download failure, case 2 hides the bar and
											// shows an error toast.
											sendFlag(2, ProgressBar_id);
											e.printStackTrace();
										}

									}
								}).start();

							}
						} else {
							// A voice row with no second part gets case 4, a toast only, and its
							// bar is not touched.
							sendFlag(4, ProgressBar_id);
						}

					}

				}
			});

			// Cleared first so a recycled row never keeps the badge of the row it showed before.
			holder.ImageView_score.setImageDrawable(null);
			if (mList.get(position).get("crScore") != null
					&& !mList.get(position).get("crScore").toString()
							.equals("")) {

				String score = mList.get(position).get("crScore").toString()
						.trim();

				// Maps the grade text to one of four badge drawables. Any other text leaves the
				// image empty.
				if (score.equals("不及格")) {
					holder.ImageView_score.setImageResource(R.drawable.score_1);

				} else if (score.equals("及格")) {

					holder.ImageView_score.setImageResource(R.drawable.score_2);

				} else if (score.equals("良")) {

					holder.ImageView_score.setImageResource(R.drawable.score_3);

				} else if (score.equals("优")) {

					holder.ImageView_score.setImageResource(R.drawable.score_4);

				}

			}

		}

		else {

			String pictrue = mList.get(position).get("crPhotoAddr").toString();

			if (pictrue != null && !pictrue.equals("")) {

				holder.gridview2.setVisibility(View.VISIBLE);

				// Reply pictures are split on "#"; "a.jpg#b.jpg" gives two grid cells.
				String[] pictrues = pictrue.split("#");

				mAdapter = new PhotoWallAdapter(mContext, pictrues,
						holder.gridview2);

				holder.gridview2.setAdapter(mAdapter);
				holder.gridview2
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								BuplicParameter.bitmaps.clear();
								BuplicParameter.pictruesUrl = pictrue;
								BuplicParameter.ID = position;

								Util.Activity_start(mContext,
										Discuss_Image_ViewPager.class);

							}
						});

			} else {
				holder.gridview2.setVisibility(View.GONE);
			}

			holder.RelativeLayout_1.setVisibility(View.GONE);
			holder.RelativeLayout_2.setVisibility(View.VISIBLE);

			if (Boolean.valueOf(mList.get(position).get("isHaveVoice")
					.toString())) {

				holder.TextView_pingjia2.setVisibility(View.GONE);
				holder.ImageButton_id2.setVisibility(View.VISIBLE);
			} else {
				holder.TextView_pingjia2.setVisibility(View.VISIBLE);
				holder.TextView_pingjia2.setText(""
						+ mList.get(position).get("crContent"));
				holder.ImageButton_id2.setVisibility(View.GONE);
			}

			// The teacher of the review this reply belongs to, the nearest node row above it.
			int review = position;
			while (!Boolean.valueOf(mList.get(review).get("node").toString())) review--;
			final String reviewTcName = mList.get(review).get("tcName").toString();

			// For tcName "A" and stuName "B" this gives "A回复B:", so home is 1 and endindex is 4.
			// The first span colours "A" (0 to 1) and the second, starting at home + 2 to skip the
			// two characters of "回复", colours "B" (3 to 4).
			final String username = mList.get(position).get("tcName")
					+ "回复" + mList.get(position).get("stuName")
					+ ":";

			SpannableStringBuilder builder = new SpannableStringBuilder(
					username);

			// Two span objects are needed because setting one span object a second time only moves
			// it to the new range.
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xff0000ff);
			ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(0xff0000ff);

			int home = username.toString().lastIndexOf("回复");
			int endindex = username.toString().lastIndexOf(":");

			builder.setSpan(blueSpan, 0, home, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(blueSpan1, home + 2, endindex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.TextView_username2.setText(builder);

			holder.TextView_time2.setText(""
					+ map.get("crAddTime").toString());
			holder.TextView_pingjia2.setText(""
					+ map.get("crContent").toString());

			// Tapping the reply area fills the shared reply fields and opens Discuss_Pop for
			// result 107, which the hosting Activity receives; mContext must therefore be an
			// Activity.
			holder.RelativeLayout_12.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					BuplicParameter.hhuifu_crId = mList.get(position)
							.get("crId").toString();

					System.out
							.println(" senderAccount: "
									+ mList.get(position).get("tcName")
											.toString() + " tcName:"
									+ BuplicParameter.tcName
									+ " receiverAccount:"
									+ mList.get(position).get("stuName")
											.toString());

					// When the row's teacher matches the teacher of its review, the reply goes
					// from the teacher side to the student. Otherwise the roles are swapped.
					// DiscussCotent is prefilled with "回复<receiver>:".
					if (mList.get(position).get("tcName").toString()
							.equals(reviewTcName)) {

						BuplicParameter.hhuifu_senderId = mList.get(position)
								.get("tcId").toString();
						BuplicParameter.hhuifu_receiverId = mList.get(position)
								.get("stuId").toString();

						BuplicParameter.hhuifu_senderAccount = mList.get(
								position).get("tcName").toString();
						BuplicParameter.hhuifu_receiverAccount = mList.get(
								position).get("stuName").toString();

						BuplicParameter.DiscussCotent = "回复"
								+ BuplicParameter.hhuifu_receiverAccount + ":";

					} else {

						BuplicParameter.hhuifu_senderId = mList.get(position)
								.get("stuId").toString();
						BuplicParameter.hhuifu_receiverId = mList.get(position)
								.get("tcId").toString();

						BuplicParameter.hhuifu_senderAccount = mList.get(
								position).get("stuName").toString();
						BuplicParameter.hhuifu_receiverAccount = mList.get(
								position).get("tcName").toString();

						BuplicParameter.DiscussCotent = "回复"
								+ BuplicParameter.hhuifu_receiverAccount + ":";

					}

					Intent intent = new Intent(mContext, Discuss_Pop.class);

					((Activity) mContext).startActivityForResult(intent, 107);

				}
			});

			// Tapping the reply text fills the same shared fields as the row tap but opens no
			// popup.
			holder.TextView_pingjia2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					BuplicParameter.hhuifu_crId = mList.get(position)
							.get("crId").toString();

					if (mList.get(position).get("tcName").toString()
							.equals(reviewTcName)) {

						BuplicParameter.hhuifu_senderId = mList.get(position)
								.get("tcId").toString();
						BuplicParameter.hhuifu_receiverId = mList.get(position)
								.get("stuId").toString();

						BuplicParameter.hhuifu_senderAccount = mList.get(
								position).get("tcName").toString();
						BuplicParameter.hhuifu_receiverAccount = mList.get(
								position).get("stuName").toString();

						BuplicParameter.DiscussCotent = "回复"
								+ BuplicParameter.hhuifu_receiverAccount + ":";

					} else {

						BuplicParameter.hhuifu_senderId = mList.get(position)
								.get("stuId").toString();
						BuplicParameter.hhuifu_receiverId = mList.get(position)
								.get("tcId").toString();

						BuplicParameter.hhuifu_senderAccount = mList.get(
								position).get("stuName").toString();
						BuplicParameter.hhuifu_receiverAccount = mList.get(
								position).get("tcName").toString();

						BuplicParameter.DiscussCotent = "回复"
								+ BuplicParameter.hhuifu_receiverAccount + ":";

					}

				}
			});

			holder.ImageButton_id2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Found by the tag set during bind, position + "progressbar2".
					final ProgressBar ProgressBar_id = (ProgressBar) mListView
							.findViewWithTag(position + "progressbar2");

					final String[] vioce;

					// Here the value is cast rather than parsed, so this path needs a Boolean
					// object stored under isHaveVoice, not a string.
					if ((Boolean) mList.get(position).get("isHaveVoice")) {

						vioce = mList.get(position).get("crVoiceAddr")
								.toString().split("\\|");
						if (vioce.length < 2) {
							sendFlag(4, ProgressBar_id);
							return;
						}
						// The shared mp3Path is set too, and clipPath keeps this click's own copy
						// for the worker thread.
						mp3Path = BuplicParameter.mp3Cache
								+ vioce[1].substring(vioce[1].lastIndexOf("/") + 1);
						final String clipPath = mp3Path;

						File mp3 = new File(mp3Path);
						if (mp3.exists()) {
							sendPlay(ProgressBar_id, clipPath);
						} else {

							ProgressBar_id.setVisibility(View.VISIBLE);

							new Thread(new Runnable() {
								@Override
								public void run() {

									File file = new File(
											BuplicParameter.mp3Cache);
									if (!file.exists()) {
										file.mkdirs();
									}

									try {
										Message_HomeWork_Frame_Adapter.down_file(vioce[1],
												BuplicParameter.mp3Cache);
										sendPlay(ProgressBar_id, clipPath);
									} catch (IOException e) {
										sendFlag(2, ProgressBar_id);
										e.printStackTrace();
									}

								}
							}).start();

						}
					}

				}
			});

		}

		// Only rows flagged isEnd show the reply editor, its button and the label; others hide all
		// four.
		if (Boolean.valueOf(mList.get(position).get("isEnd")
				.toString())) {

			holder.LinearLayout_edit.setVisibility(View.VISIBLE);
			holder.EditText_1.setVisibility(View.VISIBLE);
			holder.Button_1.setVisibility(View.VISIBLE);
			holder.TextView_11.setVisibility(View.VISIBLE);

		} else {

			holder.LinearLayout_edit.setVisibility(View.GONE);
			holder.EditText_1.setVisibility(View.GONE);
			holder.Button_1.setVisibility(View.GONE);
			holder.TextView_11.setVisibility(View.GONE);
		}

		holder.Button_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Found by the tag position + "edittext" set during bind.
				EditText et = (EditText) mListView.findViewWithTag(position
						+ "edittext");

				Toast.makeText(mContext, et.getText().toString(), 3000).show();

				// Text that is empty after trimming gets an error on the field and nothing is
				// sent.
				if (et.getText().toString().trim().equals("")) {

					et.setError("内容不能为空");
					et.requestFocus();

				} else {

					// The text is read here on the UI thread; the web service call runs off it. Its
					// result is posted to handler what 5 with arg1 0 or 1 and arg2 as the row position.
					final String content = et.getText().toString().trim();
					new Thread(new Runnable() {
						@Override
						public void run() {

							WSL_WebService wsl_WebService = new WSL_WebService();

							String crId = mList.get(position).get("crId")
									.toString();

							String tcId = mList.get(position).get("tcId")
									.toString();

							String tcName = mList.get(position).get("tcName").toString();

							String stuId = mList.get(position).get("stuId")
									.toString();

							String stuName = mList.get(position).get("stuName")
									.toString();

							String crTitle = mList.get(position)
									.get("crTitle").toString();
							
							String uId =mList.get(position).get("uId").toString();

							// The row's crId, uId and crTitle and the shared stuUID go with the
							// trimmed text; the call returns whether it succeeded.
							boolean isTrue = wsl_WebService.AddReplyClassReply(
									crId, 
									BuplicParameter.stuUID,
									uId,
									content, 
									false, 
									"", 
									"",
									false, 
									crTitle);

							
							  if (isTrue) { 
								  // On failure arg2 is 0, and case 1 in the handler only shows the
								  // toast, so the typed text stays in the editor.
								  Util.Handler_Present(handler,5, "发表成功！", 0, position);
							  } else { Util.Handler_Present(handler, 5, "发表失败！", 1, 0); }
							 

						}
					}).start();

				}

			}
		});

		return convertView;
	}

	/*
	 * 语音下载用
	 */
	String mp3Path;

	/**
	 * Created with no Looper argument during construction, so it runs on the constructing thread's
	 * looper; the UI calls in handleMessage need that to be the main thread.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Hides the row's ProgressBar passed in obj, then plays the path carried in the
			// message, or the shared mp3Path when none is carried.
			case 1:

				((ProgressBar) msg.obj).setVisibility(View.GONE);
				// A new player object is made for every play message.
				PlayVioce playVioce = new PlayVioce();
				String clip = msg.getData().getString("mp3Path");
				playVioce.start(0, clip != null ? clip : mp3Path, "", null, 0);

				break;

			case 2:

				((ProgressBar) msg.obj).setVisibility(View.GONE);
				Toast.makeText(mContext, "加载音频出错！", 3000).show();
				break;

			case 3:

				((ProgressBar) msg.obj).setVisibility(View.GONE);
				Toast.makeText(mContext, "加载音频出错！", 3000).show();
				break;

			// Case 4 only shows the toast, and leaves any bar passed in obj unchanged.
			case 4:

				Toast.makeText(mContext, "服务器语音UID丢失！", 3000).show();
				break;

			case 5:

				// arg1 0 marks success and arg2 carries the row position, used to find and clear
				// that row's editor.
				switch (Integer.valueOf(msg.arg1)) {

				case 0:

					EditText et = (EditText) mListView.findViewWithTag(msg.arg2
							+ "edittext");
					// The editor is null when its row has scrolled out of the list, and then only
					// the toast is shown.
					if (et != null) {
						et.setText("");
					}
					Toast.makeText(mContext, msg.obj.toString(), 3000).show();

					break;

				case 1:

					Toast.makeText(mContext, msg.obj.toString(), 3000).show();

					break;

				default:
					break;
				}

				break;

			}
		};

	};

	/**
	 * Uppercase SendFlag posts to the caller's mHandler; lowercase sendFlag below posts to this
	 * adapter's own handler.
	 */
	public void SendFlag(int flag, Object msg) {

		Message rMsg = mHandler.obtainMessage();

		rMsg.what = flag;
		rMsg.obj = msg;
		rMsg.sendToTarget();
	}

	/**
	 * Used from the download threads: the message is handled later on the handler's looper thread,
	 * where the bar can be hidden.
	 */
	public void sendFlag(int flag, Object msg) {

		Message rMsg = new Message();

		rMsg.what = flag;
		rMsg.obj = msg;
		handler.sendMessage(rMsg);

	}

	/**
	 * The path goes in the message data so case 1 plays the clip this click asked for, even if
	 * mp3Path has changed since.
	 */
	private void sendPlay(ProgressBar bar, String path) {
		Message rMsg = handler.obtainMessage(1, bar);
		rMsg.getData().putString("mp3Path", path);
		handler.sendMessage(rMsg);
	}

	/**
	 * Holds the views of both blocks and the editor of one row; getView binds each once when a row
	 * is inflated and reuses them while the row is recycled.
	 */
	public final class ViewHolder {

		public RelativeLayout RelativeLayout_1;

		public ImageView ImageView_1;

		public TextView TextView_username;

		public TextView TextView_time;

		public TextView TextView_pingjia;

		public GridView gridview;

		public ImageButton ImageButton_id;

		public ProgressBar ProgressBar_id;

		public ImageView ImageView_score;
		// -----------------2-----------------
		public RelativeLayout RelativeLayout_2;

		public ImageView ImageView_2;

		public TextView TextView_username2;

		public TextView TextView_time2;

		public TextView TextView_pingjia2;

		public GridView gridview2;

		public ImageButton ImageButton_id2;

		public ProgressBar ProgressBar_id2;

		public ImageView ImageView_score2;

		/**
		 * The tap area of the reply block, whose click opens the reply popup.
		 */
		public RelativeLayout RelativeLayout_12;

		public TextView TextView_11;

		/**
		 * The editor row that getView shows only when the row's isEnd is true.
		 */
		public LinearLayout LinearLayout_edit;

		public EditText EditText_1;

		public Button Button_1;
	}
}
