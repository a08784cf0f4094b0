/*
 * Shows two players side by side on a full-screen page: the current one (PublicParameters.userid)
 * and the one to compare against (PublicParameters.duibiuserid). onCreate binds the views, wires
 * the back button and then runs getUserInfo and getVSUserInfo in that order. Each of those two
 * methods opens the database, reads one row from the User table for that id within
 * PublicParameters.music_cate, and fills its own set of views. Both use getRenWuHead to turn the
 * Looks number into an avatar image.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Shows the current role (PublicParameters.userid) beside the user whose id is in
 * PublicParameters.duibiuserid.
 */
public class jueseduibi extends Activity implements View.OnClickListener {
    //获取连接
    MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
    //自定义控件
    Button Button_back;
    TextView vsTextView_name, TextView_name;//别人的昵称和自己的昵称
    /**
     * The "contrast" fields mirror the "now" fields. getVSUserInfo fills them, while getUserInfo
     * fills the "now" set.
     */
    TextView nowGrade, nowName, nowSkillfulValues, TextView_nowName,   // 自己的等级，性别，熟练度，称号
            contrastGrade, contrastName, contrastSkillfulValues, TextView_contrastName; //别人的等级，性别，熟练度，称号
    ImageView nowUserImv, contrastUserImv;//自己的头像，别人的头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化窗口
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window settings come before setContentView, because Android requires
        // requestWindowFeature to be called before any content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //设置界面
        setContentView(R.layout.jueseduibi);
        //初始化控件
        findViewId();

        //设置监听
        Button_back.setOnClickListener(this);// 退出按钮

        // 获取自己信息
        getUserInfo(PublicParameters.userid);

        //获取对方信息
        getVSUserInfo(PublicParameters.duibiuserid);

    }

    /**
     * 功能：初始化控件
     */
    void findViewId(){

        // This must run before the listener is set and before the two info methods, since every
        // view field stays null until it is bound here.
        nowUserImv = (ImageView) findViewById(R.id.ImageView_nowUserImv);//自己的图像
        contrastUserImv = (ImageView) findViewById(R.id.ImageView_contrastUserImv);//别人的图像

        //自己的数据
        nowGrade = (TextView)findViewById(R.id.TextView_nowGrade);//自己的等级
        // nowName is bound to TextView_nowSex, and getUserInfo writes the Sex column into it.
        nowName = (TextView)findViewById(R.id.TextView_nowSex);//自己的性别
        nowSkillfulValues =(TextView)findViewById(R.id.TextView_nowSkillfulValues);//自己的熟练度
        TextView_name =(TextView)findViewById(R.id.TextView_name);//自己的昵称
        TextView_nowName = (TextView)findViewById(R.id.TextView_nowName);//自己的称号

        //对方的数据
        contrastGrade = (TextView)findViewById(R.id.TextView_contrastGrade);
        contrastName = (TextView)findViewById(R.id.TextView_contrastName);
        contrastSkillfulValues =(TextView)findViewById(R.id.TextView_contrastSkillfulValues);
        // TextView_contrastName is bound to TextView_contrastDe and shows Designation.
        // contrastName (above) shows Sex.
        TextView_contrastName = (TextView)findViewById(R.id.TextView_contrastDe);
        vsTextView_name = (TextView)findViewById(R.id.TextView_vsname);


        Button_back = (Button) findViewById(R.id.Button_jueseduibi_back);//退出
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener. finish() closes the page and
        // returns to the activity beneath it.
        switch(v.getId()){
            case R.id.Button_jueseduibi_back:
                finish();
                break;
            default:
                break;
        }

    }
    /**
     * 功能:显示自己数据
     */
    public void getUserInfo(String u) {
        // The query matches on both the user id and PublicParameters.music_cate, so an id stored
        // only under another category yields no row.
        SQLiteDatabase db= myDataBaseAdapter.open();
        Cursor cur = db.query("User", new String[]{"User_id","UserName","Sex","Looks","Level","Designation","Score"},"User_id=? and user_cate = ?", new String[]{u,PublicParameters.music_cate},
                null,null, null);
        // If no row matches, the views keep their layout defaults and no avatar is set. If several
        // rows match, only the first is read.
        if(cur.moveToFirst()){
            //用户性别
            nowName.setText(cur.getString(cur.getColumnIndex("Sex")));
            TextView_name.setText(cur.getString(cur.getColumnIndex("UserName"))); //昵称
            //等级
            nowGrade .setText(cur.getString(cur.getColumnIndex("Level")));
            //称号
            TextView_nowName .setText(cur.getString(cur.getColumnIndex("Designation")));
            //熟练度
            nowSkillfulValues.setText(juesezhujiemian.getUserSkill((cur.getString(cur.getColumnIndex("Level")))));
            // Looks is stored as text, so it must hold a decimal integer. Otherwise
            // Integer.valueOf throws NumberFormatException before the avatar is set.
            int looks = Integer.valueOf(cur.getString(cur.getColumnIndex("Looks")));
            //          获取自己头像
            getRenWuHead(looks, nowUserImv);
        }
        // The cursor and database are closed whether or not a row was found. The views already
        // hold the strings that were read.
        cur.close();
        db.close();
    }
    /**
     * 功能:显示另一个人数据
     */
    public void getVSUserInfo(String u) {
        // This is the same read as getUserInfo, but for the compared user's id, and it writes into
        // the contrast views and contrastUserImv.
        SQLiteDatabase db= myDataBaseAdapter.open();
        Cursor cur = db.query("User", new String[]{"User_id","UserName","Sex","Looks","Level","Designation","Score"},"User_id=? and user_cate = ?", new String[]{u,PublicParameters.music_cate},
                null,null, null);
        if(cur.moveToFirst()){
            //用户性别
            contrastName .setText(cur.getString(cur.getColumnIndex("Sex")));
            vsTextView_name.setText(cur.getString(cur.getColumnIndex("UserName"))); //昵称
            //等级
            contrastGrade.setText(cur.getString(cur.getColumnIndex("Level")));
            //称号
            TextView_contrastName.setText(cur.getString(cur.getColumnIndex("Designation")));
            //熟练度
            contrastSkillfulValues.setText(juesezhujiemian.getUserSkill((cur.getString(cur.getColumnIndex("Level")))));
            // The same Looks rule applies here: non-numeric text throws before the compared user's
            // avatar is drawn.
            int looks = Integer.valueOf(cur.getString(cur.getColumnIndex("Looks")));
            //          获取对方头像
            getRenWuHead(looks, contrastUserImv);
        }
        cur.close();
        db.close();
    }
    /**
     * 功能：获取人物头像
     * @param Looks 数据库中头像的信息
     */
    public void  getRenWuHead(int Looks,ImageView hear){

        // 380 to 385 (gril_1 to gril_6) and 500 to 505 (boy_1 to boy_6) are mapped here; any other
        // value takes its head from Pubicfunction.getRenWuHead.
        switch (Looks){
            // For example, Looks 383 sets gril_4 and Looks 502 sets boy_3, while 390 falls through
            // to the default branch.
            case 380:

                hear.setBackgroundResource(R.drawable.gril_1);
                break;
            case 381:

                hear.setBackgroundResource(R.drawable.gril_2);
                break;
            case 382:

                hear.setBackgroundResource(R.drawable.gril_3);
                break;
            case 383:

                hear.setBackgroundResource(R.drawable.gril_4);
                break;
            case 384:

                hear.setBackgroundResource(R.drawable.gril_5);
                break;
            case 385:

                hear.setBackgroundResource(R.drawable.gril_6);
                break;
            case 500:

                hear.setBackgroundResource(R.drawable.boy_1);
                break;
            case 501:

                hear.setBackgroundResource(R.drawable.boy_2);
                break;
            case 502:

                hear.setBackgroundResource(R.drawable.boy_3);
                break;
            case 503:

                hear.setBackgroundResource(R.drawable.boy_4);
                break;
            case 504:

                hear.setBackgroundResource(R.drawable.boy_5);
                break;
            case 505:

                hear.setBackgroundResource(R.drawable.boy_6);
                break;
            default:
                // Any value outside the twelve listed cases is handed to
                // Pubicfunction.getRenWuHead with the same view. As the last branch it needs no
                // break.
                Pubicfunction.getRenWuHead(hear, Looks);

        }


    }
}
