/*
 * Shows a two-pane browser over the local database: a name column (mingcheng) listing exam names,
 * authors or types, an optional letter index (zimu) that narrows the authors, and a grid
 * (contentListView) of the pieces under the highlighted name. getValues picks the first list from
 * PublicParameters.button and loads it either on a worker thread that reports back through
 * handler, or directly on the main thread for authors. Tapping another name goes through
 * listview_mingzi_item.setSelectePositon and then updateGridview, which runs the matching query on
 * an RxJava thread and passes the rows to setContentStyle for padding and display. State is shared
 * with other screens through the static fields of PublicParameters and global, and tiaozhuang
 * opens a piece only if its file exists on external storage.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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

@SuppressWarnings("deprecation")
public class yuepuguanli_kaoji extends Activity {
    static final String TAG = "yuepuguanli_kaoji";
    GridView contentListView;
    /**
     * Row count of the list last passed to setContentStyle, taken before any placeholders are
     * added.
     */
    int countValues = 0;
    ListView zimu, mingcheng;
    //listview_mingzi适配器
    listview_mingzi_item mingchengAdapter;

    /**
     * True while the training-material entry of the type list (button 2) is the loaded one.
     */
    boolean peixun = false;
    /**
     * Shared by listViewAdapter.getView, which points it at whichever row it is binding at that
     * moment.
     */
    ViewHolder holder = null;
    Boolean refresh = true;
    MyDataBaseAdapter myDataBaseAdapter = null;
    HashMap<String, Object> latter = new HashMap<String, Object>();
    ArrayList<HashMap<String, String>> ebook = new ArrayList<HashMap<String, String>>();
    /**
     * Rows shown in the grid; each load replaces it, and setContentStyle then grows it in place
     * with placeholder rows.
     */
    List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();

    TextView text_costar;

    /**
     * Name list of the most recently built listview_mingzi_item, set by its constructor;
     * sampleObservable reads it to turn a tapped position into a name.
     */
    private ArrayList<String> data;
    boolean isdiyici = false;
    /**
     * Names for the name column, taken from getExamName, getAuthor or setLattergetAuthor depending
     * on the mode and the letter picked.
     */
    ArrayList<String> baocunArrayList = new ArrayList<String>();
    /**
     * Built lazily by sampleObservable; dismissed on a result, on an error and in onStop.
     */
    ProgressDialog loadingDialog;
    List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    /**
     * Holds the one grid load in flight; cleared before each new load and in onStop so a late
     * result cannot replace the grid.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the worker thread in getValues once baocunArrayList and gridItems are
                // filled. It runs on the main thread because the Handler is created there by the
                // activity's field initializer. After the first setSelectePositon(0), the later
                // calls return false and change nothing.
                case 1:
                    mingchengAdapter = new listview_mingzi_item(yuepuguanli_kaoji.this, baocunArrayList);
                    mingcheng.setAdapter(mingchengAdapter);

                    ListviwSetselectPostion();

                    // Pads the list the worker thread loaded and gives the grid its adapter.
                    setContentStyle(gridItems);
                    mingcheng.setDividerHeight(0);
                    ListviwSetselectPostion();
                    mingchengAdapter.setSelectePositon(0);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // Resets the shared author name, finds the three lists, loads the first list through
        // getValues, then wires name taps to grid reloads.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_yuepuguanli);
        isdiyici = false;
        PublicParameters.listviewadater = 0;
        myDataBaseAdapter = new MyDataBaseAdapter(this);
        contentListView = (GridView) findViewById(R.id.ListView_contentApps1);
        zimu = (ListView) findViewById(R.id.listview_zimu);
        mingcheng = (ListView) findViewById(R.id.listview_mingcheng);
        text_costar = (TextView) findViewById(R.id.text_costar);


        PublicParameters.authorname = "";
        PublicParameters.yi_hashkey = "yuepuguanli_kaoji";
        peixun = false;
        // The letter index starts hidden; getValues shows it only in author mode.
        zimu.setVisibility(View.GONE);

        getValues();
        mingcheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // setSelectePositon reports true only when the highlighted row changes, so tapping
                // the name already highlighted starts no reload.
                if (mingchengAdapter.setSelectePositon(position)) {
                    updateGridview(position);
                }
            }
        });

    }


    /**
     * Shows the loading dialog on the calling thread, which is the main thread when called from
     * updateGridview, and returns a deferred query, so the database work starts only at
     * subscription and runs on the scheduler that subscribeOn names.
     */
    private Observable<List<HashMap<String, Object>>> sampleObservable(final int pos) {
        if (loadingDialog == null) {
            // API 21 and later get the Material light alert theme; older devices get the Holo
            // light one.
            if (Build.VERSION.SDK_INT >= 21) {
                loadingDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                loadingDialog = new ProgressDialog(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
            }
            loadingDialog.setMessage("加载中...");
        }
        // Skips show() while the dialog is already up, as after quick repeated taps, and while the
        // activity is closing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        return Observable.defer(new Callable<Observable<List<HashMap<String, Object>>>>() {
            @Override
            public Observable<List<HashMap<String, Object>>> call() throws Exception {
                // Runs on the worker thread at subscription; pos must index the current name list
                // or get() throws, and the error reaches onError.
                PublicParameters.authorname = data.get(pos).toString();
                List<HashMap<String, Object>> result = gridItems;
                // button picks the query: 0 loads by exam name, 1 by author and 2 by type. Under
                // 2, the training-material entry loads the whole teaching-material set instead.
                // Any other value leaves gridItems as it was and emits it unchanged.
                if (PublicParameters.button == 0) {
                    result = myDataBaseAdapter.setExamGetOrganId(
                            data.get(pos).toString(), PublicParameters.music_cate);
                } else if (PublicParameters.button == 1) {
                    result = myDataBaseAdapter.setAuthorgetOrganId(
                            data.get(pos).toString(), PublicParameters.music_cate);
                    PublicParameters.authorname = data.get(pos).toString();

                } else if (PublicParameters.button == 2) {
                    // Only this exact entry switches to the teaching-material query, which takes
                    // no name argument.
                    if (data.get(pos).toString().equals("培训机构教材")) {
                        peixun = true;
                        File file = new File(MyDataBaseAdapter.DATABASE_PATH1
                                + "/" + "teachmaterial");
                        result = myDataBaseAdapter
                                .setTechGetOrganId(PublicParameters.music_cate);
                    } else {
                        peixun = false;
                        result = myDataBaseAdapter.setTypeGetOrganId(data.get(pos).toString(),
                                PublicParameters.music_cate);
                    }
                }
                // Emits the single result list; an exception thrown in call() is delivered to
                // onError instead.
                return Observable.just(result);
            }
        });
    }

    /**
     * Loads the pieces for name position pos off the main thread and shows them. clear() first
     * disposes any earlier load still running, so only the last tapped name can fill the grid.
     */
    public void updateGridview(final int pos) {
        disposable.clear();
        // subscribeOn keeps the query off the main thread; observeOn brings onNext back to it so
        // the grid can be touched.
        ResourceObserver<List<HashMap<String, Object>>> ro = sampleObservable(pos)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceObserver<List<HashMap<String, Object>>>() {
                    @Override
                    public void onNext(List<HashMap<String, Object>> values) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // gridItems is set before padding so that setContentStyle's size check and
                        // the padded list are the same object.
                        gridItems = values;
                        setContentStyle(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and the error logged; the grid keeps
                        // what it showed before.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ELFLog.e(TAG, e.toString());
                    }

                    @Override
                    public void onComplete() {
                        ELFLog.i(TAG, "onCompleted");
                    }
                });
        disposable.add(ro);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending load so its result is not applied while the activity is stopped; the
        // composite stays usable for the next updateGridview.
        disposable.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Pads the list in place with "OrganizationName" = "##" entries so the grid shows empty cells.
     * Callers pass gridItems itself, so gridItems grows too, and that is why the size check reads
     * gridItems. A list of fewer than 16 rows is filled up to 16: 5 real rows get 11 placeholders. A
     * list of 16 or more rows gets size % 4 more: 18 rows get 2, giving 20.
     */
    public void setContentStyle(List<HashMap<String, Object>> values) {
        // Kept as the pre-padding size; the first loop counts up against it.
        countValues = values.size();
        if (gridItems.size() < 16) {
            // Adds 16 - countValues rows: with 0 rows, i runs 1 to 16 and adds 16 placeholders;
            // with exactly 16 this branch is not taken.
            for (int i = 1; countValues + i <= 16; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("OrganizationName", "##");
                values.add(map);
            }
        } else {
            // The bound is reread after every add because values is gridItems: 17 rows add one
            // (18), then 18 % 4 = 2 lets a second through (19), then 19 % 4 = 3 a third (20), and
            // at i = 3 the bound 20 % 4 = 0 stops it.
            for (int i = 0; i < gridItems.size() % 4; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("OrganizationName", "##");
                values.add(map);
            }
        }
        // A new adapter is built on each call, so the grid always reflects the padded list just
        // passed in.
        ListViewAdater adapter1 = new ListViewAdater(yuepuguanli_kaoji.this, values);

        contentListView.setAdapter(adapter1);
    }

    //listviwsetselectposition
    public void ListviwSetselectPostion() {
        // Needs mingchengAdapter to be set; on an adapter already at row 0 it changes nothing and
        // triggers no redraw.
        mingchengAdapter.setSelectePositon(0);
    }

    /**
     * Views of one listViewAdapter row, kept in the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    public final class ViewHolder {
        public CheckBox checkBox;
        public TextView textView, TextView_yanchang1, TextView_yanchang2, TextView_yanchang3;
        public LinearLayout LinearLayout_yanchang;
    }

    /**
     * Binds piece rows with a check box, a title and three action links. booleans holds one
     * checked flag per row, all true at first; unchecking or checking writes that state to the
     * database and redraws from booleans.
     */
    public class listViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        public ArrayList<Boolean> booleans;
        List<HashMap<String, Object>> mData;

        /***
         * 内部类获取Activity
         */
        private Context activity;

        public listViewAdapter(Context context,
                               List<HashMap<String, Object>> dataList) {
            mInflater = LayoutInflater.from(context);
            // The argument only reserves capacity; the loop below fills one true per row, so
            // booleans.size() equals the row count.
            booleans = new ArrayList<Boolean>(dataList.size());//集合长度为某件的数量
            mData = dataList;
            activity = context;

            for (int i = 0; i < dataList.size(); i++) {
                booleans.add(i, true);//先全定位true
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position rather than the row map.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.yuepuguanli_update_listview_item, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox_updadteitem);
                holder.textView = (TextView) convertView.findViewById(R.id.TextView_listview);
                holder.LinearLayout_yanchang = (LinearLayout) convertView.findViewById(R.id.LinearLayout_yanchang);
                holder.TextView_yanchang1 = (TextView) convertView.findViewById(R.id.TextView_yanchang1);
                holder.TextView_yanchang2 = (TextView) convertView.findViewById(R.id.TextView_yanchang2);
                holder.TextView_yanchang3 = (TextView) convertView.findViewById(R.id.TextView_yanchang3);

                holder.textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                //字体粗体
                holder.textView.getPaint().setFakeBoldText(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // When isCJsend is set the screen is in pick mode: the check box is hidden and tapping
            // a title picks that piece instead of toggling it.
            if (PublicParameters.isCJsend) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // Each row map needs a "musicname" entry; a missing one makes toString() throw a
            // NullPointerException.
            holder.textView.setText(""
                    + mData.get(position).get("musicname").toString());

            // The check box's view id is replaced by the row position.
            holder.checkBox.setId(position);
            holder.checkBox.setChecked(booleans.get(position));

            holder.checkBox
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Unchecking writes "false" through
                            // updateMusicFalseToTrueMusicName_isPeiXun and calls
                            // getUser_getMusicID_toDelete for the current user; checking writes
                            // "true" and calls getUser_getMusicID. notifyDataSetChanged then
                            // rebinds the visible rows from booleans.
                            if (booleans.get(position)) {
                                booleans.set(position, false);
                                holder.checkBox.setChecked(booleans.get(position));
                                myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(),
                                        String.valueOf(false));
                                myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid, mData.get(position).get("musicnameid").toString());

                            } else if (!booleans.get(position)) {
                                booleans.set(position, true);
                                holder.checkBox.setChecked(booleans.get(position));
                                //将最新选择的数据添加到本地数据库
                                myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(),
                                        String.valueOf(true));
                                myDataBaseAdapter.getUser_getMusicID(PublicParameters.userid, mData.get(position).get("musicnameid").toString());
                            }
                            notifyDataSetChanged();
                        }
                    });

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Pick mode copies the piece's level, id and name into PublicParameters and
                    // closes the screen; finish() does not return early, so isCJsend is still
                    // cleared afterwards.
                    if (PublicParameters.isCJsend) {
                        PublicParameters.yuepuguanlimulu_to_zhuxianrenwu = 1;
                        PublicParameters.museiclevel = mData.get(position).get("musiclevel").toString();
                        PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
                        PublicParameters.isTask2Exam = -1;
                        PublicParameters.musicid = Integer.valueOf(mData.get(position).get("musicnameid").toString());
                        PublicParameters.musicname = mData.get(position).get("musicname").toString();

                        finish();
                        PublicParameters.isCJsend = false;

                    } else {
                        // Outside pick mode a title tap toggles the row exactly as the check box
                        // does.
                        if (booleans.get(position)) {
                            booleans.set(position, false);
                            holder.checkBox.setChecked(booleans.get(position));
                            myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(),
                                    String.valueOf(false));
                            myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid, mData.get(position).get("musicnameid").toString());

                        } else if (!booleans.get(position)) {
                            booleans.set(position, true);
                            holder.checkBox.setChecked(booleans.get(position));
                            //将最新选择的数据添加到本地数据库
                            myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(mData.get(position).get("musicnameid").toString(),
                                    String.valueOf(true));
                            myDataBaseAdapter.getUser_getMusicID(PublicParameters.userid, mData.get(position).get("musicnameid").toString());
                        }
                        notifyDataSetChanged();
                    }

                }
            });

            holder.textView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    // Returns false, leaving the long press unconsumed after moving focus to the
                    // scrollable title.
                    holder.textView.requestFocus();
                    return false;
                }
            });
            holder.TextView_yanchang1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The first link opens chakanyuepu; the other two open LoadingActivity, with
                    // moshi set to 1 and 0 respectively before the jump.
                    tiaozhuang(chakanyuepu.class, position, mData);
                }
            });

            holder.TextView_yanchang2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    PublicParameters.moshi = 1;
                    tiaozhuang(LoadingActivity.class, position,
                            mData);
                }
            });

            holder.TextView_yanchang3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    PublicParameters.moshi = 0;
                    tiaozhuang(LoadingActivity.class, position,
                            mData);
                }
            });

            return convertView;
        }

    }

    /**
     * Publishes the chosen row's id, level and name to PublicParameters and global, builds the
     * score file path, and starts class_va only when that file exists. The row map needs
     * "musicnameid", "musiclevel", "musicname" and "fiveaddress" entries.
     */
    public void tiaozhuang(Class<?> class_va, final int position,
                            List<HashMap<String, Object>> mData) {
        PublicParameters.musicid = Integer.valueOf(mData.get(position)
                .get("musicnameid").toString());
        PublicParameters.museiclevel = mData.get(position).get("musiclevel").toString();
        PublicParameters.isTask2Exam = -1;
        global.ishome = 0;
        // A task_id of "-1" marks this play as not belonging to a task.
        global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务

        global.getyuepuname = mData.get(position).get("musicname").toString();
        global.music_id = mData.get(position).get("musicnameid").toString();
        // Example: with fiveaddress "a" and musicname "b" the path is the external storage root
        // followed by /a/b/qupu.en.
        global.lujing = Environment.getExternalStorageDirectory().getPath()
                + "/"
                + mData.get(position).get("fiveaddress").toString()
                + "/"
                + global.getyuepuname
                + "/" + "qupu.en";


        File file = new File(global.lujing);

        if (file.exists()) {
            // The id is passed both as the "musicid" extra and through the static fields set
            // above.
            global.shuji_id = 0;
            Intent itIntent = new Intent(this, class_va);
            itIntent.putExtra("musicid", mData.get(position).get("musicnameid").toString());
            PublicParameters.back_values = 0;
            PublicParameters.back_values1 = 0;
            startActivity(itIntent);

        } else {
            // A missing file only logs and shows the qupu_diushi toast; no activity is started.
            ELFLog.w(TAG, global.lujing + "not exist");
            Toast.makeText(getApplicationContext(), R.string.qupu_diushi,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("deprecation")
    public void getValues() {
        // Type mode loads nothing here, so neither the name column nor the grid gets an adapter
        // from this method.
        if (PublicParameters.button == 2) {

        } else if (PublicParameters.button == 1) {
            text_costar.setVisibility(View.GONE);
            zimu.setVisibility(View.VISIBLE);
            PublicParameters.button = 1;
            // Author mode builds the letter index from getAuthorLatter and loads everything on the
            // main thread.
            zimu.setAdapter(new latter_item(this, myDataBaseAdapter.getAuthorLatter(PublicParameters.music_cate)));
            baocunArrayList = myDataBaseAdapter
                    .getAuthor(PublicParameters.music_cate);

            mingchengAdapter = new listview_mingzi_item(yuepuguanli_kaoji.this, baocunArrayList);
            mingcheng.setAdapter(mingchengAdapter);
            ListviwSetselectPostion();
            // Needs at least one author; get(0) throws on an empty list.
            gridItems = myDataBaseAdapter.setAuthorgetOrganId(baocunArrayList.get(0).toString(), PublicParameters.music_cate);
            PublicParameters.authorname = baocunArrayList.get(0).toString();
            setContentStyle(gridItems);

        } else if (PublicParameters.button == 0) {
            text_costar.setVisibility(View.VISIBLE);
            zimu.setVisibility(View.GONE);
            PublicParameters.button = 0;
            // Exam mode queries on a plain thread, which may not touch views, so the lists are
            // handed over through setflag(1) and handler. getExamName must return at least one
            // name for get(0).
            new Thread(new Runnable() {
                @Override
                public void run() {
                    baocunArrayList = myDataBaseAdapter.getExamName(PublicParameters.music_cate);
                    gridItems = myDataBaseAdapter.setExamGetOrganId(baocunArrayList.get(0).toString(),
                            PublicParameters.music_cate);

                    PublicParameters.authorname = baocunArrayList.get(0).toString();
                    setflag(1);
                }
            }).start();

        }
    }

    /**
     * Posts msg.what to handler on the main thread; handleMessage acts only on 1.
     */
    public void setflag(int values) {
        Message msg = new Message();
        msg.what = values;
        handler.sendMessage(msg);
    }

    /**
     * Adapter for the letter index; it keeps its own letter list and its own ViewHolder, separate
     * from the activity's data field.
     */
    public class latter_item extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<String> data;
        int buttonlayout;
        int values = 0;
        ViewHolder holder = null;
        Context context1;

        public latter_item(Context context, ArrayList<String> list) {
            mInflater = LayoutInflater.from(context);
            data = list;
            context1 = context;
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

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.letter_item, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.text_letter);
                // The text style depends on music_cate and is set only when a row is inflated;
                // recycled rows keep the style they were created with.
                if (PublicParameters.music_cate.equals("1")) {
                    holder.textView.setTextAppearance(context1,
                            R.style.GQTextViewStyle);
                } else if (PublicParameters.music_cate.equals("2")) {
                    holder.textView.setTextAppearance(context1,
                            R.style.DZTextViewStyle);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(""
                    + data.get(position).toString());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "#" restores the full author list and any other letter filters the authors
                    // (which throws if the filter matches no author); both load the first one's
                    // pieces, the one highlighted.
                    if (data.get(position).toString().equals("#")) {
                        baocunArrayList = myDataBaseAdapter.getAuthor(PublicParameters.music_cate);
                    } else {
                        baocunArrayList = myDataBaseAdapter.setLattergetAuthor(data.get(position), PublicParameters.music_cate);
                    }
                    mingchengAdapter = new listview_mingzi_item(yuepuguanli_kaoji.this, baocunArrayList);
                    mingcheng.setAdapter(mingchengAdapter);
                    ListviwSetselectPostion();
                    gridItems = myDataBaseAdapter.setAuthorgetOrganId(baocunArrayList.get(0).toString(), PublicParameters.music_cate);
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

    /**
     * Adapter for the name column. savePositon is the highlighted row, -1 until the first
     * setSelectePositon, so that first call always reports a change.
     */
    public class listview_mingzi_item extends BaseAdapter {
        private LayoutInflater mInflater;
        int buttonlayout;
        TextView textView;
        int values = 0;
        int savePositon = -1;
        ViewHolder holder = null;
        Context context1;

        // the name list is stored in the activity's data field
        public listview_mingzi_item(Context context, ArrayList<String> list) {
            mInflater = LayoutInflater.from(context);
            // getCount, getItem and getView all read this activity field, so building a newer
            // adapter also changes what an older one reports.
            yuepuguanli_kaoji.this.data = list;
            context1 = context;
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
         * Stores position and redraws only when it differs from the current highlight; returns
         * whether it changed, which callers use to decide whether to reload the grid.
         */
        public boolean setSelectePositon(int position) {
            boolean flag = false;
            if (savePositon != position) {
                savePositon = position;
                notifyDataSetChanged();
                flag = true;
            } else {
                flag = false;
            }

            return flag;

        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.listview_mingzi_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text_letter);

                if (PublicParameters.music_cate.equals("1")) {
                    // API 23 and later have the setTextAppearance overload without a Context;
                    // older levels need the Context form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.textView.setTextAppearance(R.style.GQTextViewStyle);
                    } else {
                        holder.textView.setTextAppearance(context1,
                                R.style.GQTextViewStyle);
                    }
                } else if (PublicParameters.music_cate.equals("2")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.textView.setTextAppearance(R.style.DZTextViewStyle);
                    } else {
                        holder.textView.setTextAppearance(context1,
                                R.style.DZTextViewStyle);
                    }
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            textView = holder.textView;
            // Only the savePositon row gets the pressed background and selected state; every other
            // row is reset, since a recycled view may have been the highlighted one.
            if (savePositon == position) {
                textView.setSelected(true);
                textView.setPressed(true);

                textView.setBackgroundResource(R.drawable.yuepuguali_lanmu_press);

            } else {
                textView.setSelected(false);
                textView.setPressed(false);

                textView.setBackgroundResource(R.drawable.yuepuguali_lanmu_nopress);
            }


            holder.textView.setText(""
                    + data.get(position).toString());

            return convertView;
        }

        public final class ViewHolder {
            public TextView textView;

        }

    }

}
