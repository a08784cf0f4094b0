/*
 * Builds the debate music game's main menu and routes its buttons. onCreate goes full screen,
 * wires the five menu buttons to onClick and fills GameCenterMain's static bitmaps through
 * readBitmap. onClick first resets GameNoteSurfaceView.moshi to 0. It then opens the settings
 * dialog, starts the ranking or about screen, finishes, or shows a mode dialog whose choices set
 * moshi to 1, 2 or back to 0. Both dialogs are built on first use and reused. The settings dialog
 * reads the player name from the "debateshare" preferences and the music flags from
 * GameCenterMain, and writes them back only when OK is pressed.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.Surfaceview.debateMusic;
import xx.fjnuit.communicate.UIGame;

/**
 * Main menu of the debate music game. Each onCreate reloads the balloon view's bitmaps, the public
 * statics of GameCenterMain, replacing the previous ones.
 */
public class debateMusicGame extends Activity implements View.OnClickListener{
	private Button backButton;
	private Button aboutButton;
	private Button startButton;
	private Button paiming1Button;
	private Button operateButton;
	private ImageButton gamevoice;
    private AlertDialog dlg1;//模式
    private Dialog dlg2;//设置
    private Window window;
    private Window window1;
	public static Bitmap bitmap = null;
	public static Bitmap bitmap2 = null;
	public static Bitmap bitmap2_1 = null;
	public static Bitmap bitmap2_2 = null;
	public static Bitmap bitmap3 = null;
	public static Bitmap bitmap4 = null;
	public static Bitmap bitmap4_1 = null;
	public static Bitmap bitmap4_2 = null;
	public static Bitmap bitmap5 = null;
	public static Bitmap bitmap5_1 = null;
	public static Bitmap bitmap5_2 = null;
	public static Bitmap bitmap6 = null;
	public static Bitmap bitmap6_1 = null;
	public static Bitmap bitmap6_2 = null;
	
	public static ArrayList<debateMusic> dms=null;
	public ArrayList<Bitmap> bitmaplist=null;
	public ArrayList<String> nameStrings=null;
	public static boolean bgmusic = true;//是否有背景音乐，是否有音效
	public static boolean effectmusic = true;
	
	public ArrayList<Integer> notamarks = null;//分数
	CheckBox bgmusicCheckBox =null;
	CheckBox effectmusicCheckBox = null;
	SharedPreferences sp = null;
	private ArrayList<Integer> noteValues;
	View view = null;
	TextView editText = null;
	
	public debateselectMusic ds;
	public final String EDIT_TEXT_KEY = "debatename";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);    // 隐藏标题
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 设置全屏
        setContentView(R.layout.debatemusicmain);
        // initButton must run before buttonListener, because buttonListener dereferences the
        // button fields that initButton fills.
        initButton();
        buttonListener();
        initImageview(this);
	 }
    
    /**
     * Decodes a raw resource at 2 bytes per pixel (RGB_565, no alpha), half of the default
     * ARGB_8888. A 200x100 image therefore takes 40,000 bytes instead of 80,000. The purgeable and
     * input-shareable flags let older Android releases drop the pixels and decode them again under
     * memory pressure. Returns null when the stream can't be decoded.
     */
    public static Bitmap readBitmap(Context context,int resId){
  	  BitmapFactory.Options opt = new BitmapFactory.Options();  
  	  opt.inPreferredConfig = Bitmap.Config.RGB_565;   
  	  opt.inInputShareable = true;
  	  opt.inPurgeable = true;
  	  InputStream is = context.getResources().openRawResource(resId);  
  	  try {
  		  return BitmapFactory.decodeStream(is,null,opt);
  	  } finally {
  		  try {
  			  is.close();
  		  } catch (IOException e) {
  		  }
  	  }
    }
    
    /**
     * Static so that any Context can call it. Each call decodes all fourteen images again and
     * replaces the GameCenterMain references, leaving the old bitmaps to the garbage collector.
     */
    public static void initImageview(Context context){
    	GameCenterMain.bitmap = readBitmap(context,R.drawable.ic);
 		GameCenterMain.bitmap2 = readBitmap(context,R.drawable.ic2);
 		GameCenterMain.bitmap2_1 = readBitmap(context,R.drawable.ic2_1);
 		GameCenterMain.bitmap2_2 = readBitmap(context,R.drawable.ic2_2);
 		GameCenterMain.bitmap3 = readBitmap(context,R.drawable.zidan);
 		GameCenterMain.bitmap4 = readBitmap(context,R.drawable.ic3);
 		GameCenterMain.bitmap4_1 = readBitmap(context,R.drawable.ic3_1);
 		GameCenterMain.bitmap4_2 = readBitmap(context,R.drawable.ic3_2);
 		GameCenterMain.bitmap5 = readBitmap(context,R.drawable.ic4);
 		GameCenterMain.bitmap5_1 = readBitmap(context,R.drawable.ic4_1);
 		GameCenterMain.bitmap5_2 = readBitmap(context,R.drawable.ic4_2);
 		GameCenterMain.bitmap6 = readBitmap(context,R.drawable.ic5);
 		GameCenterMain.bitmap6_1 = readBitmap(context,R.drawable.ic5_1);
 		GameCenterMain.bitmap6_2 = readBitmap(context,R.drawable.ic5_2);
    }

	/**
	 * The ids must exist in debatemusicmain. findViewById returns null for a missing id, and
	 * buttonListener would then throw.
	 */
	public void initButton() {
    	backButton=(Button)findViewById(R.id.debatesexit);
    	aboutButton=(Button)findViewById(R.id.debatesabout);
    	startButton=(Button)findViewById(R.id.debatestart);
    	paiming1Button=(Button)findViewById(R.id.debatespaiming);
    	operateButton=(Button)findViewById(R.id.debatesoperate);
	}
	
	private void buttonListener() {
		backButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		paiming1Button.setOnClickListener(this);
		operateButton.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		//判断进入哪个模块
		GameNoteSurfaceView.moshi=0;
		switch(v.getId()){
		case R.id.debatesoperate:
			tooperate();
			break;
		case R.id.debatespaiming:
			topaimingView();
			break;
		case R.id.debatesabout:
			toaboutView();
			break;
		case R.id.debatesexit:
			this.finish();
			break;
		case R.id.debatestart:
			// The dialog is created once and reused. Because it is cancelable, the back key
			// dismisses it and leaves moshi at 0.
			if(dlg1==null)
			{
				dlg1 =new AlertDialog.Builder(debateMusicGame.this).create(); 
				dlg1.setCancelable(true);
			}
            dlg1.show();
			// show() comes before getWindow().setContentView because an AlertDialog installs its
			// own layout when it is first shown, which would replace a layout set earlier. Keeping
			// window in a field makes the replacement happen only once.
			if(window==null)
			{
               window = dlg1.getWindow();
               window.setContentView(R.layout.debatemusicmenu);
			}
			// The listeners are attached again each time the dialog opens. setOnClickListener
			// replaces the earlier listener, so each button still has exactly one handler.
			Button personModelButton = (Button)window.findViewById(R.id.person);
			personModelButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				dlg1.cancel();
				// A new debateselectMusic is built for every pick rather than reused.
				ds = new debateselectMusic(debateMusicGame.this);
				ds.show();
				GameNoteSurfaceView.moshi=1;
			}
			});
			 Button changeModelButton = (Button)window.findViewById(R.id.change);
	            changeModelButton.setOnClickListener(new View.OnClickListener(){
	    			public void onClick(View v){
	    				// The instrument screen is started first; the dialog is then closed and
	    				// moshi set to 2.
	    				tochangemoshi();
	    				dlg1.cancel();
	    				GameNoteSurfaceView.moshi=2;
	    			}
	    			});
	            Button closeModelButton = (Button)window.findViewById(R.id.close);
	            closeModelButton.setOnClickListener(new View.OnClickListener(){
	    			public void onClick(View v){
	    				GameNoteSurfaceView.moshi=0;
	    				dlg1.cancel();
	    			}
	    			});
			break;
		}
	}
	

	private void tochangemoshi() {//转到乐器模式
		// Both flags are set before the activity is started.
		UIGame.isGameNote = true;
		PublicParameters.noteistrue = true;
		pageCut(game_note.class);
	}
	
	private void tooperate() {		
		// The dialog and its inflated view are made once. Later opens reuse the same view, so the
		// lookups below return the same widgets each time.
		if(dlg2==null){
			dlg2=new Dialog(this,R.style.MyDialogStyle);
			view = LayoutInflater.from(this).inflate(R.layout.debateoptions,null);//加载xml 
			dlg2.setContentView(view);
		}
		 dlg2.setCanceledOnTouchOutside(false);
         dlg2.show(); 
        
         // The name is read again from the preferences on every open, so text that was typed and
         // then cancelled is gone next time. When no name is saved, the default 玩家 is shown.
         editText = (TextView) view.findViewById(R.id.options_username_edittext);
         sp=getSharedPreferences("debateshare", Context.MODE_PRIVATE);
         String result = sp.getString("debatename", null);
         if(result != null){
        	 editText.setText(result);
         }else {
        	 editText.setText("玩家");
         }
         
         // The checkbox is looked up only once. Its initial true is overwritten right away by
         // syncing it with GameCenterMain.bgmusic.
         if(bgmusicCheckBox == null){
        	 bgmusicCheckBox = (CheckBox) view.findViewById(R.id.bgmusic);
        	 bgmusicCheckBox.setChecked(true);
         }
         if(  GameCenterMain.bgmusic ){
        	 bgmusicCheckBox.setChecked(true);
         }else {
        	 bgmusicCheckBox.setChecked(false);
		}
         if(effectmusicCheckBox == null){
        	 effectmusicCheckBox = (CheckBox) view.findViewById(R.id.bgeffect);
        	 effectmusicCheckBox.setChecked(true);
         }
         if( GameCenterMain.effectmusic ){
        	 effectmusicCheckBox.setChecked(true);
         }else {
        	 effectmusicCheckBox.setChecked(false);
		}
         
		Button debateokButton = (Button)view.findViewById(R.id.debateook1);
		debateokButton.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {//点击确定，保存设置，关闭对话框
			 // commit writes the name synchronously. The two music flags are kept only in the
			 // GameCenterMain statics and are not written to preferences.
			 SharedPreferences.Editor editor = sp.edit();
	         editor.putString("debatename", editText.getText().toString());
	         editor.commit();
	         if(bgmusicCheckBox.isChecked()){
	        	 GameCenterMain.bgmusic = true;
	         }else {
				GameCenterMain.bgmusic = false;
	         }
	         if(effectmusicCheckBox.isChecked()){
	        	 GameCenterMain.effectmusic = true;
	         }else {
				GameCenterMain.effectmusic = false;
	         }
	         dlg2.cancel();
			}
		});
		// Cancel closes without saving; on the next open the fields are reset from the preferences
		// and the flags.
		Button debatecanelButton = (Button)view.findViewById(R.id.debateocanel1);
		debatecanelButton.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				dlg2.cancel();
			}
		});
	}
	private void  toaboutView(){
		pageCut(debatemusicabout.class);
	}
	
	private void  topaimingView(){
		pageCut(debatepaiming.class);
	}
	private void startmoshi(){	
	}

	/**
	 * Starts the given screen with an explicit intent and no extras; this menu stays beneath it.
	 */
	private void pageCut(Class activity){
		Intent intent = new Intent();
		intent.setClass(this, activity);
		startActivity(intent);
	}
}
