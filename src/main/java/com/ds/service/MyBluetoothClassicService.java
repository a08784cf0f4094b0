/*
 * Runs the Bluetooth classic connection service from its base class and adds a floating overlay
 * window with cancel and reconnect buttons. onCreate builds the overlay and its window parameters
 * once. showAlertView attaches the overlay to the window manager and dismissAlertView detaches it,
 * with mAttach recording which state is current. Before disconnecting, the service writes the
 * bytes parsed from hex string "e9" to the link.
 */
package com.ds.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ds.ui.ClassicBluetoothActivity;
import com.ds.ui.ClassicBluetoothActivityCompat;
import com.zennotec.conn.classic.BTools;
import com.zennotec.conn.classic.BluetoothClassicService;
import com.zennotec.conn.common.BTLog;

import fxyy.fjnuit.Activity.R;

public class MyBluetoothClassicService extends BluetoothClassicService {


    final String TAG="MyBluetoothClassicService";
    
    public  static final  int ANDROID_OS_VERSION =Build.VERSION.SDK_INT;
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        creatAlertView(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay is detached before mView is cleared, because removeView needs that same view
        // object.
        dismissAlertView();
        mView = null;
    }
    
    /**
     * The bytes are written before super.disconnect so they go out while the connection is still
     * open.
     */
    @Override
    public synchronized void disconnect(boolean fromUser) {
        writeBean(BTools.getHexBytes("e9"));
        super.disconnect(fromUser);
    }
    /**
     * API 18 (JELLY_BEAN_MR2) and above open the compat screen titled for SPP/BLE, and older
     * devices open the SPP-only screen. FLAG_ACTIVITY_NEW_TASK is needed because a service is not
     * an activity context.
     */
    public  void  doConnectAgain() {
        // 重新打开蓝牙界面
        if (ANDROID_OS_VERSION >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startActivity(new Intent(this, ClassicBluetoothActivityCompat.class).putExtra("title", "蓝牙调试 SPP/BLE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(new Intent(this, ClassicBluetoothActivity.class).putExtra("title", "蓝牙调试 SPP").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    
    
    View    mView;
    WindowManager.LayoutParams wmParams;
    /**
     * True only while mView is added to the window manager, so addView and removeView each run at
     * most once per attach.
     */
    boolean mAttach=false;
    
    
    public void creatAlertView(Context context) {
        wmParams = new WindowManager.LayoutParams();
        // API 19 (KITKAT) and above use the toast window type; older releases use the phone type.
        if(ANDROID_OS_VERSION>= Build.VERSION_CODES.KITKAT)
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;// 系统提示类型
        else wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;// 系统提示类型
        wmParams.format = 1;
        // Touches outside the overlay pass through to the windows behind it, and the overlay never
        // takes key focus.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        
        wmParams.gravity = Gravity.CENTER;//正中
        
        wmParams.x=0;
        wmParams.y=0;
        wmParams.windowAnimations = android.R.style.Animation_Dialog;
        
        int w=getResources().getDimensionPixelOffset(R.dimen.bt_overlay_window_w);
        wmParams.width =w;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        // Any overlay still attached is removed before mView is replaced, since no reference to it
        // would remain afterwards.
        dismissAlertView();
        mView = LayoutInflater.from(context)
                .inflate(R.layout.bt_overlay_window, null);
        
        mView.findViewById(R.id.Button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertView();
            }
        });
        mView.findViewById(R.id.Button_reconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bluetooth screen is started first, then the overlay is hidden.
                doConnectAgain();
                dismissAlertView();
            }
        });
    }
    
    
    @Override
    public void showAlertView() {
        
        BTLog.i(TAG,"showAlertView->"+mAttach);
        if(!mAttach) {
            ((WindowManager) getSystemService(this.WINDOW_SERVICE)).addView(mView, wmParams);
            mAttach=true;
        }
    }
    
    private void dismissAlertView() {
        BTLog.i(TAG,"dismissAlertView->"+mAttach);
        if(mAttach){
            mAttach=false;
            ((WindowManager) getSystemService(this.WINDOW_SERVICE)).removeView(mView);
        }
    }
    
}
