/*
 * Shows the result of a finished exam take. The score panel (exam_Panel) is built from the piece's
 * stave and the stored take's data, and sits beside a contrast panel (exam_Panel_contrast) inside
 * a ViewFlipper. onCreate wires the views in an order that matters, because the flipper and the
 * contrast panel must exist before set_stave hands them to the exam panel. The result button packs
 * values from global into extras for ExamResultActivity, and the evaluation button opens
 * pj_tanzoujilu. The paging values in global are captured when the activity object is built and
 * written back in onDestroy.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Vector;

import pingjia.fjfxyy.wjg.client.view.pj_tanzoujilu;

import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.exam_Panel;
import xx.fjnuit.Core.exam_Panel_contrast;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.ExamMetronome;

/**
 * 正式练习后的界面
 *
 */
public class exam_stave_result extends Activity {
	 private ImageButton ImageButton_pingjia=null;//评价按钮
	private ImageButton ImageButton_shouye1 = null;// 首页按钮
	private ImageButton ImageButton_shangye1 = null;// 上页按钮
	private ImageButton ImageButton_jiegou=null;
	private ImageButton ImageButton_xiaye1 = null;// 下页按钮
	private ImageButton ImageButton_moye1 = null;// 末页按钮
	private TextView TextView_text = null;// 乐谱名字
	// 乐谱显示界面
	public exam_Panel mv;
	// 用户演奏显示区域
	public exam_Panel_contrast exam_Panel_contrast;
	LinearLayout linearLayout_Flipper;// 线性控件
	private ViewFlipper viewFlipper1;// 翻页控件
	private ViewFlipper ViewFlipSper_ViewFlipper1;// 翻页控件
	private GestureDetector gestureDetector;// 手势判断器
	/** 左滑动的变换动画 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	/** 右滑动的变换动画 */
	private Animation slideRightIn;
	private Animation slideRightOut;
	// 实现手势的接口
	View.OnTouchListener gestureListener;
	// 移动的最小距离
	private static final int SWIPE_MIN_DISTANCE = 120;
	// 移动的最大距离
	private static final int SWIPE_MAX_OFF_PATH = 250;
	// 移动的阈值
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	int chushi = 1;// 框架第一次调用后就不再执行

	private ImageButton ImageButton_fanhui = null;// 返回按钮
	// 线路一
	LinearLayout LinearLayout_linearLayout1 = null;
	// 线路2
	LinearLayout LinearLayout_linearLayout2 = null;
	private ImageButton ImageButton_cehua=null;
	private ImageButton ImageButton_xianpu=null;
	/** The page and place of the screen below (the exam or the practice), which the panel's paging and 返回 (chuli.chongxin) overwrite; given back in onDestroy. */
	int kaoshi_hang = global.hang, kaoshi_fanye = global.fanye, kaoshi_zong_hang = global.zong_hang, kaoshi_xiaojie_panduan = global.xiaojie_panduan, kaoshi_count = global.count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏和设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
		// Content is set only after the no-title request above, since Android rejects window
		// feature requests once content exists.
		setContentView(R.layout.exam_stave_result);
		// viewFlipper1 is looked up first because set_stave passes it into the exam_Panel
		// constructor and the cehua button shows its first child.
		ffViewFlipper_ViewFlipper01();// 翻页控件按钮初始化
		ffViewFlipSper_ViewFlipper1();//主界面翻页控件按钮
		ffImageButton_cehua();
		// set_duibi must run before set_stave, since the contrast panel reference is handed to
		// exam_Panel when it is built and would still be null otherwise.
		set_duibi();
		set_stave();
		ffImageButton_fanhui();// 返回按钮初始化
		ffTextView_text();// 乐谱名字
		stave_anniu();// 特殊操作的界面
		ImageButton_jiegou();//测试结果
		ffImageButton_pingjia();
	}

	/**
	 * 评价按钮
	 */
	private void ffImageButton_pingjia(){
		// Opens pj_tanzoujilu with no extras, so that screen works from its own state.
		ImageButton_pingjia=(ImageButton)findViewById(R.id.ImageButton_pingjia);
		ImageButton_pingjia.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent intent=new Intent(exam_stave_result.this, pj_tanzoujilu.class);
				startActivity(intent);
				
			}
		});
		
	}
	
    /**
     * 载入考试信息
     */
    public void loadExamInfo() {
        Intent animIntent = new Intent();
        animIntent.setClass(this, ExamResultActivity.class);
        System.out.println("dddddddddddddddddddddddddddddd:"+global.zhunquelv);
        animIntent.putExtra("noteAccuracyPercentage", float2float_gewei(Float.parseFloat(global.zhunquelv)));//音准正确率
        // Both global strings must hold integers or Integer.valueOf throws; for example maxcombo
        // "12" and errorcount "3" give 15.
        animIntent.putExtra("comboTotal", Integer.valueOf(global.maxcombo)+Integer.valueOf(global.errorcount));//音准错误个数+最大连击
        animIntent.putExtra("maxComboCount", Integer.valueOf(global.maxcombo));// 最大连击
        // Treats the score as 0.8 × pitch accuracy + 0.2 × rhythm and solves for rhythm: score 90
        // with zhunquelv 95 gives (90 − 76) / 0.2, about 70, which is then truncated to one
        // decimal.
        animIntent.putExtra("timeLenPercentage", float2float_gewei(Float.parseFloat(
        		String.valueOf((float2float_gewei(Float.valueOf(global.score))-Float.parseFloat(global.zhunquelv)*0.8)/0.2))));// 节奏准确率
        animIntent.putExtra("ErrorCount", Integer.parseInt(global.errorcount));// 出错个数
        animIntent.putExtra("curScore", float2float_gewei(Float.valueOf(global.score)));// 此次得分
        // hisScore is the piece's best stored exam take (Statis_exam), as the exam's own card reads it.
        animIntent.putExtra("hisScore", float2float_gewei(100 * new MyDataBaseAdapter(getApplicationContext()).getStatis_exam_max(PublicParameters.chengjiuguanli_musicid, PublicParameters.userid)));// 历史最高得分
        animIntent.putExtra("experience", 0);// 所获经验
        animIntent.putExtra("musicName", PublicParameters.chengjiuguanli_musicname);
        // the level of the piece this take is of, not museiclevel_wsl (whatever piece was started last)
        animIntent.putExtra("musicLevel",Getmusicname(new MyDataBaseAdapter(getApplicationContext()).getmusic_level(PublicParameters.chengjiuguanli_musicid)));
        startActivity(animIntent);
    }

    
    
    /**
	 * 保留小数点后的几位数字
	 */
	public float float2float_gewei(float f){
		
		// The float's shortest decimal string is used, not its exact binary value. DOWN truncates
		// toward zero, so 85.37 gives 85.3 and -2.56 gives -2.5, and a value stored just under a
		// tenth keeps that tenth.
		BigDecimal b1=new BigDecimal(Float.toString(f));
				
		return b1.setScale(1, RoundingMode.DOWN).floatValue();
		
	}
	
	
	/**
	 * 难度
	 */
	public String Getmusicname(String qupulevle){
		// "1" through "10" map to level names; a level name (as the library sets it) stays as it
		// is; other numbers, "0" included, give "入门前". A null level throws, because equals is
		// called on it.
		String s;
		if (qupulevle.equals("1")) {
			s="入门";
		}else if (qupulevle.equals("2")) {
			s="初级1";
		}else if (qupulevle.equals("3")) {
			s="初级2";
		}else if (qupulevle.equals("4")) {
			s="初级3";
		}else if (qupulevle.equals("5")) {
			s="中级1";
		}else if (qupulevle.equals("6")) {
			s="中级2";
		}else if (qupulevle.equals("7")) {
			s="中级3";
		}else if (qupulevle.equals("8")) {
			s="高级1";
		}else if (qupulevle.equals("9")) {
			s="高级2";
		}else if (qupulevle.equals("10")) {
			s="高级3";
		}else{
			s=qupulevle.matches("\\d*") ? "入门前" : qupulevle;
		}
		
		return s;
	}
	
	
	
	
	
	/**
	 * 翻页按钮
	 */
	public void stave_anniu() {
		// 首页
		ffImageButton_shouye1();
		// 上一页
		ffImageButton_shangye1();
		// 下一页
		ffImageButton_xiaye1();
		// 末页
		ffImageButton_moye1();
	}

	/**
	 * 首页
	 */
	private void ffImageButton_shouye1() {
	}

	/**
	 * 上一页
	 */
	private void ffImageButton_shangye1() {
	}
	
	/**
	 * 测试结果按钮
	 */
	private void ImageButton_jiegou(){
		// The result button builds the result screen from whatever values global holds when it is
		// pressed.
		ImageButton_jiegou=(ImageButton)findViewById(R.id.ImageButton_jiegou);
		ImageButton_jiegou.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转结果界面
				loadExamInfo();
				
			}
		});
	}

	/**
	 * 下一页
	 */
	private void ffImageButton_xiaye1() {
	}

	/**
	 * 末页
	 */
	private void ffImageButton_moye1() {
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * 乐谱名字
	 */
	private void ffTextView_text() {
		TextView_text = (TextView) findViewById(R.id.TextView_text);
		TextView_text.setText(global.getyuepuname);
	}

	/*
	 * 非Javadoc
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		global.hang = kaoshi_hang;
		global.fanye = kaoshi_fanye;
		global.zong_hang = kaoshi_zong_hang;
		global.xiaojie_panduan = kaoshi_xiaojie_panduan;
		global.count = kaoshi_count;
	}

	/*
	 * 非Javadoc
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		  // Each time the screen leaves the foreground, the metronome stops and qingkong is called
		  // on both panels.
		  ExamMetronome.stop();
		mv.qingkong();
		exam_Panel_contrast.qingkong();
	}
    // 第一次显示后，再次回到界面时重新放大乐谱
	@Override
	protected void onResume() {
		super.onResume();
		// chushi starts at 1, and the first onResume only sets it to 2. So mv.fangda runs on every
		// later return, after onPause has called qingkong.
		if (chushi != 1) {
			mv.fangda(); 
		} else {
			chushi = 2;
		}
	}

	/**
	 * 返回
	 */
	private void ffImageButton_fanhui() {
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// chongxin runs before finish, so its changes to global stay in place until
				// onDestroy writes the saved values back.
				chuli.chongxin();

				exam_stave_result.this.finish();
			}
		});
	}

	// 返回从MIDI文件载入的音调信息,Vector<ArrayList<int[]>>: 第一层向量为段落信息
	// 第二层的ArrayList为行信息,int[]为各个音调信息
	public Vector<ArrayList<int[]>> getMidiList(String midi) {
		Vector<ArrayList<int[]>> s_midi = new Vector<ArrayList<int[]>>();
		String[] s = midi.split(",");
		
		// 仅仅针对一个数组的情况
		int i = 0;
		int index = 0;
		int[] temp = new int[5];
		int len = s.length;
		// If the last token is not "#", it is left out of the parse. Numbers after the last "#"
		// never reach the result anyway, because a group is only added when a "#" closes it.
		if (!s[len - 1].equals("#"))
			len = len - 1;
		ArrayList<int[]> midi_line = new ArrayList<int[]>();
		// Five numbers fill one int[], and a "#" closes the current group. For example,
		// "1,2,3,4,5,6,7,8,9,10,#" yields one group holding [1..5] and [6..10], while
		// "1,2,3,4,5,#,6,7" yields one group holding [1..5]. An empty string splits into one empty
		// token, which is dropped, so the result is empty.
		try {
			while (i < len) {
				if (index < 5) {
					temp[index] = Integer.parseInt(s[i]);
					index++;
				} else if (index == 5 && !s[i].equals("#")) {
					index = 0;
					midi_line.add(temp);

					// 将事件及音调重置
					temp = new int[5];
					temp[index] = Integer.parseInt(s[i]);
					index++;
				} else if (index == 5 && s[i].equals("#")) {
					index = 0;
					midi_line.add(temp);

					// 将行信息加到段落信息
					s_midi.add(midi_line);

					// 将各行音调数组清空重置
					midi_line = new ArrayList<int[]>();

					temp = new int[5];
				}
				i++;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return s_midi;
	}

	/**
	 * 放入拼术好的音符
	 */
	public void set_stave() {
		MyDataBaseAdapter mydate = new MyDataBaseAdapter(getApplicationContext());
		chuli chuli1 = new chuli();
		// str[0] holds the comma-separated take data parsed by getMidiList, and str[1] is passed
		// to the panel unchanged.
		String[] str=mydate.getStatistics_id(PublicParameters.statistics_id);
		mv = new exam_Panel(getApplicationContext(), chuli1.getstave(global.lujing), viewFlipper1,
				exam_Panel_contrast,this.getMidiList(str[0]),str[1]);
		LinearLayout_linearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout1);
		LinearLayout_linearLayout1.addView(mv);
	}

	/**
	 * 放入拼术好的音符
	 */
	public void set_duibi() {
		
		// A white contrast panel fills the second layout.
		exam_Panel_contrast= new exam_Panel_contrast(getApplicationContext());
		exam_Panel_contrast.setBackgroundColor(Color.WHITE);
		LinearLayout_linearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout2);
		LinearLayout_linearLayout2.addView(exam_Panel_contrast);
	}
	
	
	
	/**
	 * 点击后的事件
	 */
	private void ffImageButton_cehua(){
		ImageButton_cehua=(ImageButton)findViewById(R.id.ImageButton_cehua);
		ImageButton_cehua.setOnClickListener(new OnClickListener() {
						
			@Override
			public void onClick(View v) {
				// Jumps straight to the first child of viewFlipper1, using the fade animations set
				// in ffViewFlipper_ViewFlipper01.
				viewFlipper1.setDisplayedChild(0);
			}
		});
	}
	
	/** 翻页控件 */
	private void ffcehua() {
		// 手势控件
		linearLayout_Flipper = (LinearLayout) findViewById(R.id.LinearLayout_cehuamain);
		viewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipper_ViewFlipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.layout.left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.layout.left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.layout.right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.layout.right_out);
		// Flings on the LinearLayout_cehuamain area go to MyGestureDetector, which switches
		// viewFlipper1 with the slide animations loaded above.
		gestureDetector = new GestureDetector(
				new MyGestureDetector(viewFlipper1));
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event))
					return true;
				return true;
			}
		};
		// Linear监听翻页控件
		linearLayout_Flipper.setOnTouchListener(gestureListener);

	}

	/** 主界面翻页控件 */
	private void ffViewFlipper_ViewFlipper01() {
		viewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipper_ViewFlipper);
		viewFlipper1.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));

		viewFlipper1.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
	}

	/** 主界面翻页控件 */
	private void ffViewFlipSper_ViewFlipper1() {
		ViewFlipSper_ViewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipSper_ViewFlipper1);
		ViewFlipSper_ViewFlipper1.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));

		ViewFlipSper_ViewFlipper1.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
	}

	class MyGestureDetector extends SimpleOnGestureListener {
		ViewFlipper viewFlipper;

		MyGestureDetector(ViewFlipper viewFlipper) {
			this.viewFlipper = viewFlipper;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A swipe that drifts more than 250 px vertically is ignored. Otherwise a
				// horizontal move over 120 px at more than 200 px/s flips: x going from 400 to 250
				// at −600 px/s shows the next child with the left-slide pair, and the opposite
				// move shows the previous child.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

}
