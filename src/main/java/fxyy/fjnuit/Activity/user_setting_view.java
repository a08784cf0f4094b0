/*
 * Lets the user choose four practice and exam options: orientation, pitch difficulty, time range
 * and beat difficulty. The stored ints are read from the "config4setting" preferences, reflected
 * in the radio buttons and partly pushed into global. Confirm copies the checked buttons into both
 * the fields and global, saves the fields and closes; cancel just closes. confirm() and cancel()
 * are wired before initComponent assigns the radio fields, which works because those fields are
 * read only when a click happens.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;

import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 用户配置
 * */

public class user_setting_view extends Activity{
	private Button cancel,confirm;
	private RadioButton zhengchang,jiucuo,gaoji3,putong3,gaoji2,putong2,dashi2,gaoji1,putong1,dashi1;
	
	private MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(user_setting_view.this);
	
	private SharedPreferences mPreferences;  
    private SharedPreferences.Editor mEditor;
    
    /**
     * These four fields hold 0 unless a stored value overrides them.
     */
    private int henshuping=0;//横竖屏
    private int yingao=0;//0普通 1高级
    private int shichang=0;//0初级 1中级 2高级
    private int jiepai=0;//0普通 1高级 2大师
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be opened before initComponent, because importConfiguration reads from it.
		mPreferences = getSharedPreferences("config4setting",  
                MODE_PRIVATE);  
        mEditor = mPreferences.edit(); 
		setContentView(R.layout.user_setting_view);
		
		confirm();
		cancel();
		
		initComponent();
	}
	
	/**
	 * 初始化组件
	 * */
	public void initComponent(){
		jiucuo = (RadioButton) findViewById(R.id.RadioButton_jiucuo);
		zhengchang = (RadioButton) findViewById(R.id.RadioButton_zhengchang);
		
		putong3=(RadioButton) findViewById(R.id.RadioButton_putong3);
		gaoji3=(RadioButton) findViewById(R.id.RadioButton_gaoji3);
		
		putong2=(RadioButton) findViewById(R.id.RadioButton_putong2);
		gaoji2=(RadioButton) findViewById(R.id.RadioButton_gaoji2);
		dashi2=(RadioButton) findViewById(R.id.RadioButton_dashi2);
		
		dashi1=(RadioButton) findViewById(R.id.RadioButton_dashi1);
		putong1=(RadioButton) findViewById(R.id.RadioButton_putong1);
		gaoji1=(RadioButton) findViewById(R.id.RadioButton_gaoji1);
		
		// Must run before the checks below, which branch on the imported fields.
		importConfiguration();
		
		// Only the value 1 selects zhengchang, sets hs_ping to 1 and uses the maximum huizhi_hang.
		// Any other value falls to jiucuo with the minimum.
		if(henshuping==1){
			zhengchang.setChecked(true);
			jiucuo.setChecked(false);
			global.hs_ping=1;
			global.huizhi_hang=global.huizhi_hang_max;
		}else{
			zhengchang.setChecked(false);
			jiucuo.setChecked(true);	
			global.hs_ping=0;
			global.huizhi_hang=global.huizhi_hang_min;
		}
		
		// Only orientation and pitch difficulty are pushed into global on load. The time-range and
		// beat globals change only when the user confirms.
		if(yingao==0){//0普通 1高级
			global.yingao_nandu=0;
			putong3.setChecked(true);
			gaoji3.setChecked(false);
		}else{
			global.yingao_nandu=1;
			putong3.setChecked(false);
			gaoji3.setChecked(true);
		}
		
		// Any value other than 0 or 1, for example a stored 5, selects dashi2.
		if(shichang==0){//0初级 1中级 2高级
			putong2.setChecked(true);
			gaoji2.setChecked(false);
			dashi2.setChecked(false);
		}else if(shichang==1){
			putong2.setChecked(false);
			gaoji2.setChecked(true);
			dashi2.setChecked(false);
		}else{
			putong2.setChecked(false);
			gaoji2.setChecked(false);
			dashi2.setChecked(true);
		}
		
		// Unlike the other groups, this one only checks a single button and leaves the others
		// untouched.
		if(jiepai==0){//0普通 1高级 2大师
			putong1.setChecked(true);
		}else if(jiepai==1){
			gaoji1.setChecked(true);
		}else{
			dashi1.setChecked(true);
		}
		
	}
	
	/**
	 * 确认
	 * */
	public void confirm(){
		confirm = (Button) findViewById(R.id.user_settting_confirm);
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//横竖屏
				if(zhengchang.isChecked()){
					henshuping=1;
					global.hs_ping=1;
					global.huizhi_hang=global.huizhi_hang_max;
				}else if(jiucuo.isChecked()){
					henshuping=0;
					global.hs_ping=0;
					global.huizhi_hang=global.huizhi_hang_min;
				}
				
				//音高难度
				if(putong3.isChecked()){
					yingao=0;
					global.yingao_nandu=0;
				}else if(gaoji3.isChecked()){
					global.yingao_nandu=1;
					yingao=1;
				}
				
				//时长范围
				if(putong2.isChecked()){
					shichang=0;
					// Maps the choice to a preset range: 0 to chuji, 1 to zhongji and 2 to gaoji.
					global.shichang_fanwei_max=global.shichang_fanwei_chuji;
				}else if(gaoji2.isChecked()){
					shichang=1;
					global.shichang_fanwei_max=global.shichang_fanwei_zhongji;
				}else if(dashi2.isChecked()){
					shichang=2;
					global.shichang_fanwei_max=global.shichang_fanwei_gaoji;
				}
				
				//节拍难度
				if(putong1.isChecked()){
					global.tanzou_leixing=0;
					jiepai=0;
				}else if(gaoji1.isChecked()){
					global.tanzou_leixing=1;
					jiepai=1;
				}else if(dashi1.isChecked()){
					global.tanzou_leixing=2;
					jiepai=2;
				}
				// Saved after the globals are set, so the stored ints match what is active now.
				// The values are committed before finish closes the screen.
				exportConfiguration();
				finish();
			}
		});
	}
	
	/**
	 * 取消
	 * */
	public void cancel(){
		cancel = (Button) findViewById(R.id.user_settting_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	public void importConfiguration(){  
		// -1 marks a missing key. A missing orientation, tone or time value keeps the default 0. A
		// missing beat count instead falls back to the current global.tanzou_leixing.
		int orientation=mPreferences.getInt("practice&exam_stave_userset_orientation", -1);  
		int toneDegree=mPreferences.getInt("practice&exam_stave_userset_toneDegree", -1);  
		int timeDegree=mPreferences.getInt("practice&exam_stave_userset_timeDegree", -1);  
		int beatCount=mPreferences.getInt("practice&exam_stave_userset_beatCount", -1);  
		  
		if(orientation!=-1)  
			henshuping=orientation;  
		if(toneDegree!=-1)  
			yingao=toneDegree;
		if(timeDegree!=-1)  
			shichang=timeDegree; 
		if(beatCount!=-1)  
			jiepai=beatCount;
		else
			jiepai=global.tanzou_leixing;
	} 
	
	//导出用户设置的内容
	public void exportConfiguration(){
		System.out.println("用户设置保存的数据:"+henshuping+","+yingao+","+shichang+","+jiepai);
		mEditor.putInt("practice&exam_stave_userset_orientation", henshuping);
		mEditor.putInt("practice&exam_stave_userset_toneDegree", yingao);
		mEditor.putInt("practice&exam_stave_userset_timeDegree", shichang);
		mEditor.putInt("practice&exam_stave_userset_beatCount", jiepai);
		// commit writes synchronously, so a screen opened next reads the new values.
		mEditor.commit();  
	}
}
