/*
 * Shows a dialog with 48 on-screen piano keys (numbered 36 to 83), left-hand and right-hand check
 * boxes, and OK and cancel buttons. Clicking keys builds the shared static list myselect of
 * debateMusic notes, and OK launches the ballMain activity. The constructor sets up the dialog and
 * calls registerPianoKeyBoard, which sends every key, box and button to the single
 * onclickListener. Each key number has three parallel fields: an isenable flag that gates clicks,
 * an isselect flag that stays true while the key is not chosen, and a lazily built debateMusic
 * that is filled in and added to myselect when chosen and removed when deselected. The hand boxes
 * enable or grey out whole ranges (36–59 and 61–83) and drop those notes from the list. OK needs
 * at least three entries before it sets the static mode switches, starts ballMain and cancels the
 * dialog.
 */
package fxyy.fjnuit.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.obbevel.main.ballMain;
import com.obbevel.main.playballScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.debateMusic;
import xx.fjnuit.communicate.UIGame;

/**
 * 点击琴键选择要弹奏的音
 */
public class debateselectMusic {
	/**
	 * 已选中的音
	 */
	public static List<debateMusic> myselect = null;
	/**
	 * Used to build the dialog, to show the toasts in onClick and to start ballMain in togameview.
	 * It stays null when the no-argument constructor is used.
	 */
	private Context context;
	int mPosX, mCurrentPosX;
	int mPosY, mCurrentPosY;

	/**
	 * Created only by the one-argument constructor. Every view lookup in registerPianoKeyBoard
	 * searches this dialog's content, so its layout must be set before those lookups run.
	 */
	private Dialog dialog;
	/**
	 * In onClick each black-key selection draws nextInt(5) from this generator to choose one of
	 * two encodings for the same key.
	 */
	private Random randomY = new Random();//随机升降
	private Random randomhl = new Random();
	/**
	 * 白色琴键
	 */
	private ImageButton ib_white36, ib_white38, ib_white40, ib_white41, ib_white43, ib_white45, ib_white47, ib_white48, ib_white50, ib_white52, ib_white53, ib_white55, ib_white57, ib_white59, ib_white60, ib_white62, ib_white64, ib_white65, ib_white67;
	/**
	 * With the line above these make up the 28 white keys. Their suffixes skip the numbers taken
	 * by the 20 black keys below, so white and black fields together cover each number from 36 to
	 * 83 exactly once.
	 */
	private ImageButton ib_white69, ib_white71, ib_white72, ib_white74, ib_white76, ib_white77, ib_white79, ib_white81, ib_white83;
	/**
	 * Selection state per key number, with the sense inverted: true means the key is not chosen. A
	 * click on a key whose flag is true chooses it and sets the flag to false, and a click while
	 * it is false deselects it. The hand boxes set whole ranges back to true when re-checked.
	 */
	boolean isselect36 = true, isselect37 = true, isselect38 = true, isselect39 = true, isselect40 = true;
	boolean isselect41 = true, isselect42 = true, isselect43 = true, isselect44 = true, isselect45 = true;
	boolean isselect46 = true, isselect47 = true, isselect48 = true, isselect49 = true, isselect50 = true;
	boolean isselect51 = true, isselect52 = true, isselect53 = true, isselect54 = true, isselect55 = true;
	boolean isselect56 = true, isselect57 = true, isselect58 = true, isselect59 = true, isselect60 = true;
	boolean isselect61 = true, isselect62 = true, isselect63 = true, isselect64 = true, isselect65 = true;
	boolean isselect66 = true, isselect67 = true, isselect68 = true, isselect69 = true, isselect70 = true;
	boolean isselect71 = true, isselect72 = true, isselect73 = true, isselect74 = true, isselect75 = true;
	boolean isselect76 = true, isselect77 = true, isselect78 = true, isselect79 = true, isselect80 = true;;
	boolean isselect81 = true, isselect82 = true, isselect83 = true;
	/**
	 * Per-key gate written only by the hand check boxes. Keys 36–59 follow the left box and 61–83
	 * follow the right box. Nothing in the code ever sets isenable60 to false, so key 60 stays
	 * clickable in every box state. Key cases in onClick test one of these flags first and do
	 * nothing when it is false.
	 */
	boolean isenable36 = true, isenable37 = true, isenable38 = true, isenable39 = true, isenable40 = true;
	boolean isenable41 = true, isenable42 = true, isenable43 = true, isenable44 = true, isenable45 = true;
	boolean isenable46 = true, isenable47 = true, isenable48 = true, isenable49 = true, isenable50 = true;
	boolean isenable51 = true, isenable52 = true, isenable53 = true, isenable54 = true, isenable55 = true;
	boolean isenable56 = true, isenable57 = true, isenable58 = true, isenable59 = true, isenable60 = true;
	boolean isenable61 = true, isenable62 = true, isenable63 = true, isenable64 = true, isenable65 = true;
	boolean isenable66 = true, isenable67 = true, isenable68 = true, isenable69 = true, isenable70 = true;
	boolean isenable71 = true, isenable72 = true, isenable73 = true, isenable74 = true, isenable75 = true;
	boolean isenable76 = true, isenable77 = true, isenable78 = true, isenable79 = true, isenable80 = true;;
	boolean isenable81 = true, isenable82 = true, isenable83 = true;
	/**
	 * Note object per key. It is created on the key's first selection and reused after that, so
	 * the same reference is added to and removed from myselect. It stays null for a key never
	 * chosen; in that case the hand boxes pass null to ArrayList.remove, which removes nothing
	 * unless the list holds a null element.
	 */
	debateMusic debateMusic36 = null, debateMusic37 = null, debateMusic38 = null, debateMusic39 = null, debateMusic40 = null;
	debateMusic debateMusic41 = null, debateMusic42 = null, debateMusic43 = null, debateMusic44 = null, debateMusic45 = null;
	debateMusic debateMusic46 = null, debateMusic47 = null, debateMusic48 = null, debateMusic49 = null, debateMusic50 = null;
	debateMusic debateMusic51 = null, debateMusic52 = null, debateMusic53 = null, debateMusic54 = null, debateMusic55 = null;
	debateMusic debateMusic56 = null, debateMusic57 = null, debateMusic58 = null, debateMusic59 = null, debateMusic60 = null;
	debateMusic debateMusic61 = null, debateMusic62 = null, debateMusic63 = null, debateMusic64 = null, debateMusic65 = null;
	debateMusic debateMusic66 = null, debateMusic67 = null, debateMusic68 = null, debateMusic69 = null, debateMusic70 = null;
	debateMusic debateMusic71 = null, debateMusic72 = null, debateMusic73 = null, debateMusic74 = null, debateMusic75 = null;
	debateMusic debateMusic76 = null, debateMusic77 = null, debateMusic78 = null, debateMusic79 = null, debateMusic80 = null;
	debateMusic debateMusic81 = null, debateMusic82 = null, debateMusic83 = null;

	/**
	 * 黑色琴键
	 */
	private ImageButton ib_black37, ib_black39, ib_black42, ib_black44, ib_black46, ib_black49, ib_black51, ib_black54,
			ib_black56, ib_black58, ib_black61, ib_black63, ib_black66, ib_black68, ib_black70, ib_black73,ib_black75, ib_black78, ib_black80, ib_black82;

	/**
	 * OK checks how many notes are in myselect before it leaves for the game screen. Cancel closes
	 * the dialog and leaves myselect and all flags as they are.
	 */
	private Button bebateok,debatecanel;
	/**
	 * Besides enabling or disabling their ranges, both boxes are read again whenever key 60 is
	 * chosen, to decide how that note is encoded.
	 */
	private CheckBox checkBoxLeftHand,checkBoxRightHand;
	/**
	 * The frame holds the keys and the scroll view moves over it. The frame's width sets how far
	 * the keyboard is scrolled once it has opened.
	 */
	private HorizontalScrollView piano_key_horizontal;
	private FrameLayout piano_key_framelayout;
	
	/**
	 * Leaves context, dialog and the static list untouched. With an instance made this way, show
	 * and hide would dereference a null dialog, while dismiss checks for null first.
	 */
	public debateselectMusic(){
		
	}
	/**
	 * Replaces the static myselect with a new empty list, so building a second selector throws
	 * away whatever an earlier one left there. setContentView must come before
	 * registerPianoKeyBoard, because the key lookups search the dialog's content view.
	 */
	public debateselectMusic(Context con){
		context=con;
		myselect=new ArrayList<debateMusic>();
		dialog = new Dialog(context,R.style.MyDialogStyle);//风格
		dialog.setContentView(R.layout.debateselectkey);
		registerPianoKeyBoard();
	};
Dialogcallback dialogcallback;
/**
 * 页面置换
 */
	public void togameview(){
		// The static switches in UIGame, PublicParameters and playballScreen are set before the
		// activity is started.
		Intent intent=new Intent();
		UIGame.isGameNote = true;
		PublicParameters.noteistrue = true;
		playballScreen.moshi=1;
			// The intent sets no flags, so context must be able to start an activity directly, as
			// an Activity can; starting from a non-Activity context normally requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setClass(context, ballMain.class);
			context.startActivity(intent);
	}
	 public interface Dialogcallback {
		    public void dialogdo(String hmprint);
		  }
	 /**
	  * Stores the callback in the dialogcallback field, replacing any earlier one. Passing null
	  * clears it.
	  */
	 public void setDialogCallback(Dialogcallback dialogcallback){
			    this.dialogcallback=dialogcallback;
			   
			  }
	 /**
	  * Needs the one-argument constructor, which creates dialog. Every key, flag and the current
	  * contents of myselect are shown as they were last left.
	  */
	 public void show(){
		 dialog.show();
	 }
	 /**
	  * Dialog.hide only makes the window invisible without dismissing it, so a later show brings
	  * back the same keys and selections.
	  */
	 public void hide(){
		 dialog.hide();
	 }
	 /**
	  * The null check lets this be called on an instance from the no-argument constructor. The
	  * isShowing check skips dismissing a dialog that is already closed.
	  */
	 public void dismiss(){
		 if(dialog!=null){
			 if(dialog.isShowing()){
		 dialog.dismiss();
			 }
		 }
	 }
	/**
	 * 绑定琴键和按钮
	 */
	public void registerPianoKeyBoard(){
	
		// Each control is found by id in the dialog and given the shared onclickListener, which
		// tells controls apart by v.getId(). A key id missing from the layout would make
		// findViewById return null, and the next setOnClickListener call would throw. Adding a key
		// needs a field, a lookup here and a case in onClick.
		ib_white36=(ImageButton) dialog.findViewById(R.id.white36);
		// 设置监听
		ib_white36.setOnClickListener(onclickListener);
		ib_white38=(ImageButton) dialog.findViewById(R.id.white38);
		// 设置监听
		ib_white38.setOnClickListener(onclickListener);
		ib_white40=(ImageButton) dialog.findViewById(R.id.white40);
		// 设置监听
		ib_white40.setOnClickListener(onclickListener);
		ib_white41=(ImageButton) dialog.findViewById(R.id.white41);
		// 设置监听
		ib_white41.setOnClickListener(onclickListener);
		ib_white43=(ImageButton) dialog.findViewById(R.id.white43);
		// 设置监听
		ib_white43.setOnClickListener(onclickListener);
		ib_white45=(ImageButton) dialog.findViewById(R.id.white45);
		// 设置监听
		ib_white45.setOnClickListener(onclickListener);
		ib_white47=(ImageButton) dialog.findViewById(R.id.white47);
		// 设置监听
		ib_white47.setOnClickListener(onclickListener);
		ib_white48=(ImageButton) dialog.findViewById(R.id.white48);
		// 设置监听
		ib_white48.setOnClickListener(onclickListener);
		ib_white50=(ImageButton) dialog.findViewById(R.id.white50);
		// 设置监听
		ib_white50.setOnClickListener(onclickListener);
		ib_white52=(ImageButton) dialog.findViewById(R.id.white52);
		// 设置监听
		ib_white52.setOnClickListener(onclickListener);
		ib_white53=(ImageButton) dialog.findViewById(R.id.white53);
		// 设置监听
		ib_white53.setOnClickListener(onclickListener);
		ib_white55=(ImageButton) dialog.findViewById(R.id.white55);
		// 设置监听
		ib_white55.setOnClickListener(onclickListener);
		ib_white57=(ImageButton) dialog.findViewById(R.id.white57);
		// 设置监听
		ib_white57.setOnClickListener(onclickListener);
		ib_white59=(ImageButton) dialog.findViewById(R.id.white59);
		// 设置监听
		ib_white59.setOnClickListener(onclickListener);
		ib_white60=(ImageButton) dialog.findViewById(R.id.white60);
		// 设置监听
		ib_white60.setOnClickListener(onclickListener);
		
		ib_white62=(ImageButton) dialog.findViewById(R.id.white62);
		// 设置监听
		ib_white62.setOnClickListener(onclickListener);
		ib_white64=(ImageButton) dialog.findViewById(R.id.white64);
		// 设置监听
		ib_white64.setOnClickListener(onclickListener);
		ib_white65=(ImageButton) dialog.findViewById(R.id.white65);
		// 设置监听
		ib_white65.setOnClickListener(onclickListener);
		ib_white67=(ImageButton) dialog.findViewById(R.id.white67);
		// 设置监听
		ib_white67.setOnClickListener(onclickListener);
		ib_white69=(ImageButton) dialog.findViewById(R.id.white69);
		// 设置监听
		ib_white69.setOnClickListener(onclickListener);
		ib_white71=(ImageButton) dialog.findViewById(R.id.white71);
		// 设置监听
		ib_white71.setOnClickListener(onclickListener);
		ib_white72=(ImageButton) dialog.findViewById(R.id.white72);
		// 设置监听
		ib_white72.setOnClickListener(onclickListener);
		ib_white74=(ImageButton) dialog.findViewById(R.id.white74);
		// 设置监听
		ib_white74.setOnClickListener(onclickListener);
		ib_white76=(ImageButton) dialog.findViewById(R.id.white76);
		// 设置监听
		ib_white76.setOnClickListener(onclickListener);
		ib_white77=(ImageButton) dialog.findViewById(R.id.white77);
		// 设置监听
		ib_white77.setOnClickListener(onclickListener);
		ib_white79=(ImageButton) dialog.findViewById(R.id.white79);
		// 设置监听
		ib_white79.setOnClickListener(onclickListener);
		ib_white81=(ImageButton) dialog.findViewById(R.id.white81);
		// 设置监听
		ib_white81.setOnClickListener(onclickListener);
		ib_white83=(ImageButton) dialog.findViewById(R.id.white83);
		// 设置监听
		ib_white83.setOnClickListener(onclickListener);

		// The 20 black keys are wired the same way as the white ones. Their ids also go to
		// onclickListener, whose black-key cases add a random choice of encoding.
		ib_black37=(ImageButton) dialog.findViewById(R.id.black37);
		// 设置监听
		ib_black37.setOnClickListener(onclickListener);
		ib_black39=(ImageButton) dialog.findViewById(R.id.black39);
		// 设置监听
		ib_black39.setOnClickListener(onclickListener);
		ib_black42=(ImageButton) dialog.findViewById(R.id.black42);
		// 设置监听
		ib_black42.setOnClickListener(onclickListener);
		ib_black44=(ImageButton) dialog.findViewById(R.id.black44);
		// 设置监听
		ib_black44.setOnClickListener(onclickListener);
		ib_black46=(ImageButton) dialog.findViewById(R.id.black46);
		// 设置监听
		ib_black46.setOnClickListener(onclickListener);
		ib_black49=(ImageButton) dialog.findViewById(R.id.black49);
		// 设置监听
		ib_black49.setOnClickListener(onclickListener);
		ib_black51=(ImageButton) dialog.findViewById(R.id.black51);
		// 设置监听
		ib_black51.setOnClickListener(onclickListener);
		ib_black54=(ImageButton) dialog.findViewById(R.id.black54);
		// 设置监听
		ib_black54.setOnClickListener(onclickListener);
		ib_black56=(ImageButton) dialog.findViewById(R.id.black56);
		// 设置监听
		ib_black56.setOnClickListener(onclickListener);
		ib_black58=(ImageButton) dialog.findViewById(R.id.black58);
		// 设置监听
		ib_black58.setOnClickListener(onclickListener);
		
		ib_black61=(ImageButton) dialog.findViewById(R.id.black61);
		// 设置监听
		ib_black61.setOnClickListener(onclickListener);
		ib_black63=(ImageButton) dialog.findViewById(R.id.black63);
		// 设置监听
		ib_black63.setOnClickListener(onclickListener);
		ib_black66=(ImageButton) dialog.findViewById(R.id.black66);
		// 设置监听
		ib_black66.setOnClickListener(onclickListener);
		ib_black68=(ImageButton) dialog.findViewById(R.id.black68);
		// 设置监听
		ib_black68.setOnClickListener(onclickListener);
		ib_black70=(ImageButton) dialog.findViewById(R.id.black70);
		// 设置监听
		ib_black70.setOnClickListener(onclickListener);
		ib_black73=(ImageButton) dialog.findViewById(R.id.black73);
		// 设置监听
		ib_black73.setOnClickListener(onclickListener);
		ib_black75=(ImageButton) dialog.findViewById(R.id.black75);
		// 设置监听
		ib_black75.setOnClickListener(onclickListener);
		ib_black78=(ImageButton) dialog.findViewById(R.id.black78);
		// 设置监听
		ib_black78.setOnClickListener(onclickListener);
		ib_black80=(ImageButton) dialog.findViewById(R.id.black80);
		// 设置监听
		ib_black80.setOnClickListener(onclickListener);
		ib_black82=(ImageButton) dialog.findViewById(R.id.black82);
		// 设置监听
		ib_black82.setOnClickListener(onclickListener);
		
		// OK and cancel share the key listener, so their cases sit in the same switch as the keys.
		bebateok=(Button)dialog.findViewById(R.id.debateok);
		bebateok.setOnClickListener(onclickListener);
		
		debatecanel=(Button)dialog.findViewById(R.id.debatecanel);
		debatecanel.setOnClickListener(onclickListener);
		
		// The hand boxes use a click listener rather than a checked-change listener. CheckBox
		// toggles its state before calling the click listener, so onClick reads the new state from
		// isChecked. A programmatic setChecked would not run onClick, so ranges and flags would
		// not follow it.
		checkBoxLeftHand=(CheckBox)dialog.findViewById(R.id.checkBoxLeftHand);
		checkBoxLeftHand.setOnClickListener(onclickListener);
		
		checkBoxRightHand=(CheckBox)dialog.findViewById(R.id.checkBoxRightHand);
		checkBoxRightHand.setOnClickListener(onclickListener);
	
		// These two views are used only for the scroll that runs after the dialog has opened.
		piano_key_framelayout=(FrameLayout)dialog.findViewById(R.id.piano_key_framelayout);
		piano_key_horizontal=(HorizontalScrollView)dialog.findViewById(R.id.piano_key_horizontal);
		// Turned on so the smoothScrollBy call below animates instead of jumping.
		piano_key_horizontal.setSmoothScrollingEnabled(true);
		
		// Delayed by 500 ms because getWidth returns 0 until the frame has been laid out, and an
		// immediate scroll would then move by nothing. new Handler() binds to the calling thread's
		// Looper, so the constructor has to run on a thread that has one, such as the main thread.
		new Handler().postDelayed(new Runnable(){
			public void run() {
				// Multiplies before dividing so the integer result keeps precision. For example, a
				// frame 2000 px wide scrolls by 800 px, and one 1001 px wide gives 2002/5 = 400 px
				// after truncation.
				piano_key_horizontal.smoothScrollBy(piano_key_framelayout.getWidth()*2/5, 0);                   
	        }
			 },500);
	}
	/**
	 * 键盘按键
	 */
	private View.OnClickListener onclickListener=new View.OnClickListener() {
		// Runs on each click of any wired control. Key cases share one pattern: test an isenable
		// flag, create the key's debateMusic if it is null, then toggle on isselect by filling in
		// and adding the note or by removing it. The visible background is switched in the same
		// step so the picture matches the flag.
		public void onClick(View v) {
			randomhl.nextInt(2);
			switch (v.getId()) {
			//左手
			case R.id.checkBoxLeftHand:
				// Because the box toggles before this runs, checked means it has just been turned
				// on. That branch re-enables keys 36–59 and restores their normal backgrounds. The
				// other branch greys them out and removes their notes.
				if(checkBoxLeftHand.isChecked()){
					isenable36 = true;ib_white36.setBackgroundResource(R.drawable.debatekey_white);
					isenable37= true;ib_black37.setBackgroundResource(R.drawable.debatekey_black);
					isenable38 = true;ib_white38.setBackgroundResource(R.drawable.debatekey_white);
					isenable39= true;ib_black39.setBackgroundResource(R.drawable.debatekey_black);
					isenable40 = true;ib_white40.setBackgroundResource(R.drawable.debatekey_white);
					isenable41= true;ib_white41.setBackgroundResource(R.drawable.debatekey_white);
					isenable42 = true;ib_black42.setBackgroundResource(R.drawable.debatekey_black);
					isenable43= true;ib_white43.setBackgroundResource(R.drawable.debatekey_white);
					isenable44 = true;ib_black44.setBackgroundResource(R.drawable.debatekey_black);
					isenable45= true;ib_white45.setBackgroundResource(R.drawable.debatekey_white);
					isenable46 = true;ib_black46.setBackgroundResource(R.drawable.debatekey_black);
					isenable47= true;ib_white47.setBackgroundResource(R.drawable.debatekey_white);
					isenable48 = true;ib_white48.setBackgroundResource(R.drawable.debatekey_white);
					isenable49= true;ib_black49.setBackgroundResource(R.drawable.debatekey_black);
					isenable50 = true;ib_white50.setBackgroundResource(R.drawable.debatekey_white);
					isenable51= true;ib_black51.setBackgroundResource(R.drawable.debatekey_black);
					isenable52 = true;ib_white52.setBackgroundResource(R.drawable.debatekey_white);
					isenable53= true;ib_white53.setBackgroundResource(R.drawable.debatekey_white);
					isenable54 = true;ib_black54.setBackgroundResource(R.drawable.debatekey_black);
					isenable55= true;ib_white55.setBackgroundResource(R.drawable.debatekey_white);
					isenable56 = true;ib_black56.setBackgroundResource(R.drawable.debatekey_black);
					isenable57= true;ib_white57.setBackgroundResource(R.drawable.debatekey_white);
					isenable58 = true;ib_black58.setBackgroundResource(R.drawable.debatekey_black);
					isenable59= true;ib_white59.setBackgroundResource(R.drawable.debatekey_white);
					// Resetting the left range to unselected matches the list, because unchecking
					// already removed those notes but left their isselect flags false. Without
					// this reset, the first click on a previously chosen key after re-checking
					// would take the deselect path and only restore its flag, so selecting it
					// would take a second click.
					isselect36 = true;
					isselect37 = true;
					isselect38 = true;
					isselect39 = true;
					isselect40 = true;
					isselect41 = true;
					isselect42 = true;
					isselect43 = true;
					isselect44 = true;
					isselect45 = true;
					isselect46 = true;
					isselect47 = true;
					isselect48 = true;
					isselect49 = true;
					isselect50 = true;
					isselect51 = true;
					isselect52 = true;
					isselect53 = true;
					isselect54 = true;
					isselect55 = true;
					isselect56 = true;
					isselect57 = true;
					isselect58 = true;
					isselect59 = true;
				}else{
					
					// Greys out all 24 left-range keys and blocks their clicks through isenable.
					// The isselect flags are left as they are, and the debateMusic objects are
					// kept so a later selection reuses them.
					isenable36 = false;ib_white36.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable37= false;ib_black37.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable38 = false;ib_white38.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable39= false;ib_black39.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable40 = false;ib_white40.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable41= false;ib_white41.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable42 = false;ib_black42.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable43= false;ib_white43.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable44 = false;ib_black44.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable45= false;ib_white45.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable46 = false;ib_black46.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable47= false;ib_white47.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable48 = false;ib_white48.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable49= false;ib_black49.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable50 = false;ib_white50.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable51= false;ib_black51.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable52 = false;ib_white52.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable53= false;ib_white53.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable54 = false;ib_black54.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable55= false;ib_white55.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable56 = false;ib_black56.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable57= false;ib_white57.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable58 = false;ib_black58.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable59= false;ib_white59.setBackgroundResource(R.drawable.debatekey_white_unenable);
					// Removes by reference every left-range note that was ever created, whether or
					// not it is still in the list. Removing an absent note or null just returns
					// false and changes nothing.
					myselect.remove(debateMusic36);
					myselect.remove(debateMusic37);
					myselect.remove(debateMusic38);
					myselect.remove(debateMusic39);
					myselect.remove(debateMusic40);
					myselect.remove(debateMusic41);
					myselect.remove(debateMusic42);
					myselect.remove(debateMusic43);
					myselect.remove(debateMusic44);
					myselect.remove(debateMusic45);
					myselect.remove(debateMusic46);
					myselect.remove(debateMusic47);
					myselect.remove(debateMusic48);
					myselect.remove(debateMusic49);
					
					myselect.remove(debateMusic50);
					myselect.remove(debateMusic51);
					myselect.remove(debateMusic52);
					myselect.remove(debateMusic53);
					myselect.remove(debateMusic54);
					myselect.remove(debateMusic55);
					myselect.remove(debateMusic56);
					myselect.remove(debateMusic57);
					myselect.remove(debateMusic58);
					myselect.remove(debateMusic59);
				}
				break;
			
			//右手
			case R.id.checkBoxRightHand:
				// This works like the left-hand box for keys 61 to 83. Neither box greys out key 60,
				// removes its note or resets its flag.
				if(checkBoxRightHand.isChecked()){
					// This checked branch re-enables the 23 keys from 61 to 83 and restores their
					// normal black or white backgrounds.
					isenable61 = true;ib_black61.setBackgroundResource(R.drawable.debatekey_black);
					isenable62 = true;ib_white62.setBackgroundResource(R.drawable.debatekey_white);
					isenable63= true;ib_black63.setBackgroundResource(R.drawable.debatekey_black);
					isenable64= true;ib_white64.setBackgroundResource(R.drawable.debatekey_white);
					isenable65 = true;ib_white65.setBackgroundResource(R.drawable.debatekey_white);
					isenable66= true;ib_black66.setBackgroundResource(R.drawable.debatekey_black);
					isenable67 = true;ib_white67.setBackgroundResource(R.drawable.debatekey_white);
					isenable68= true;ib_black68.setBackgroundResource(R.drawable.debatekey_black);
					isenable69 = true;ib_white69.setBackgroundResource(R.drawable.debatekey_white);
					isenable70= true;ib_black70.setBackgroundResource(R.drawable.debatekey_black);
					isenable71 = true;ib_white71.setBackgroundResource(R.drawable.debatekey_white);
					isenable72= true;ib_white72.setBackgroundResource(R.drawable.debatekey_white);
					isenable73 = true;ib_black73.setBackgroundResource(R.drawable.debatekey_black);
					isenable74= true;ib_white74.setBackgroundResource(R.drawable.debatekey_white);
					isenable75 = true;ib_black75.setBackgroundResource(R.drawable.debatekey_black);
					isenable76= true;ib_white76.setBackgroundResource(R.drawable.debatekey_white);
					isenable77 = true;ib_white77.setBackgroundResource(R.drawable.debatekey_white);
					isenable78= true;ib_black78.setBackgroundResource(R.drawable.debatekey_black);
					isenable79 = true;ib_white79.setBackgroundResource(R.drawable.debatekey_white);
					isenable80= true;ib_black80.setBackgroundResource(R.drawable.debatekey_black);
					isenable81 = true;ib_white81.setBackgroundResource(R.drawable.debatekey_white);
					isenable82= true;ib_black82.setBackgroundResource(R.drawable.debatekey_black);
					isenable83= true;ib_white83.setBackgroundResource(R.drawable.debatekey_white);
					
					// Reset for the same reason as the left-hand range: unchecking removed these
					// notes but kept their flags false, so without the reset the first click would
					// deselect instead of select.
					isselect61 = true;
					isselect62 = true;
					isselect63 = true;
					isselect64 = true;
					isselect65 = true;
					isselect66 = true;
					isselect67 = true;
					isselect68 = true;
					isselect69 = true;
					isselect70 = true;
					isselect71 = true;
					isselect72 = true;
					isselect73 = true;
					isselect74 = true;
					isselect75 = true;
					isselect76 = true;
					isselect77 = true;
					isselect78 = true;
					isselect79 = true;
					isselect80 = true;
					isselect81 = true;
					isselect82 = true;
					isselect83 = true;
				}else{
					
					
					// Greys out the right range and blocks its clicks. The isselect flags and note
					// objects are kept.
					isenable61 = false;ib_black61.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable62 = false;ib_white62.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable63= false;ib_black63.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable64= false;ib_white64.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable65 = false;ib_white65.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable66= false;ib_black66.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable67 = false;ib_white67.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable68= false;ib_black68.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable69 = false;ib_white69.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable70= false;ib_black70.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable71 = false;ib_white71.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable72= false;ib_white72.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable73 = false;ib_black73.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable74= false;ib_white74.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable75 = false;ib_black75.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable76= false;ib_white76.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable77 = false;ib_white77.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable78= false;ib_black78.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable79 = false;ib_white79.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable80= false;ib_black80.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable81 = false;ib_white81.setBackgroundResource(R.drawable.debatekey_white_unenable);
					isenable82= false;ib_black82.setBackgroundResource(R.drawable.debatekey_black_unenable);
					isenable83= false;ib_white83.setBackgroundResource(R.drawable.debatekey_white_unenable);
					// Like the left-hand removal, this works on references, and a null or absent
					// entry leaves the list unchanged. A note for key 60 is not removed here or by
					// the left box, so it stays in myselect in any box state.
					myselect.remove(debateMusic61);
					myselect.remove(debateMusic62);
					myselect.remove(debateMusic63);
					myselect.remove(debateMusic64);
					myselect.remove(debateMusic65);
					myselect.remove(debateMusic66);
					myselect.remove(debateMusic67);
					myselect.remove(debateMusic68);
					myselect.remove(debateMusic69);
					
					myselect.remove(debateMusic70);
					myselect.remove(debateMusic71);
					myselect.remove(debateMusic72);
					myselect.remove(debateMusic73);
					myselect.remove(debateMusic74);
					myselect.remove(debateMusic75);
					myselect.remove(debateMusic76);
					myselect.remove(debateMusic77);
					myselect.remove(debateMusic78);
					myselect.remove(debateMusic79);
					myselect.remove(debateMusic80);
					myselect.remove(debateMusic81);
					myselect.remove(debateMusic82);
					myselect.remove(debateMusic83);
				}
				break;
			case R.id.debatecanel:
				
				// Closes the dialog without touching myselect or any flag, so the chosen notes
				// remain in the static list after cancelling.
				dialog.cancel();
				
				break;
			case R.id.debateok:
				// Gates the move to the game on how many notes have been chosen. For example, with
				// two keys chosen the size is 2, so the second toast appears and the dialog stays
				// open. With three or more, the game starts.
				if(myselect.size()==0){
					Toast.makeText(context, "请选择弹奏的音",1000).show();
				}else if(myselect.size()<3){
					Toast.makeText(context, "至少弹奏3个音",1000).show();
				}
				else{
					
					// togameview runs before the dialog closes, so context is still usable when
					// the activity starts. The list is not copied; the game screen sees the same
					// static myselect.
					togameview();
					dialog.cancel();
			
				}			
				break;
			case R.id.white36:
				// Guards the first left-hand key; when the left box has been unchecked, the click
				// is ignored and nothing changes.
				if (isenable36) {//是否可用

					// Created only on the first selection. Later selections overwrite the same
					// object's fields and add it again.
					if (debateMusic36 == null) {
						debateMusic36 = new debateMusic();
					}
					// Selecting shows the pressed background, clears the flag and fills in the
					// note before adding it. The deselect path reverses the background and flag
					// and removes the same reference.
					if (isselect36) {
						ib_white36.setBackgroundResource(R.drawable.debatekey_white1);
						isselect36 = false;
						
						// Left-hand white keys count their Notevalue in white-key steps with key
						// 40 at 0, so key 36 gets -2 and key 38 gets -1. All of them use NoteMark
						// 0 and Hightorlow 1.
						debateMusic36.setNotevalue(-2);
						debateMusic36.setNoteMark(0);
						debateMusic36.setHightorlow(1);
						myselect.add(debateMusic36);
					} else {
						ib_white36.setBackgroundResource(R.drawable.debatekey_white);
						isselect36 = true;
						myselect.remove(debateMusic36);
					}
				}
				break;
			case R.id.white38:
				if (isenable38) {
					if (debateMusic38 == null) {
						debateMusic38 = new debateMusic();
					}
					if (isselect38) {
						ib_white38.setBackgroundResource(R.drawable.debatekey_white1);
						isselect38 = false;
						debateMusic38.setNotevalue(-1);
						debateMusic38.setNoteMark(0);
						debateMusic38.setHightorlow(1);
						myselect.add(debateMusic38);
					} else {
						ib_white38.setBackgroundResource(R.drawable.debatekey_white);
						isselect38 = true;
						myselect.remove(debateMusic38);
					}
				}
				break;
			case R.id.white40:
				if (isenable40) {
					if (debateMusic40 == null) {
						debateMusic40 = new debateMusic();
					}
					if (isselect40) {
						ib_white40.setBackgroundResource(R.drawable.debatekey_white1);
						isselect40= false;
						// Key 40 is the zero point of the left-hand white scale: white keys below
						// it go negative and those above count up by one per white key.
						debateMusic40.setNotevalue(0);
						debateMusic40.setNoteMark(0);
						debateMusic40.setHightorlow(1);
						myselect.add(debateMusic40);
					} else {
						ib_white40.setBackgroundResource(R.drawable.debatekey_white);
						isselect40= true;
						myselect.remove(debateMusic40);
					}
				}
				break;
			case R.id.white41:
				if (isenable41) {
					if (debateMusic41 == null) {
						debateMusic41 = new debateMusic();
					}
					if (isselect41) {
						ib_white41.setBackgroundResource(R.drawable.debatekey_white1);
						isselect41= false;
						// Keys 40 and 41 are neighbouring white keys with no black key between
						// them, so the value simply steps from 0 to 1.
						debateMusic41.setNotevalue(1);
						debateMusic41.setNoteMark(0);
						debateMusic41.setHightorlow(1);
						myselect.add(debateMusic41);
					} else {
						ib_white41.setBackgroundResource(R.drawable.debatekey_white);
						isselect41= true;
						myselect.remove(debateMusic41);
					}
				}
				break;
			case R.id.white43:
				if (isenable42) {
					if (debateMusic43 == null) {
						debateMusic43 = new debateMusic();
					}
					if (isselect43) {
						ib_white43.setBackgroundResource(R.drawable.debatekey_white1);
						isselect43= false;
						debateMusic43.setNotevalue(2);
						debateMusic43.setNoteMark(0);
						debateMusic43.setHightorlow(1);
						myselect.add(debateMusic43);
					} else {
						ib_white43.setBackgroundResource(R.drawable.debatekey_white);
						isselect43= true;
						myselect.remove(debateMusic43);
					}
				}
				break;
			case R.id.white45:
				if (isenable45) {
					if (debateMusic45 == null) {
						debateMusic45 = new debateMusic();
					}
					if (isselect45) {
						ib_white45.setBackgroundResource(R.drawable.debatekey_white1);
						isselect45= false;
						debateMusic45.setNotevalue(3);
						debateMusic45.setNoteMark(0);
						debateMusic45.setHightorlow(1);
						myselect.add(debateMusic45);
					} else {
						ib_white45.setBackgroundResource(R.drawable.debatekey_white);
						isselect45= true;
						myselect.remove(debateMusic45);
					}
				}
				break;
			case R.id.white47:
				if (isenable47) {
					if (debateMusic47 == null) {
						debateMusic47 = new debateMusic();
					}
					if (isselect47) {
						ib_white47.setBackgroundResource(R.drawable.debatekey_white1);
						isselect47= false;
						debateMusic47.setNotevalue(4);
						debateMusic47.setNoteMark(0);
						debateMusic47.setHightorlow(1);
						myselect.add(debateMusic47);
					} else {
						ib_white47.setBackgroundResource(R.drawable.debatekey_white);
						isselect47= true;
						myselect.remove(debateMusic47);
					}
				}
				break;
			case R.id.white48:
				if (isenable48) {
					if (debateMusic48 == null) {
						debateMusic48 = new debateMusic();
					}
					if (isselect48) {
						ib_white48.setBackgroundResource(R.drawable.debatekey_white1);
						isselect48= false;
						// Key 48 takes value 5 and the next white key, 50, takes 6. The black key
						// 49 between them reuses these two numbers.
						debateMusic48.setNotevalue(5);
						debateMusic48.setNoteMark(0);
						debateMusic48.setHightorlow(1);
						myselect.add(debateMusic48);
					} else {
						ib_white48.setBackgroundResource(R.drawable.debatekey_white);
						isselect48= true;
						myselect.remove(debateMusic48);
					}
				}
				break;
			case R.id.white50:
				if (isenable50) {
					if (debateMusic50 == null) {
						debateMusic50 = new debateMusic();
					}
					if (isselect50) {
						ib_white50.setBackgroundResource(R.drawable.debatekey_white1);
						isselect50= false;
						debateMusic50.setNotevalue(6);
						debateMusic50.setNoteMark(0);
						debateMusic50.setHightorlow(1);
						myselect.add(debateMusic50);
					} else {
						ib_white50.setBackgroundResource(R.drawable.debatekey_white);
						isselect50= true;
						myselect.remove(debateMusic50);
					}
				}
				break;
			case R.id.white52:	
				if (isenable52) {
					if (debateMusic52 == null) {
						debateMusic52 = new debateMusic();
					}
					if (isselect52) {
						ib_white52.setBackgroundResource(R.drawable.debatekey_white1);
						isselect52= false;
						debateMusic52.setNotevalue(7);
						debateMusic52.setNoteMark(0);
						debateMusic52.setHightorlow(1);
						myselect.add(debateMusic52);
					} else {
						ib_white52.setBackgroundResource(R.drawable.debatekey_white);
						isselect52= true;
						myselect.remove(debateMusic52);
					}
				}
				break;
			case R.id.white53:	
				if (isenable53) {
					if (debateMusic53 == null) {
						debateMusic53 = new debateMusic();
					}
					if (isselect53) {
						ib_white53.setBackgroundResource(R.drawable.debatekey_white1);
						isselect53= false;
						// Key 53 continues the white count at 8 straight after key 52's 7, with no
						// black key between the two.
						debateMusic53.setNotevalue(8);
						debateMusic53.setNoteMark(0);
						debateMusic53.setHightorlow(1);
						myselect.add(debateMusic53);
					} else {
						ib_white53.setBackgroundResource(R.drawable.debatekey_white);
						isselect53= true;
						myselect.remove(debateMusic53);
					}
				}
				break;
			case R.id.white55:	
				if (isenable55) {
					if (debateMusic55 == null) {
						debateMusic55 = new debateMusic();
					}
					if (isselect55) {
						ib_white55.setBackgroundResource(R.drawable.debatekey_white1);
						isselect55= false;
						debateMusic55.setNotevalue(9);
						debateMusic55.setNoteMark(0);
						debateMusic55.setHightorlow(1);
						myselect.add(debateMusic55);
					} else {
						ib_white55.setBackgroundResource(R.drawable.debatekey_white);
						isselect55= true;
						myselect.remove(debateMusic55);
					}
				}
				break;
			case R.id.white57:	
				if (isenable57) {
					if (debateMusic57 == null) {
						debateMusic57 = new debateMusic();
					}
					if (isselect57) {
						ib_white57.setBackgroundResource(R.drawable.debatekey_white1);
						isselect57= false;
						debateMusic57.setNotevalue(10);
						debateMusic57.setNoteMark(0);
						debateMusic57.setHightorlow(1);
						myselect.add(debateMusic57);
					} else {
						ib_white57.setBackgroundResource(R.drawable.debatekey_white);
						isselect57= true;
						myselect.remove(debateMusic57);
					}
				}
				break;
			case R.id.white59:	
				if (isenable59) {
					if (debateMusic59 == null) {
						debateMusic59 = new debateMusic();
					}
					if (isselect59) {
						ib_white59.setBackgroundResource(R.drawable.debatekey_white1);
						isselect59= false;
						// The last left-hand white key takes value 11. Key 60 carries on with 12
						// when only the left box is checked.
						debateMusic59.setNotevalue(11);
						debateMusic59.setNoteMark(0);
						debateMusic59.setHightorlow(1);
						myselect.add(debateMusic59);
					} else {
						ib_white59.setBackgroundResource(R.drawable.debatekey_white);
						isselect59= true;
						myselect.remove(debateMusic59);
					}
				}
				break;
			case R.id.white60:
				if (isenable60) {
					// Key 60 sits between the two hand ranges and is not switched by either box,
					// so this check always passes and the key can be chosen in any box state.
					if (debateMusic60 == null) {
						debateMusic60 = new debateMusic();
					}
					if (isselect60) {
						// Key 60 uses its own pair of backgrounds: white_c2 when chosen and
						// white_c1 when not, where other white keys use white1 and white.
						ib_white60.setBackgroundResource(R.drawable.debatekey_white_c2);
						isselect60= false;
						//C
						debateMusic60.setNoteMark(0);
						
						//判断左右手
						if(checkBoxLeftHand.isChecked() && checkBoxRightHand.isChecked()){
							
								// With both boxes checked, the note takes right-hand settings
								// (value 0, Hightorlow 0) and is marked with setIstwo(true).
								debateMusic60.setNotevalue(0);
								debateMusic60.setHightorlow(0);
								debateMusic60.setIstwo(true);
						}else if(checkBoxLeftHand.isChecked() && !checkBoxRightHand.isChecked()){
							// With only the left box checked, the note continues the left-hand
							// white count: key 59 is 11, so key 60 is 12 with Hightorlow 1.
							debateMusic60.setNotevalue(12);
							debateMusic60.setHightorlow(1);
							debateMusic60.setIstwo(false);
							
						}else if(!checkBoxLeftHand.isChecked() && checkBoxRightHand.isChecked()){
							// With only the right box checked, the note starts the right-hand
							// count at 0, one below key 62's value of 1, with Hightorlow 0 and
							// istwo false.
							debateMusic60.setNotevalue(0);
							debateMusic60.setHightorlow(0);
							debateMusic60.setIstwo(false);
						}
						
						
						// The encoding is fixed when the key is chosen; toggling a box afterwards
						// does not rewrite this note. With neither box checked none of the
						// branches above run, so the note keeps the value, height and istwo it
						// already held (from an earlier selection, or as first created) and only
						// NoteMark is set to 0.
						myselect.add(debateMusic60);
					} else {
						ib_white60.setBackgroundResource(R.drawable.debatekey_white_c1);
						isselect60= true;
						myselect.remove(debateMusic60);
					}
				}
				break;
			case R.id.white62:
				if (isenable62) {
					if (debateMusic62 == null) {
						debateMusic62 = new debateMusic();
					}
					if (isselect62) {
						// Right-hand white keys count with key 62 at 1, rising by one per white
						// key up to 83 at 13. All of them use NoteMark 0 and Hightorlow 0. Fields
						// are set before the add here, but either order gives the same result
						// because the list holds the object reference.
						debateMusic62.setNotevalue(1);
						debateMusic62.setNoteMark(0);
						debateMusic62.setHightorlow(0);
						myselect.add(debateMusic62);
						ib_white62.setBackgroundResource(R.drawable.debatekey_white1);
						isselect62= false;
					} else {
						ib_white62.setBackgroundResource(R.drawable.debatekey_white);
						myselect.remove(debateMusic62);
						isselect62= true;
					}
				}
				break;
			case R.id.white64:
				if (isenable64) {
					if (debateMusic64 == null) {
						debateMusic64 = new debateMusic();
					}
					if (isselect64) {
						debateMusic64.setNotevalue(2);
						debateMusic64.setNoteMark(0);
						debateMusic64.setHightorlow(0);
						myselect.add(debateMusic64);
						ib_white64.setBackgroundResource(R.drawable.debatekey_white1);
						isselect64= false;
					} else {
						// Removal comes before restoring the background, but the order does not
						// matter: the deselect path always ends with the flag true and the note
						// out of the list.
						myselect.remove(debateMusic64);
						ib_white64.setBackgroundResource(R.drawable.debatekey_white);
						isselect64= true;
					}
				}
				break;
			case R.id.white65:
				if (isenable65) {
					if (debateMusic65 == null) {
						debateMusic65 = new debateMusic();
					}
					if (isselect65) {
						debateMusic65.setHightorlow(0);
						// Of the right-hand white keys, only key 65 also sets istwo, to false. The
						// others leave it as it was.
						debateMusic65.setIstwo(false);
						debateMusic65.setNotevalue(3);
						debateMusic65.setNoteMark(0);
						myselect.add(debateMusic65);
						ib_white65.setBackgroundResource(R.drawable.debatekey_white1);
						isselect65= false;
					} else {
						myselect.remove(debateMusic65);
						ib_white65.setBackgroundResource(R.drawable.debatekey_white);
						isselect65= true;
					}
				}
				break;
			case R.id.white67:
				if (isenable67) {
					if (debateMusic67 == null) {
						debateMusic67 = new debateMusic();
					}
					if (isselect67) {
						debateMusic67.setHightorlow(0);
						debateMusic67.setNotevalue(4);
						debateMusic67.setNoteMark(0);
						myselect.add(debateMusic67);
						ib_white67.setBackgroundResource(R.drawable.debatekey_white1);
						isselect67= false;
					} else {
						myselect.remove(debateMusic67);
						ib_white67.setBackgroundResource(R.drawable.debatekey_white);
						isselect67= true;
					}
				}
				break;
			case R.id.white69:
				if (isenable69) {
					if (debateMusic69 == null) {
						debateMusic69 = new debateMusic();
					}
					if (isselect69) {
						debateMusic69.setHightorlow(0);
						debateMusic69.setNotevalue(5);
						debateMusic69.setNoteMark(0);
						myselect.add(debateMusic69);
						ib_white69.setBackgroundResource(R.drawable.debatekey_white1);
						isselect69= false;
					} else {
						myselect.remove(debateMusic69);
						ib_white69.setBackgroundResource(R.drawable.debatekey_white);
						isselect69= true;
					}
				}
				break;
			case R.id.white71:
				if (isenable71) {
					if (debateMusic71 == null) {
						debateMusic71 = new debateMusic();
					}
					if (isselect71) {
						debateMusic71.setHightorlow(0);
						debateMusic71.setNotevalue(6);
						debateMusic71.setNoteMark(0);
						myselect.add(debateMusic71);
						ib_white71.setBackgroundResource(R.drawable.debatekey_white1);
						isselect71= false;
					} else {
						myselect.remove(debateMusic71);
						ib_white71.setBackgroundResource(R.drawable.debatekey_white);
						isselect71= true;
					}
				}
				break;
			case R.id.white72:
				if (isenable72) {
					if (debateMusic72 == null) {
						debateMusic72 = new debateMusic();
					}
					if (isselect72) {
						debateMusic72.setHightorlow(0);
						// Keys 71 and 72 are neighbouring white keys, so the value steps from 6 to
						// 7 with no black key in between, mirroring keys 52 and 53 on the left.
						debateMusic72.setNotevalue(7);
						debateMusic72.setNoteMark(0);
						myselect.add(debateMusic72);
						ib_white72.setBackgroundResource(R.drawable.debatekey_white1);
						isselect72= false;
					} else {
						myselect.remove(debateMusic72);
						ib_white72.setBackgroundResource(R.drawable.debatekey_white);
						isselect72= true;
					}
				}
				break;
			case R.id.white74:
				if (isenable74) {
					if (debateMusic74 == null) {
						debateMusic74 = new debateMusic();
					}
					if (isselect74) {
						debateMusic74.setHightorlow(0);
						debateMusic74.setNotevalue(8);
						debateMusic74.setNoteMark(0);
						myselect.add(debateMusic74);
						ib_white74.setBackgroundResource(R.drawable.debatekey_white1);
						isselect74= false;
					} else {
						myselect.remove(debateMusic74);
						ib_white74.setBackgroundResource(R.drawable.debatekey_white);
						isselect74= true;
					}
				}
				break;
			case R.id.white76:
				if (isenable76) {
					if (debateMusic76 == null) {
						debateMusic76 = new debateMusic();
					}
					if (isselect76) {
						debateMusic76.setHightorlow(0);
						debateMusic76.setNotevalue(9);
						debateMusic76.setNoteMark(0);
						myselect.add(debateMusic76);
						ib_white76.setBackgroundResource(R.drawable.debatekey_white1);
						isselect76= false;
					} else {
						myselect.remove(debateMusic76);
						ib_white76.setBackgroundResource(R.drawable.debatekey_white);
						isselect76= true;
					}
				}
				break;
			case R.id.white77:
				if (isenable77) {
					if (debateMusic77 == null) {
						debateMusic77 = new debateMusic();
					}
					if (isselect77) {
						debateMusic77.setHightorlow(0);
						debateMusic77.setNotevalue(10);
						debateMusic77.setNoteMark(0);
						myselect.add(debateMusic77);
						ib_white77.setBackgroundResource(R.drawable.debatekey_white1);
						isselect77= false;
					} else {
						myselect.remove(debateMusic77);
						ib_white77.setBackgroundResource(R.drawable.debatekey_white);
						isselect77= true;
					}
				}
				break;
			case R.id.white79:
				if (isenable79) {
					if (debateMusic79 == null) {
						debateMusic79= new debateMusic();
					}
					if (isselect79) {
						debateMusic79.setHightorlow(0);
						debateMusic79.setNotevalue(11);
						debateMusic79.setNoteMark(0);
						myselect.add(debateMusic79);
						ib_white79.setBackgroundResource(R.drawable.debatekey_white1);
						isselect79= false;
					} else {
						myselect.remove(debateMusic79);
						ib_white79.setBackgroundResource(R.drawable.debatekey_white);
						isselect79= true;
					}
				}
				break;
			case R.id.white81:
				if (isenable81) {
					if (debateMusic81 == null) {
						debateMusic81 = new debateMusic();
					}
					if (isselect81) {
						debateMusic81.setHightorlow(0);
						// Value 12 from key 81 is also the sharp-form value of black key 82 just
						// above it.
						debateMusic81.setNotevalue(12);
						debateMusic81.setNoteMark(0);
						myselect.add(debateMusic81);
						ib_white81.setBackgroundResource(R.drawable.debatekey_white1);
						isselect81= false;
					} else {
						myselect.remove(debateMusic81);
						ib_white81.setBackgroundResource(R.drawable.debatekey_white);
						isselect81= true;
					}
				}
				break;
			case R.id.white83:
				if (isenable83) {
					if (debateMusic83 == null) {
						debateMusic83 = new debateMusic();
					}
					if (isselect83) {
						debateMusic83.setHightorlow(0);
						// Value 13 is the top of the right-hand white scale and also the flat-form
						// value of black key 82.
						debateMusic83.setNotevalue(13);
						debateMusic83.setNoteMark(0);
						myselect.add(debateMusic83);
						ib_white83.setBackgroundResource(R.drawable.debatekey_white1);
						isselect83= false;
					} else {
						myselect.remove(debateMusic83);
						ib_white83.setBackgroundResource(R.drawable.debatekey_white);
						isselect83= true;
					}
				}
				break;
			case R.id.black37:
				if (isenable37) {
					if (debateMusic37 == null) {
						debateMusic37 = new debateMusic();
					}
					if (isselect37) {
						// nextInt(5) returns 0 to 4, so 3 or 4 (two chances in five) give NoteMark
						// 1 with the lower white neighbour's value, -2 from key 36. The values 0,
						// 1 and 2 (three in five) give NoteMark -1 with the upper neighbour's
						// value, -1 from key 38. A new draw is made on every selection, so
						// deselecting and reselecting can switch the encoding.
						if (randomY.nextInt(5) > 2) {
							debateMusic37.setNoteMark(1);
							debateMusic37.setNotevalue(-2);
							debateMusic37.setHightorlow(1);
						} else {
							debateMusic37.setNoteMark(-1);
							debateMusic37.setNotevalue(-1);
							debateMusic37.setHightorlow(1);
						}
						myselect.add(debateMusic37);
						ib_black37.setBackgroundResource(R.drawable.debatekey_black1);
						isselect37 = false;
					} else {
						// Deselecting does not reset NoteMark or Notevalue. The next selection
						// draws again and overwrites both.
						myselect.remove(debateMusic37);
						isselect37 = true;
						ib_black37.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black39:
				if (isenable39) {
					if (debateMusic39 == null) {
						debateMusic39 = new debateMusic();
					}
					if (isselect39) {

						// Key 39 sits between key 38 (value -1) and key 40 (value 0), so the two
						// outcomes are -1 with mark 1 or 0 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic39.setNoteMark(1);
							debateMusic39.setNotevalue(-1);
							debateMusic39.setHightorlow(1);
						} else {
							debateMusic39.setNoteMark(-1);

							debateMusic39.setNotevalue(0);
							debateMusic39.setHightorlow(1);
						}
						myselect.add(debateMusic39);
						ib_black39.setBackgroundResource(R.drawable.debatekey_black1);
						isselect39 = false;
					} else {
						myselect.remove(debateMusic39);
						isselect39 = true;
						ib_black39.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black42:
				if (isenable42) {
					if (debateMusic42 == null) {
						debateMusic42 = new debateMusic();
					}
					if (isselect42) {

						// Key 42 pairs key 41's value 1 with mark 1, or key 43's value 2 with mark
						// -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic42.setNoteMark(1);
							debateMusic42.setNotevalue(1);
							debateMusic42.setHightorlow(1);
						} else {
							debateMusic42.setNoteMark(-1);

							debateMusic42.setNotevalue(2);
							debateMusic42.setHightorlow(1);
						}
						myselect.add(debateMusic42);
						ib_black42.setBackgroundResource(R.drawable.debatekey_black1);
						isselect42 = false;
					} else {
						myselect.remove(debateMusic42);
						isselect42= true;
						ib_black42.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black44:
				if (isenable44) {
					if (debateMusic44 == null) {
						debateMusic44 = new debateMusic();
					}
					if (isselect44) {
						// Key 44 lies between keys 43 and 45, so the outcomes are 2 with mark 1 or
						// 3 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic44.setNoteMark(1);
							debateMusic44.setNotevalue(2);
							debateMusic44.setHightorlow(1);
						} else {
							debateMusic44.setNoteMark(-1);
							debateMusic44.setNotevalue(3);
							debateMusic44.setHightorlow(1);
						}

						myselect.add(debateMusic44);
						ib_black44.setBackgroundResource(R.drawable.debatekey_black1);
						isselect44 = false;
					} else {
						myselect.remove(debateMusic44);
						isselect44 = true;
						ib_black44.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black46:
				if (isenable46) {
					if (debateMusic46 == null) {
						debateMusic46 = new debateMusic();
					}
					if (isselect46) {
						

						// Key 46 uses key 45's 3 with mark 1 or key 47's 4 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic46.setNoteMark(1);
							debateMusic46.setNotevalue(3);
							debateMusic46.setHightorlow(1);
						} else {
							debateMusic46.setNoteMark(-1);
							debateMusic46.setNotevalue(4);
							debateMusic46.setHightorlow(1);
						}
						myselect.add(debateMusic46);
						ib_black46.setBackgroundResource(R.drawable.debatekey_black1);

						isselect46= false;
					} else {
						myselect.remove(debateMusic46);
						isselect46= true;
						ib_black46.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black49:
				if (isenable49) {
					if (debateMusic49 == null) {
						debateMusic49 = new debateMusic();
					}
					if (isselect49) {


						// Key 49 falls between keys 48 and 50, so the outcomes are 5 with mark 1
						// or 6 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic49.setNoteMark(1);
							debateMusic49.setNotevalue(5);
							debateMusic49.setHightorlow(1);
						} else {
							debateMusic49.setNoteMark(-1);
							debateMusic49.setNotevalue(6);
							debateMusic49.setHightorlow(1);
						}
						myselect.add(debateMusic49);
						ib_black49.setBackgroundResource(R.drawable.debatekey_black1);

						isselect49= false;
					} else {
						myselect.remove(debateMusic49);
						isselect49= true;
						ib_black49.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black51:
				if (isenable51) {
					if (debateMusic51 == null) {
						debateMusic51 = new debateMusic();
					}
					if (isselect51) {

						// Key 51 uses key 50's 6 with mark 1 or key 52's 7 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic51.setNoteMark(1);
							debateMusic51.setNotevalue(6);
							debateMusic51.setHightorlow(1);
						} else {
							debateMusic51.setNoteMark(-1);
							debateMusic51.setNotevalue(7);
							debateMusic51.setHightorlow(1);
						}
						myselect.add(debateMusic51);
						ib_black51.setBackgroundResource(R.drawable.debatekey_black1);

						isselect51= false;
					} else {
						myselect.remove(debateMusic51);
						isselect51= true;
						ib_black51.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black54:
				if (isenable54) {
					if (debateMusic54 == null) {
						debateMusic54 = new debateMusic();
					}
					if (isselect54) {
					

						// Key 54 pairs key 53's 8 with mark 1 or key 55's 9 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic54.setNoteMark(1);
							debateMusic54.setNotevalue(8);
							debateMusic54.setHightorlow(1);
						} else {
							debateMusic54.setNoteMark(-1);
							debateMusic54.setNotevalue(9);
							debateMusic54.setHightorlow(1);
						}
						myselect.add(debateMusic54);
						ib_black54.setBackgroundResource(R.drawable.debatekey_black1);

						isselect54= false;
					} else {
						myselect.remove(debateMusic54);
						isselect54= true;
						ib_black54.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black56:
				if (isenable56) {
					if (debateMusic56 == null) {
						debateMusic56 = new debateMusic();
					}
					if (isselect56) {
					

						// Key 56 pairs key 55's 9 with mark 1 or key 57's 10 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic56.setNoteMark(1);
							debateMusic56.setNotevalue(9);
							debateMusic56.setHightorlow(1);
						} else {
							debateMusic56.setNoteMark(-1);
							debateMusic56.setNotevalue(10);
							debateMusic56.setHightorlow(1);
						}
						myselect.add(debateMusic56);
						ib_black56.setBackgroundResource(R.drawable.debatekey_black1);

						isselect56= false;
					} else {
						myselect.remove(debateMusic56);
						isselect56= true;
						ib_black56.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black58:
				if (isenable58) {
					if (debateMusic58 == null) {
						debateMusic58 = new debateMusic();
					}
					if (isselect58) {
					

						// Key 58 is the top left-hand black key: 10 from key 57 with mark 1, or 11
						// from key 59 with mark -1. Like every left-hand note it also sets
						// Hightorlow 1 in both outcomes.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic58.setNoteMark(1);
							debateMusic58.setNotevalue(10);
							debateMusic58.setHightorlow(1);
						} else {
							debateMusic58.setNoteMark(-1);
							debateMusic58.setNotevalue(11);
							debateMusic58.setHightorlow(1);
						}
						myselect.add(debateMusic58);
						ib_black58.setBackgroundResource(R.drawable.debatekey_black1);

						isselect58= false;
					} else {
						myselect.remove(debateMusic58);
						isselect58= true;
						ib_black58.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black61:
				if (isenable61) {
					if (debateMusic61 == null) {
						debateMusic61 = new debateMusic();
					}
					if (isselect61) {

						// Right-hand black keys set only NoteMark and Notevalue and never call
						// setHightorlow, so that field keeps whatever the object already held. Key
						// 61 takes 0 (key 60's right-hand value) with mark 1, or 1 (key 62) with
						// mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic61.setNoteMark(1);
							debateMusic61.setNotevalue(0);
						} else {
							debateMusic61.setNoteMark(-1);
							debateMusic61.setNotevalue(1);
						}

						myselect.add(debateMusic61);
						ib_black61.setBackgroundResource(R.drawable.debatekey_black1);

						isselect61= false;
					} else {
						isselect61= true;
						ib_black61.setBackgroundResource(R.drawable.debatekey_black);
						myselect.remove(debateMusic61);
					}
				}
				break;
			case R.id.black63:
				if (isenable63) {
					if (debateMusic63 == null) {
						debateMusic63 = new debateMusic();
					}
					if (isselect63) {

						// Key 63 pairs key 62's 1 with mark 1 or key 64's 2 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic63.setNoteMark(1);
							debateMusic63.setNotevalue(1);
						} else {
							debateMusic63.setNoteMark(-1);
							debateMusic63.setNotevalue(2);
						}
						myselect.add(debateMusic63);
						ib_black63.setBackgroundResource(R.drawable.debatekey_black1);
						isselect63= false;
					} else {
						isselect63= true;
						ib_black63.setBackgroundResource(R.drawable.debatekey_black);
						myselect.remove(debateMusic63);
					}
				}
				break;
			case R.id.black66:
				if (isenable66) {
					if (debateMusic66 == null) {
						debateMusic66 = new debateMusic();
					}
					if (isselect66) {

						// Key 66 lies between keys 65 and 67, so the outcomes are 3 with mark 1 or
						// 4 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic66.setNoteMark(1);
							debateMusic66.setNotevalue(3);
						} else {
							debateMusic66.setNoteMark(-1);
							debateMusic66.setNotevalue(4);
						}
						myselect.add(debateMusic66);
						ib_black66.setBackgroundResource(R.drawable.debatekey_black1);
						isselect66= false;
					} else {
						isselect66= true;
						ib_black66.setBackgroundResource(R.drawable.debatekey_black);
						myselect.remove(debateMusic66);
					}
				}
				break;
			case R.id.black68:
				if (isenable68) {
					if (debateMusic68 == null) {
						debateMusic68 = new debateMusic();
					}
					if (isselect68) {

						// Key 68 uses key 67's 4 with mark 1 or key 69's 5 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic68.setNoteMark(1);
							debateMusic68.setNotevalue(4);
						} else {
							debateMusic68.setNoteMark(-1);
							debateMusic68.setNotevalue(5);
						}
						myselect.add(debateMusic68);
						ib_black68.setBackgroundResource(R.drawable.debatekey_black1);

						isselect68= false;
						} else {
							isselect68= true;
							ib_black68.setBackgroundResource(R.drawable.debatekey_black);
							myselect.remove(debateMusic68);
						}
					}
					break;
			case R.id.black70:
				if (isenable70) {
					if (debateMusic70 == null) {
						debateMusic70 = new debateMusic();
					}
					if (isselect70) {
					

						// Key 70 pairs key 69's 5 with mark 1 or key 71's 6 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic70.setNoteMark(1);
							debateMusic70.setNotevalue(5);
						} else {
							debateMusic70.setNoteMark(-1);
							debateMusic70.setNotevalue(6);
						}
						myselect.add(debateMusic70);
						ib_black70.setBackgroundResource(R.drawable.debatekey_black1);

						isselect70= false;
					} else {
						myselect.remove(debateMusic70);
						isselect70= true;
						ib_black70.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black73:
				if (isenable73) {
					if (debateMusic73 == null) {
						debateMusic73 = new debateMusic();
					}
					if (isselect73) {

						// Key 73 lies between keys 72 and 74, so the outcomes are 7 with mark 1 or
						// 8 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic73.setNoteMark(1);
							debateMusic73.setNotevalue(7);
						} else {
							debateMusic73.setNoteMark(-1);
							debateMusic73.setNotevalue(8);
						}
						myselect.add(debateMusic73);
						ib_black73.setBackgroundResource(R.drawable.debatekey_black1);

						isselect73= false;
					} else {
						myselect.remove(debateMusic73);
						isselect73= true;
						ib_black73.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			case R.id.black75:
				if (isenable75) {
					if (debateMusic75 == null) {
						debateMusic75 = new debateMusic();
					}
					if (isselect75) {
					

						// Key 75 uses key 74's 8 with mark 1 or key 76's 9 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic75.setNoteMark(1);
							debateMusic75.setNotevalue(8);
						} else {
							debateMusic75.setNoteMark(-1);
							debateMusic75.setNotevalue(9);
						}
						myselect.add(debateMusic75);
						ib_black75.setBackgroundResource(R.drawable.debatekey_black1);

						isselect75= false;
					} else {
						isselect75= true;
						ib_black75.setBackgroundResource(R.drawable.debatekey_black);
						myselect.remove(debateMusic75);
					}
				}
				break;
			case R.id.black78:
				if (isenable78) {
					if (debateMusic78 == null) {
						debateMusic78 = new debateMusic();
					}
					if (isselect78) {

						// Key 78 pairs key 77's 10 with mark 1 or key 79's 11 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic78.setNoteMark(1);
							debateMusic78.setNotevalue(10);
						} else {
							debateMusic78.setNoteMark(-1);
							debateMusic78.setNotevalue(11);
						}
						myselect.add(debateMusic78);
						ib_black78.setBackgroundResource(R.drawable.debatekey_black1);

						isselect78= false;
					} else {
						isselect78= true;
						ib_black78.setBackgroundResource(R.drawable.debatekey_black);
						myselect.remove(debateMusic78);
					}
				}
				break;
			case R.id.black80:
				if (isenable80) {
					if (debateMusic80 == null) {
						debateMusic80 = new debateMusic();
					}
					if (isselect80) {
					

						// Key 80 uses key 79's 11 with mark 1 or key 81's 12 with mark -1.
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic80.setNoteMark(1);
							debateMusic80.setNotevalue(11);
						} else {
							debateMusic80.setNoteMark(-1);
							debateMusic80.setNotevalue(12);
						}
						myselect.add(debateMusic80);
						ib_black80.setBackgroundResource(R.drawable.debatekey_black1);

						isselect80= false;
					} else {
						myselect.remove(debateMusic80);
						isselect80= true;
						ib_black80.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			// This is the highest black key: NoteMark 1 comes with 12 (white81's value) and
			// NoteMark -1 with 13 (white83's value).
			case R.id.black82:
				if (isenable82) {
					if (debateMusic82 == null) {
						debateMusic82 = new debateMusic();
					}
					if (isselect82) {
						if (randomY.nextInt(5) > 2) {
							// 1:升
							debateMusic82.setNoteMark(1);
							debateMusic82.setNotevalue(12);
						} else {
							debateMusic82.setNoteMark(-1);
							debateMusic82.setNotevalue(13);
						}
						myselect.add(debateMusic82);
						ib_black82.setBackgroundResource(R.drawable.debatekey_black1);
						isselect82= false;
					} else {
						// Deselecting the last key removes its note and restores its background.
						// As with every key, the debateMusic object is kept for reuse.
						myselect.remove(debateMusic82);
						isselect82= true;
						ib_black82.setBackgroundResource(R.drawable.debatekey_black);
					}
				}
				break;
			}
		};
	};
}
