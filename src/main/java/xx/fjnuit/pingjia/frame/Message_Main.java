/*
 * Hosts three swipeable pages in a ViewPager (the course, Tanzou and homework-evaluation
 * fragments) and keeps one radio button per page in step with the pager. onCreate switches to a
 * fullscreen, untitled window, sets BuplicParameter.isCouserTanzhou, binds the buttons and then
 * builds the pager; a separate button opens pj_teacher_directions. Leaving by the back button or
 * the back key finishes the activity with result code 2.
 */
package xx.fjnuit.pingjia.frame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.List;

import pingjia.fjfxyy.wjg.client.view.pj_teacher_directions;
import xx.fjnuit.pingjia.adapter.ViewPager_Adapter;

/**
 * @ClassName: Message_Main 
 * @Description: 家长切换页面
 */
public class Message_Main extends FragmentActivity{
    List<Fragment> fragments=null;
    Message_Tanzou_Frame message_Tanzou_Frame=null;
    Message_Course_Frame message_Course=null;
    ViewPager FrameLayout_content=null;  //信息显示页面
    Button Button_delete=null;  //返回
    RadioButton RadioButton_1=null;
    RadioButton RadioButton_2=null; //今日点评
    RadioButton RadioButton_buzhizuoye=null; //布置作业
    /**
     * 
     * @Fields mHandler : 消息传递
     */
    Handler mHandler=new Handler(){
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			
			default:
				break;
			}
    	};
    };

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects requestWindowFeature once the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.message_main);
        // Set before the page fragments are built further down in onCreate.
        BuplicParameter.isCouserTanzhou=true;
        // The radio buttons are bound before the pager exists; their listeners only read
        // FrameLayout_content when a button is checked later.
        RadioButton_1();
        
        RadioButton_2();
        
        RadioButton_buzhizuoye();
        
        Button_delete();
        
        // 名师指导：辅导老师列表，勾选即设为自己的老师
        findViewById(R.id.Button_mingshi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Message_Main.this, pj_teacher_directions.class));
			}
		});
        
        FrameLayout_content();
    }
    
    /**
     * 
     * @Title: FrameLayout_content 
     * @Description: 滑动页面
     */
    public void FrameLayout_content()
    {
    	fragments=new ArrayList<Fragment>();
    	
    	// The add order fixes the page indexes (0 course, 1 Tanzou, 2 homework), which must match
    	// the radio-button listeners and the switch in onPageSelected.
    	fragments.add(new Message_Course_Frame());
    	fragments.add(new Message_Tanzou_Frame());
    	fragments.add(new Message_HomeWork_Frame());
    	 
    	
    	
    	FrameLayout_content=(ViewPager)findViewById(R.id.FrameLayout_content);
    	
    	ViewPager_Adapter viwAdapter =new ViewPager_Adapter(getSupportFragmentManager(), fragments);
    	
    	FrameLayout_content.setAdapter(viwAdapter);
    	
    	// Swiping checks the matching radio button, and that button's listener then calls
    	// setCurrentItem with the index already on screen.
    	FrameLayout_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					RadioButton_1.setChecked(true);
				break;
				case 1:
					RadioButton_2.setChecked(true);
				break;
				
				case 2:
					RadioButton_buzhizuoye.setChecked(true);
				break;
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
    }
     
    
    /**
     * 
     * @Title: Button_delete 
     * @Description: 返回前页面
     */
    public void Button_delete()
    {
    	 Button_delete=(Button)findViewById(R.id.Button_delete);
    	
    	 Button_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same exit path as the back key.
				sendData();
			}
		});
    }

    public void RadioButton_1()
    {
    	RadioButton_1=(RadioButton)findViewById(R.id.RadioButton_fabiaopingjia);
    	
    	 RadioButton_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The isChecked test ignores callbacks for a button that is being unchecked.
				if(isChecked){
					FrameLayout_content.setCurrentItem(0);
				}
			}
		});
    	
    }
    
    public void RadioButton_2()
    {
    	RadioButton_2=(RadioButton)findViewById(R.id.RadioButton_jinripingjia);
    	 RadioButton_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					FrameLayout_content.setCurrentItem(1);
				}
			}
		});
    	
    }
    
    public void RadioButton_buzhizuoye()
    {
    	RadioButton_buzhizuoye=(RadioButton)findViewById(R.id.RadioButton_buzhizuoye);
    	 RadioButton_buzhizuoye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					FrameLayout_content.setCurrentItem(2);
				}
			}
		});
    }
    

	@Override
	protected void onResume() {
		super.onResume();
	}
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	   
	    
	    // Only the first key-down of the back key is handled here; auto-repeats from holding the
	    // key are passed to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0)
	    {	
	           sendData();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
    }
	
	
	public void sendData()
	{
		// The result code is set before finish so that it reaches the activity that started this
		// one for a result.
		setResult(2);
		finish();
	}
    
}
