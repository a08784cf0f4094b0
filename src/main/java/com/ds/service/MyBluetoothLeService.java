/*
 * Runs the BLE connection service from its base class and adds the same floating cancel/reconnect
 * overlay as the classic service. onCreate builds the overlay once. showAlertView attaches it only
 * while mAttach is false, and dismissAlertView detaches it and clears the flag. Before
 * disconnecting, the service writes the bytes of hex string "e9" to the characteristic
 * GattAttributes.CUSTOM_CHAR.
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
import com.zennotec.conn.ble.BLETools;
import com.zennotec.conn.ble.BluetoothLeService;
import com.zennotec.conn.ble.GattAttributes;
import com.zennotec.conn.common.BTLog;

import fxyy.fjnuit.Activity.R;

public class MyBluetoothLeService extends BluetoothLeService {
    public  static final  int ANDROID_OS_VERSION =Build.VERSION.SDK_INT;
    private final String TAG="MyBluetoothLeService";
    
    @Override
    public void disconnect() {
        
        // This write comes before super.disconnect so it is issued while the GATT connection still
        // exists.
        writeCharacteristic(GattAttributes.CUSTOM_CHAR,BLETools.getHexBytes("e9"));
        super.disconnect();
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        creatAlertView(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call must come before mView is nulled, since removeView takes that view.
        dismissAlertView();
        mView = null;
    }
    
    /**
     * Reconnect reopens the Bluetooth screen: the compat activity on API 18 and up, the SPP-only
     * activity below that. NEW_TASK is required when starting an activity from a service.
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
     * Starts false. It is set only after addView returns in showAlertView and cleared in
     * dismissAlertView before removeView.
     */
    boolean mAttach;
    
    public void creatAlertView(Context context) {
        wmParams = new WindowManager.LayoutParams();
        if(ANDROID_OS_VERSION>= Build.VERSION_CODES.KITKAT)
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;// 系统提示类型
        else wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;// 系统提示类型
        wmParams.format = 1;
        // The overlay is non-modal and not focusable, so taps outside it reach the app underneath
        // and keys are not captured.
        wmParams.flags = wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.CENTER;//正中
        
        wmParams.x=0;
        wmParams.y=0;
        wmParams.windowAnimations = android.R.style.Animation_Dialog;
        
        // Width comes from a dimension resource in pixels; height wraps the inflated layout's
        // content.
        int w=getResources().getDimensionPixelOffset(R.dimen.bt_overlay_window_w);
        wmParams.width =w;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        // Detaches an overlay left from an earlier call, so replacing mView cannot leave an
        // attached view with no reference.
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
