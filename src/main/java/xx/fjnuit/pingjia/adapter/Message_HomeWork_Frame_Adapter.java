/*
 * Binds each map in a list to a homework feedback row: teacher name, time, optional text, an
 * optional voice button and an optional photo grid. Tapping the voice button takes the second
 * "|"-separated part of crVoiceAddr, plays the matching file from BuplicParameter.mp3Cache if it
 * is there, and otherwise downloads it on a new thread with down_file. The download thread reports
 * back only through messages to the inner handler, which hides the row's progress bar and plays
 * the file or shows an error. Tapping a photo stores the photo string and index in BuplicParameter
 * statics before starting the pager activity.
 */
package xx.fjnuit.pingjia.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.pingjia.Global.PlayVioce;
import xx.fjnuit.pingjia.frame.BuplicParameter;
import xx.fjnuit.pingjia.frame.Discuss_Image_ViewPager;
import pingjia.feixiang.wsl.activity.Util;

public class Message_HomeWork_Frame_Adapter extends BaseAdapter {

    private LayoutInflater mInflater;

    Context mContext;
    /**
     * Rows are read by position with the keys tcName, crCreateDate, isHaveVoice, crContent,
     * crVoiceAddr and crPhotoAddr; getView calls toString on each, so every row needs all of them.
     */
    ArrayList<HashMap<String, Object>> mList;
    /**
     * Holds whichever row getView bound last; the click listeners capture position, not this
     * field.
     */
    ViewHolder holder = null;
    PhotoWallAdapter mAdapter = null;

    /**
     * Set by each voice tap, so it holds the last chosen path; the handler uses it only when a
     * code 1 message carries no path.
     */
    String mp3Path;
    ListView mListView;

    Handler mHandler;

    public Message_HomeWork_Frame_Adapter(ArrayList<HashMap<String, Object>> mList, Context context, ListView listView, Handler handler) {
        mInflater = LayoutInflater.from(context);
        this.mList = new ArrayList<HashMap<String, Object>>();
        // The caller's list object is kept itself, so later changes the caller makes to it are
        // what getCount and getView see.
        this.mList = mList;
        mContext = context;
        mHandler = handler;
        mListView = listView;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.message_list_homework_frame_item, null);
            holder.ImageView_mframe_homework = (ImageView) convertView.findViewById(R.id.ImageView_mframe_homework);
            holder.TextView_mframe_username = (TextView) convertView.findViewById(R.id.TextView_mframe_username_homework);
            holder.TextView_mframe_time = (TextView) convertView.findViewById(R.id.TextView_mframe_time_homework);
            holder.TextView_mframe_pingjia = (TextView) convertView.findViewById(R.id.TextView_mframe_pingjia_homework);
            holder.ImageButton_mframe_id = (ImageButton) convertView.findViewById(R.id.ImageButton_mframe_id_homework);
            holder.ProgressBar_mframe_id = (ProgressBar) convertView.findViewById(R.id.ProgressBar_mframe_id_homework);

            holder.mframe_gridview = (MyGridView) convertView.findViewById(R.id.mframe_gridview_homework);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bar's id becomes the row position, so the click listener can find this row's bar
        // later with mListView.findViewById(position).
        holder.ProgressBar_mframe_id.setId(position);// Progressbar
        // 老师姓名
        holder.TextView_mframe_username.setText(""
                + mList.get(position).get("tcName").toString());
        // 时间
        holder.TextView_mframe_time.setText(""
                + mList.get(position).get("crCreateDate").toString());

        // Boolean.valueOf gives true only for the text "true" in any case; any other value hides
        // the voice button and bar.
        final boolean isHaveVoice = Boolean.valueOf(mList.get(position).get("isHaveVoice").toString());

        final String pingjia = mList.get(position).get("crContent").toString();

        if (isHaveVoice) {
            holder.ImageButton_mframe_id.setVisibility(View.VISIBLE);
            holder.ImageButton_mframe_id
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(mContext, "播放语音", 3000).show();
                            final ProgressBar ProgressBar_id = (ProgressBar) mListView.findViewById(position);
                            // The flag is read again from the list at tap time, so the tap follows
                            // the current data rather than the value seen when the row was bound.
                            if (Boolean.valueOf(mList.get(position).get("isHaveVoice").toString())) {
                                final String[] vioce = mList.get(position).get("crVoiceAddr").toString().split("\\|");
                                // A voice address needs at least two parts with a non-empty second
                                // part; anything else sends code 4.
                                if (vioce.length > 1 && vioce[1] != null
                                        && !vioce[1].toString().equals("")) {

                                    // The cache file is named after the text following the last
                                    // slash, e.g. "x|dir/a.mp3" gives mp3Cache + "a.mp3", the same
                                    // name down_file finally writes.
                                    final String path = BuplicParameter.mp3Cache
                                            + vioce[1].substring(vioce[1]
                                            .lastIndexOf("/") + 1);
                                    mp3Path = path;
                                    File mp3 = new File(path);
                                    if (mp3.exists())// 存在
                                    {
                                        // A cached file still goes through the handler, so
                                        // playback starts from the message queue just as it does
                                        // after a download.
                                        sendPlay(path, ProgressBar_id);
                                    } else {
                                        ProgressBar_id.setVisibility(View.VISIBLE);

                                        new Thread(new Runnable() {
                                            public void run() {
                                                // The cache directory is made first because the file
                                                // stream in down_file cannot create missing
                                                // directories.
                                                File file = new File(
                                                        BuplicParameter.mp3Cache);
                                                if (!file.exists()) {
                                                    file.mkdirs();
                                                }
                                                try {
                                                    down_file(vioce[1],
                                                            BuplicParameter.mp3Cache);
                                                    sendPlay(path, ProgressBar_id);
                                                } catch (IOException e) {
                                                    // Download failures send code 2, which hides the bar
                                                    // and shows a load error toast.
                                                    sendFlag(2, ProgressBar_id);
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();

                                    }
                                } else {
                                    sendFlag(4, ProgressBar_id);
                                }
                            }
                        }
                    });
        } else {
            holder.ImageButton_mframe_id.setVisibility(View.GONE);
            holder.ProgressBar_mframe_id.setVisibility(View.GONE);
        }

        // Empty feedback text hides the text view so no blank line is left in the row.
        if (pingjia.equals("") || pingjia == null) {
            holder.TextView_mframe_pingjia.setVisibility(View.GONE);
        } else {
            holder.TextView_mframe_pingjia.setVisibility(View.VISIBLE);
            holder.TextView_mframe_pingjia.setText("" + pingjia);
        }

        final String pictrue = mList.get(position).get("crPhotoAddr").toString();

        System.out.println(position + "=============:" + pictrue);
        if (pictrue == null || pictrue.equals("")) {
            holder.mframe_gridview.setVisibility(View.GONE);
        } else {
            holder.mframe_gridview.setVisibility(View.VISIBLE);

            // A new grid adapter is built on every bind, so a recycled row's grid shows only this
            // row's photos.
            mAdapter = new PhotoWallAdapter(mContext,
                    Util.slpitImage(pictrue), holder.mframe_gridview);
            holder.mframe_gridview.setAdapter(mAdapter);

            holder.mframe_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The old bitmaps are cleared before the new photo string is stored, so the
                    // pager does not show images from an earlier row.
                    BuplicParameter.bitmaps.clear();
                    BuplicParameter.pictruesUrl = pictrue;
                    BuplicParameter.ID = position;
                    Util.Activity_start(mContext, Discuss_Image_ViewPager.class);
                }
            });
        }

        return convertView;
    }

    // 发送消息到外部Handler
    public void SendFlag(int flag, Object object) {
        Message msg = mHandler.obtainMessage();
        msg.what = flag;
        msg.obj = object;
        msg.sendToTarget();
    }

    // 发送消息到本类Handler
    public void sendFlag(int flag, Object object) {
        Message msg = new Message();
        msg.what = flag;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    private void sendPlay(String path, ProgressBar bar) {
        // The path goes into the message bundle because a later tap may overwrite mp3Path before
        // this message is handled.
        Message msg = handler.obtainMessage(1, bar);
        msg.getData().putString("path", path);
        handler.sendMessage(msg);
    }

    /**
     * Created without a Looper, this handler runs on the thread that built the adapter. Codes: 1
     * hides the bar and plays the path carried in the message, or mp3Path as it is when the
     * message is handled if none is carried. 2 and 3 hide the bar
     * and report an error. 4 reports a missing voice id. 5 shows the text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ProgressBar progressBar = (ProgressBar) msg.obj;
                    progressBar.setVisibility(View.GONE);

                    PlayVioce PlayVioce = new PlayVioce();
                    String path = msg.getData().getString("path");
                    // The player is given the bundle path when there is one and mp3Path only as
                    // the fallback.
                    PlayVioce.start(0, path != null ? path : mp3Path, "", null, 0);
                    break;
                case 2:
                    ((ProgressBar) msg.obj).setVisibility(View.GONE);
                    Toast.makeText(mContext, "加载音频出错！", 3000).show();
                    break;
                case 3:
                    ((ProgressBar) msg.obj).setVisibility(View.GONE);
                    Toast.makeText(mContext, "加载音频出错！", 3000).show();
                    break;
                case 4:
                    Toast.makeText(mContext, "服务器语音UID丢失！", 3000).show();
                    break;
                case 5:
                    // arg1 0 clears the EditText tagged arg2 + "EditText" and then shows the text;
                    // arg1 1 only shows the text.
                    switch (Integer.valueOf(msg.arg1)) {
                        case 0:
                            EditText editText = (EditText) mListView.findViewWithTag(msg.arg2+"EditText");
                            editText.setText("");

                            Toast.makeText(mContext, msg.obj.toString(), 3000).show();
                            break;
                        case 1:
                            Toast.makeText(mContext, msg.obj.toString(), 3000).show();
                            break;
                    }
            }
        }
    };

    // 下载文件 (the other message adapters save their voices here too)
    public static void down_file(String url, String path) throws IOException {
        // 获取文件名
        String filename = url.substring(url.lastIndexOf("/") + 1);

        // Opens a plain URLConnection and reads the whole response body as the file content.
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        if (is == null) {
            throw new RuntimeException("stream is null");
        }

        // Bytes go to a ".tmp" file first, so the existence check in the click listener never
        // finds a file that is still being written.
        File file = new File(path, filename + ".tmp");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
        } catch (IOException e) {
            is.close();
            throw e;
        }

        // The body is copied in 1024-byte chunks until read returns -1.
        byte buf[] = new byte[1024];
        int numread;
        try {
            while ((numread = is.read(buf)) != -1) {
                fos.write(buf, 0, numread);
            }
        } catch (IOException e) {
            // a partial download must not stay in the cache, where the next tap would play it
            try {
                fos.close();
                file.delete();
            } finally {
                is.close();
            }
            throw e;
        }
        // The output is closed before the rename so every byte is written before the file takes
        // its final name.
        fos.close();

        // A failure closing the input is only logged, since by then the temporary file is
        // complete.
        try {
            is.close();
        } catch (Exception ex) {
            Log.e("tag", "error: " + ex.getMessage(), ex);
        }
        // Example: a URL ending "/a.mp3" is written as "a.mp3.tmp" and renamed to "a.mp3". If the
        // rename fails, the temporary file is deleted and an IOException is thrown, which the
        // click thread turns into code 2.
        if (!file.renameTo(new File(path, filename))) {
            file.delete();
            throw new IOException("rename failed");
        }
    }

    /**
     * The row's views are found once per inflated row and kept as its tag, so a recycled row
     * reuses them without looking them up again.
     */
    public final class ViewHolder {
        ImageView ImageView_mframe_homework;
        TextView TextView_mframe_username; // 老师姓名
        TextView TextView_mframe_time; // 时间
        TextView TextView_mframe_pingjia; // 评价内容
        ImageButton ImageButton_mframe_id; // 音频
        ProgressBar ProgressBar_mframe_id; // 正在加载
        MyGridView mframe_gridview; // 存放图片
    }
}
