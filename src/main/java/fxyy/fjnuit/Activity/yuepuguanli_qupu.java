/*
 * Shows a catalogue screen: a left list of names (exam names, authors or types, chosen by
 * PublicParameters.button), an optional letter index for authors, and a grid of rows from
 * MyDataBaseAdapter for the selected name. getValues fills the left list and the grid for the
 * first name at creation. It runs on the main thread for modes 0 and 1, and for mode 2 on a worker
 * thread that hands back to handler. Picking another name goes through updateGridview, which runs
 * the matching query off the main thread via sampleObservable behind a progress dialog, then
 * rebuilds the grid with setContentStyle. The activity field data holds the list given to the
 * newest listview_mingzi_item, and sampleObservable reads names from it, so that adapter must
 * exist before any pick.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.ListViewAdater;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class yuepuguanli_qupu extends Activity {
    public static final String TAG = "yuepuguanli_qupu";
    /**
     * Grid of rows for the selected name; setContentStyle replaces its adapter on every load.
     */
    GridView contentListView;
    /**
     * Row count of the list passed to setContentStyle, taken before placeholders are added.
     */
    int countValues = 0;
    ViewHolder holder = null;
    Boolean refresh = true;
    /**
     * Letter index over author names; shown only in author mode (button 1).
     */
    ListView zimu;
    /**
     * Left list of names; a click reloads the grid only when the selected position actually
     * changes.
     */
    ListView mingcheng;
    listview_mingzi_item mingchengAdapter;
    TextView text_costar;
    /**
     * Backing list of the name list. The listview_mingzi_item constructor assigns it, and
     * sampleObservable reads it to turn a clicked position into a name.
     */
    private ArrayList<String> data;
    MyDataBaseAdapter myDataBaseAdapter = null;
    HashMap<String, Object> latter = new HashMap<String, Object>();
    ArrayList<HashMap<String, String>> ebook = new ArrayList<HashMap<String, String>>();
    /**
     * Rows for the current grid. The mode-2 worker thread in getValues writes it, as does onNext
     * on the main thread, and setContentStyle pads it in place.
     */
    List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
    boolean isdiyici = false;
    /**
     * Names shown in the left list; every loader reads element 0, so it must not be empty when a
     * load runs.
     */
    ArrayList<String> baocunArrayList = new ArrayList<String>();
    List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    /**
     * Holds the pending grid query; clear() is used rather than dispose() so it keeps accepting
     * new subscriptions afterwards.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Created lazily on the first query and reused for later ones.
     */
    ProgressDialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_yuepuguanli);
        isdiyici = false;
        PublicParameters.listviewadater = 0;
        myDataBaseAdapter = new MyDataBaseAdapter(this);
        contentListView = (GridView) findViewById(R.id.ListView_contentApps1);
        zimu = (ListView) findViewById(R.id.listview_zimu);
        mingcheng = (ListView) findViewById(R.id.listview_mingcheng);
        text_costar = (TextView) findViewById(R.id.text_costar);
        // Reset here; getValues sets it to the first name it loads.
        PublicParameters.authorname = "";
        PublicParameters.yi_hashkey = "yuepuguanli_qupu";
        // Hidden by default; getValues shows it again in author mode.
        zimu.setVisibility(View.GONE);
        // Must run after the views above are bound, since every branch touches them.
        getValues();
        mingcheng.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                // setSelectePositon returns false for the row already selected, so repeated taps
                // on it do not requery.
                if (mingchengAdapter.setSelectePositon(pos)) {
                    updateGridview(pos);
                }
            }
        });
    }
    /**
     * Shows the loading dialog on the calling thread and returns a deferred query for the name at
     * pos in data. The query runs only when subscribed, on the scheduler the subscriber picks.
     */
    Observable<List<HashMap<String, Object>>> sampleObservable(final int pos) {
        if (loadingDialog == null) {
            // API 21 and above get the Material light alert theme, older versions the Holo light
            // theme.
            if (Build.VERSION.SDK_INT >= 21) {
                loadingDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            }
            loadingDialog.setMessage("加载中...");
        }
        // Skips showing on a finishing activity; a dialog already visible is left as is.
        if (!loadingDialog.isShowing()&& !yuepuguanli_qupu.this.isFinishing() ) {
                loadingDialog.show();
        }
        // Name and current rows are read here, on the caller's thread, so the deferred block
        // touches neither data nor the gridItems field.
        final String name = data.get(pos).toString();
        final List<HashMap<String, Object>> current = gridItems;
        return Observable.defer(new Callable<Observable<List<HashMap<String, Object>>>>() {
            @Override
            public Observable<List<HashMap<String, Object>>> call() throws Exception {
                PublicParameters.authorname = name;
                List<HashMap<String, Object>> result = current;
                // button picks the query: 0 by exam name, 1 by author, 2 by type. Any other value
                // leaves gridItems as it was and emits that.
                if (PublicParameters.button == 0) {
                    result = myDataBaseAdapter.setExamGetOrganId(name, PublicParameters.music_cate);
                } else if (PublicParameters.button == 1) {
                    result = myDataBaseAdapter.setAuthorgetOrganId(name, PublicParameters.music_cate);
                    PublicParameters.authorname = name;
                } else if (PublicParameters.button == 2) {
                    // This fixed type name selects a query without a name argument and sets the
                    // peixunjigou flag; every other type queries by name.
                    if (name.equals("培训机构教材")) {
                        PublicParameters.peixunjigou = true;
                        result = myDataBaseAdapter.setTechGetOrganId(PublicParameters.music_cate);
                        // The shared id list is rebuilt from scratch with one Organization_id per
                        // returned row. A row without that key throws at toString, which defer
                        // delivers to onError.
                        PublicParameters.peixunjigou_Organization_id.clear();
                        for (int i = 0; i < result.size(); i++) {
                            PublicParameters.peixunjigou_Organization_id.add(result.get(i).get("Organization_id").toString());
                        }
                    } else {
                        PublicParameters.peixunjigou = false;
                        result = myDataBaseAdapter.setTypeGetOrganId(name, PublicParameters.music_cate);
                    }
                }
                return Observable.just(result);

            }});
    }
    public void updateGridview(final int pos) {
           // Each call starts a fresh subscription. Results land on the main thread, where gridItems
           // is replaced and the grid rebuilt.
           disposable.clear();
           ResourceObserver<List<HashMap<String, Object>>> ro = sampleObservable(pos).subscribeOn(Schedulers
                   .newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceObserver<List<HashMap<String, Object>>>() {
               @Override
               public void onComplete() {
                   ELFLog.i(TAG,"onCompleted");
               }
               @Override
               public void onError(Throwable error) {
                   // On error the dialog closes and the grid keeps its previous rows.
                   if (loadingDialog != null && loadingDialog.isShowing()) {
                       loadingDialog.dismiss();
                   }
                   ELFLog.e(TAG,error.toString());
               }
               @Override
               public void onNext(List<HashMap<String, Object>> results) {
                   if (loadingDialog != null && loadingDialog.isShowing()) {
                       loadingDialog.dismiss();
                   }
                   gridItems = results;
                   setContentStyle(results);
               }
           });
           disposable.add(ro);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the pending query and dialog here stops a result from arriving, and a dialog
        // from staying up, while the activity is not visible.
        cancelPendingLoad();
    }

    /**
     * Shared by onStop and the letter index; both need any in-flight query discarded before
     * gridItems changes elsewhere.
     */
    private void cancelPendingLoad() {
        disposable.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setContentStyle(List<HashMap<String, Object>> values) {
        synchronized (gridItems) {
            // values is extended in place, and every caller here passes gridItems itself. So gridItems
            // also gains the placeholder maps, which carry only OrganizationName.
            countValues = values.size();
            // pad the grid with placeholder cells
            if (gridItems.size() < 16) {
                // Fewer than 16 rows are filled up to exactly 16: 10 rows get 6 placeholders (i
                // runs 1 to 6), and an empty list gets 16.
                for (int i = 1; countValues + i <= 16; i++) {
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    item.put("OrganizationName", "##");
                    values.add(item);
                }
            } else {
                // Because values is gridItems, each add changes the size this condition reads, so
                // the count rounds up to a multiple of four. With 18 rows, i=0 sees remainder 2
                // and adds (19); i=1 sees remainder 3 and adds (20); i=2 sees 0 and stops. 17 also
                // ends at 20, while 16 or 20 add none.
                for (int i = 0; i < gridItems.size() % 4; i++) {
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    item.put("OrganizationName", "##");
                    values.add(item);
                }
            }
            // A new adapter is built on each call instead of notifying the old one.
            contentListView.setAdapter(new ListViewAdater(this, values));
        }
    }
    /**
     * Marks row 0 as selected; if row 0 already is, nothing is redrawn.
     */
    public void ListviwSetselectPostion() {
        mingchengAdapter.setSelectePositon(0);
    }
    /**
     * Copies the chosen row's id, level and name into PublicParameters and global, builds the
     * score path, and opens clst only if that file exists.
     */
    public void tiaozhuang(Class<?> clst, int pos,
                           List<HashMap<String, Object>> mData) {

        // musicnameid must be an integer string, or Integer.valueOf throws; any of the keys read
        // below that is absent from the row throws a NullPointerException at toString.
        PublicParameters.musicid = Integer.valueOf(mData.get(pos).get("musicnameid").toString());
        PublicParameters.museiclevel = mData.get(pos).get("musiclevel").toString();
        PublicParameters.isTask2Exam = -1;
        global.ishome = 0;
        global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务
        global.getyuepuname = mData.get(pos).get("musicname").toString();
        global.music_id = mData.get(pos).get("musicnameid").toString();
        // The path is external storage, then the row's fiveaddress, then its musicname, then
        // qupu.en; fiveaddress a and name b give <storage>/a/b/qupu.en.
        global.lujing = Environment.getExternalStorageDirectory().getPath()
                + "/" + mData.get(pos).get("fiveaddress").toString() + "/"
                + global.getyuepuname + "/" + "qupu.en";
        File file = new File(global.lujing);
        if (file.exists()) {
            global.shuji_id = 0;
            Intent itIntent = new Intent(yuepuguanli_qupu.this, clst);
            itIntent.putExtra("musicid", mData.get(pos).get("musicnameid").toString());
            startActivity(itIntent);
            // The back counters are reset only when an activity is actually started.
            PublicParameters.back_values = 0;
            PublicParameters.back_values1 = 0;
        } else {
            // When the file is absent the globals set above stay changed, but nothing is started.
            ELFLog.w(TAG,global.lujing + "not exist");
            Toast.makeText(yuepuguanli_qupu.this, R.string.qupu_diushi, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fills the left list and the grid for the first name of the current mode; a button value
     * other than 0, 1 or 2 loads nothing.
     */
    public void getValues() {
        if (PublicParameters.button == 2) {
            text_costar.setVisibility(View.VISIBLE);
            zimu.setVisibility(View.GONE);
            PublicParameters.button = 2;
            // Mode 2 queries on a plain worker thread, using a database it opens and closes
            // itself, and must not touch views there; setflag hands the view work to handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SQLiteDatabase sqlbase = MyDataBaseAdapter.open();
                    baocunArrayList = myDataBaseAdapter.getMusicArrayList(PublicParameters.music_cate, sqlbase);
                    // An empty type list makes get(0) throw on this worker thread before setflag
                    // is ever reached.
                    gridItems = myDataBaseAdapter.setTypeGetOrganId((baocunArrayList.get(0)).toString(), PublicParameters.music_cate, sqlbase);
                    PublicParameters.authorname = baocunArrayList.get(0).toString();
                    sqlbase.close();
                    setflag(1);
                }
            }).start();
        } else if (PublicParameters.button == 1) {
            text_costar.setVisibility(View.GONE);
            zimu.setVisibility(View.VISIBLE);
            PublicParameters.button = 1;
            // Author mode also fills the letter index from getAuthorLatter.
            zimu.setAdapter(new latter_item(this, myDataBaseAdapter.getAuthorLatter(PublicParameters.music_cate)));
            baocunArrayList = myDataBaseAdapter.getAuthor(PublicParameters.music_cate);
            mingchengAdapter = new listview_mingzi_item(this, baocunArrayList);
            mingcheng.setAdapter(mingchengAdapter);
            // Row 0 is highlighted to match the grid loaded below for element 0.
            ListviwSetselectPostion();
            // Unlike mode 2, this runs on the main thread and needs a non-empty author list.
            gridItems = myDataBaseAdapter.setAuthorgetOrganId((baocunArrayList.get(0)).toString(), PublicParameters.music_cate);
            PublicParameters.authorname = baocunArrayList.get(0).toString();
            setContentStyle(gridItems);
        } else if (PublicParameters.button == 0) {
            text_costar.setVisibility(View.VISIBLE);
            zimu.setVisibility(View.GONE);
            PublicParameters.button = 0;
            // Exam mode follows the same steps as author mode, without the letter index.
            baocunArrayList = myDataBaseAdapter.getExamName(PublicParameters.music_cate);
            mingchengAdapter = new listview_mingzi_item(this, baocunArrayList);
            mingcheng.setAdapter(mingchengAdapter);
            ListviwSetselectPostion();
            gridItems = myDataBaseAdapter.setExamGetOrganId((baocunArrayList.get(0)).toString(), PublicParameters.music_cate);
            PublicParameters.authorname = baocunArrayList.get(0).toString();
            setContentStyle(gridItems);
        }
    }

    /**
     * Posts flag to handler, so the work after a background load runs on the thread handler
     * belongs to.
     */
    public void setflag(int flag) {
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }
    /**
     * Built while the activity is constructed, so it is bound to the main looper; cases 1 and 2 do
     * the same view setup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mingchengAdapter = new listview_mingzi_item(yuepuguanli_qupu.this, baocunArrayList);
                    mingcheng.setAdapter(mingchengAdapter);
                    ListviwSetselectPostion();
                    setContentStyle(gridItems);
                    // Divider height 0 is set only on this path, not in the main-thread branches
                    // of getValues.
                    mingcheng.setDividerHeight(0);
                    // Row 0 is already selected by the first call, so this call and the next find
                    // no change and redraw nothing.
                    ListviwSetselectPostion();
                    mingchengAdapter.setSelectePositon(0);
                    break;
                case 2:
                    mingchengAdapter = new listview_mingzi_item(yuepuguanli_qupu.this, baocunArrayList);
                    mingcheng.setAdapter(mingchengAdapter);
                    ListviwSetselectPostion();
                    setContentStyle(gridItems);
                    mingcheng.setDividerHeight(0);
                    ListviwSetselectPostion();
                    mingchengAdapter.setSelectePositon(0);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Adapter for the left name list; it tracks one selected position and draws that row with the
     * pressed background.
     */
    public class listview_mingzi_item extends BaseAdapter {
        TextView textView;
        int values = 0;
        int buttonlayout;
        /**
         * -1 means nothing selected, so the first setSelectePositon(0) reports a change and
         * highlights row 0.
         */
        int savePositon = -1;
        ViewHolder holder = null;
        private LayoutInflater mInflater;
        Context context1;

        public listview_mingzi_item(Context context, ArrayList<String> list) {
            this.mInflater = LayoutInflater.from(context);
            // This writes the activity's data field, not a field of the adapter, so getCount,
            // getView and sampleObservable all read the list given to the newest instance.
            data = list;
            this.context1 = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Returns true and redraws only when pos differs from the stored selection.
         */
        public boolean setSelectePositon(int pos) {
            boolean rel = false;
            if (savePositon != pos) {
                savePositon = pos;
                notifyDataSetChanged();
                rel = true;
            }
            return rel;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.listview_mingzi_item,
                        null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.text_letter);
                // Text style follows music_cate: 1 and 2 pick their styles and other values keep
                // the layout's style, applied only when a row view is first inflated.
                if (PublicParameters.music_cate.equals("1")) {
                    // API 23 added setTextAppearance(int); older versions need the form that takes
                    // a context.
                    if (Build.VERSION.SDK_INT >= 23) {
                        holder.textView.setTextAppearance(R.style.GQTextViewStyle);
                    } else {
                        holder.textView.setTextAppearance(context1, R.style.GQTextViewStyle);
                    }
                } else if (PublicParameters.music_cate.equals("2")) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        holder.textView.setTextAppearance(R.style.DZTextViewStyle);
                    } else {
                        holder.textView.setTextAppearance(context1, R.style.DZTextViewStyle);
                    }
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            textView = holder.textView;
            // Both branches set all three states because recycled views keep the previous row's
            // state.
            if (savePositon == position) {
                textView.setSelected(true);
                textView.setPressed(true);
                textView.setBackgroundResource(R.drawable.yuepuguali_lanmu_press);
            } else {
                textView.setSelected(false);
                textView.setPressed(false);
                textView.setBackgroundResource(R.drawable.yuepuguali_lanmu_nopress);
            }
            holder.textView.setText("" + data.get(position).toString());
            return convertView;
        }

        public final class ViewHolder {
            public TextView textView;
        }
    }
    /**
     * Holder for listViewAdapter rows: a checkbox, the name text and three action texts.
     */
    public final class ViewHolder {
        public CheckBox checkBox;
        public TextView textView, TextView_yanchang1, TextView_yanchang2,
                TextView_yanchang3;
        public LinearLayout LinearLayout_yanchang;
    }

    /**
     * Adapter for score rows with a per-row checked flag and three actions; every flag starts true
     * and lives only in booleans.
     */
    public class listViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public ArrayList<Boolean> booleans;
        List<HashMap<String, Object>> mData;
        private Context activity;

        public listViewAdapter(Context context,
                               List<HashMap<String, Object>> dadta) {
            this.mInflater = LayoutInflater.from(context);
            booleans = new ArrayList<Boolean>(dadta.size());
            mData = dadta;
            activity = context;
            for (int i = 0; i < dadta.size(); i++) {
                booleans.add(i, true);
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row map.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.yuepuguanli_update_listview_item, null);

                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.CheckBox_updadteitem);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.TextView_listview);
                holder.LinearLayout_yanchang = (LinearLayout) convertView
                        .findViewById(R.id.LinearLayout_yanchang);
                holder.TextView_yanchang1 = (TextView) convertView
                        .findViewById(R.id.TextView_yanchang1);
                holder.TextView_yanchang2 = (TextView) convertView
                        .findViewById(R.id.TextView_yanchang2);
                holder.TextView_yanchang3 = (TextView) convertView
                        .findViewById(R.id.TextView_yanchang3);
                holder.textView.setMovementMethod(ScrollingMovementMethod
                        .getInstance());
                holder.textView.getPaint().setFakeBoldText(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (PublicParameters.isCJsend) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            holder.textView.setText(""
                    + mData.get(position).get("musicname").toString());
            holder.checkBox.setId(position);
            holder.checkBox.setChecked(booleans.get(position));
            holder.checkBox.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unchecking writes false through updateMusicFalseToTrueMusicName_isPeiXun and
                    // calls getUser_getMusicID_toDelete for the user; checking writes true and
                    // calls getUser_getMusicID.
                    if (booleans.get(position) == true) {
                        booleans.set(position, false);
                        holder.checkBox.setChecked(booleans.get(position));
                        myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(), String.valueOf(false));
                        myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid, mData.get(position)
                                .get("musicnameid").toString());
                    } else if (booleans.get(position) == false) {
                        booleans.set(position, true);
                        holder.checkBox.setChecked(booleans.get(position));

                        myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(), String.valueOf(true));
                        myDataBaseAdapter.getUser_getMusicID(PublicParameters.userid, mData.get(position).get("musicnameid").toString());
                    }
                    // Redraws the rows so each checkbox shows its flag again.
                    notifyDataSetChanged();
                }
            });
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With isCJsend set, a tap records this row into PublicParameters, finishes
                    // the activity and clears the flag; otherwise it toggles the row exactly as
                    // the checkbox does.
                    if (PublicParameters.isCJsend) {
                        PublicParameters.yuepuguanlimulu_to_zhuxianrenwu = 1;
                        PublicParameters.museiclevel = mData.get(position).get("musiclevel").toString();
                        PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
                        PublicParameters.isTask2Exam = -1;
                        PublicParameters.musicid = Integer.valueOf(mData
                                .get(position).get("musicnameid").toString());
                        PublicParameters.musicname = mData.get(position)
                                .get("musicname").toString();
                        finish();
                        PublicParameters.isCJsend = false;
                    } else {
                        if (booleans.get(position) == true) {
                            booleans.set(position, false);
                            holder.checkBox.setChecked(booleans.get(position));
                            myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(), String.valueOf(false));
                            myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid, mData.get(position)
                                    .get("musicnameid").toString());
                        } else if (booleans.get(position) == false) {
                            booleans.set(position, true);
                            holder.checkBox.setChecked(booleans.get(position));

                            myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(), String.valueOf(true));
                            myDataBaseAdapter.getUser_getMusicID(PublicParameters.userid, mData.get(position).get("musicnameid").toString());
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            holder.textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.textView.requestFocus();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            // moshi picks the mode for the next screen: 2 opens chakanyuepu, 1 and 0 open
            // LoadingActivity; tiaozhuang reads the same row.
            holder.TextView_yanchang1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PublicParameters.moshi = 2;
                    tiaozhuang(chakanyuepu.class, position, mData);
                }
            });
            holder.TextView_yanchang2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PublicParameters.moshi = 1;
                    tiaozhuang(LoadingActivity.class, position,
                            mData);
                }
            });
            holder.TextView_yanchang3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PublicParameters.moshi = 0;
                    tiaozhuang(LoadingActivity.class, position,
                            mData);
                }
            });
            return convertView;
        }
    }
    /**
     * Adapter for the author letter index; tapping a letter reloads the name list and the grid for
     * its first author, all on the main thread.
     */
    public class latter_item extends BaseAdapter {
        int values = 0;
        int buttonlayout;
        ViewHolder holder = null;
        private LayoutInflater mInflater;
        /**
         * Its own list, unlike listview_mingzi_item, so it leaves the activity's data field alone.
         */
        private ArrayList<String> data;
        Context context1;

        public latter_item(Context context, ArrayList<String> list) {
            this.mInflater = LayoutInflater.from(context);
            data = list;
            this.context1 = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.letter_item, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.text_letter);
                if (PublicParameters.music_cate.equals("1")) {
                    // Always uses the form of setTextAppearance that takes a context, whatever the
                    // API level.
                    holder.textView.setTextAppearance(context1, R.style.GQTextViewStyle);
                } else if (PublicParameters.music_cate.equals("2")) {
                    holder.textView.setTextAppearance(context1, R.style.DZTextViewStyle);
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView
                    .setText("" + data.get(position).toString());
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "#" restores the full author list, any other letter filters it (that
                    // filtered list must not be empty); the grid is reloaded for the first of them.
                    if (data.get(position).toString().equals("#")) {
                        baocunArrayList = myDataBaseAdapter.getAuthor(PublicParameters.music_cate);
                    } else {
                        baocunArrayList = myDataBaseAdapter.setLattergetAuthor(data.get(position), PublicParameters.music_cate);
                    }
                    mingchengAdapter = new listview_mingzi_item(yuepuguanli_qupu.this, baocunArrayList);
                    mingcheng.setAdapter(mingchengAdapter);
                    // A fresh adapter starts with nothing selected, so this highlights row 0.
                    ListviwSetselectPostion();
                    // A query started from the old list could otherwise finish after this and
                    // replace the grid with the previous author's rows.
                    cancelPendingLoad();
                    gridItems = myDataBaseAdapter.setAuthorgetOrganId((baocunArrayList.get(0)).toString(), PublicParameters.music_cate);
                    PublicParameters.authorname = baocunArrayList.get(0).toString();
                    setContentStyle(gridItems);
                }
            });
            return convertView;
        }

        public final class ViewHolder {
            public TextView textView;
        }
    }
}
