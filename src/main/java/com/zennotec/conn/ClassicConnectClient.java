/*
 * Manages a bound classic Bluetooth service. It binds the service on demand, passes connect,
 * disconnect, interrupt, write and pairing calls to it once bound, and keeps a broadcast receiver
 * registered only while listeners exist. The bound flag is set by ClassicServiceConnection after
 * the service initializes, and is cleared here on unbind or there on disconnect. Every forwarding
 * method checks the flag and does nothing, or returns false, until it is set. A connect made
 * before binding stores the device so the connection callback can connect it once the service is
 * ready.
 */
package com.zennotec.conn;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import com.zennotec.conn.classic.BluetoothClassicService;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.DeviceModel;

import java.util.List;

class ClassicConnectClient {
    private final String tag = "SPPBluetoothConnectClient";
    /**
     * Set and cleared by ClassicServiceConnection; it is used only while bound is true.
     */
    BluetoothClassicService service;
    Context context;
    /**
     * Raw list of LeCompatConnectListener that the receiver and service connection cast. While it
     * is null or empty, the receiver stays unregistered.
     */
    List  listeners;
    boolean bound;
    /**
     * True from the moment bindService is called, before the connection callback arrives, so
     * unbindService can still undo a bind that is pending.
     */
    private boolean bindingRequested;
    BluetoothDevice device;
    private Class serviceClass;

    private boolean receiverRegistered ;

    public ClassicConnectClient(Context context) {
        this.context = context;
        serviceClass=BluetoothClassicService.class;
    }


    public void setServiceClass(Class clazz) {
        this.serviceClass = clazz;
    }

    public void setListeners(List listeners) {
        this.listeners=listeners;
        BTLog.i(tag,"bind listeners:"+listeners);
        // Registration follows the list: a null or empty list unregisters, and a non-empty list
        // registers. Both helpers check receiverRegistered, so repeated calls do no harm.
        if(this.listeners==null||this.listeners.size()==0){
            unregisterReceiver();
        }else{
            registerReceiver();
        }
    }

    /**
     * When bound, connects at once. Otherwise it starts a bind and leaves the device in the device
     * field for onServiceConnected to connect. Only dm.mDevice is used for the connection;
     * mAddress is only logged.
     */
    public void connect3(DeviceModel dm){
        if(dm!=null){
            this.device= dm.mDevice;
            BTLog.i(tag, "connect() -> "+ dm.mAddress);
            if(bound){
                service.connect(device);
            }else{
                if(context!=null){
                    Intent gattServiceIntent = new Intent(context, serviceClass);
                    context.bindService(gattServiceIntent, serviceConnection,  Context.BIND_AUTO_CREATE);
                    bindingRequested = true;
                }
            }
        }else{
            BTLog.e(tag, "connect(null?)");
        }

    }

    public void disconnect() {
        if (bound) {
            service.disconnect(true);
        }
    }

    public void interruptConnection() {
        if (bound) {
            service.interrupt(true);
        }
    }

    public boolean write(byte[] data) {
        if (bound) {
            // Returns the service's result when bound and false when not, so a false return does
            // not show which case happened.
            return service.writeBean(data);
        }
        return false;
    }

    private IntentFilter buildIntentFilter() {
        final IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.ds.bluetooth.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.ds.bluetooth.ACTION_CLASSIC_CONNECTED");
        intentFilter.addAction("com.ds.bluetooth.ACTION_CLASSIC_DISCONNECTED");
        intentFilter.addAction("com.ds.bluetooth.ACTION_CLASSIC_DISABLE_BT");
        return intentFilter;
    }

    private void registerReceiver(){
        if (!receiverRegistered&&context!=null) {
            // Only senders holding the permission named after the package are accepted, e.g.
            // com.example.app.AUTHORIZE_BT_BROCAST for package com.example.app.
            context.registerReceiver(receiver, buildIntentFilter(), context.getPackageName()+".AUTHORIZE_BT_BROCAST", null);
            receiverRegistered = true;
        }
    }
    private void unregisterReceiver(){
        if (receiverRegistered&&context!=null) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    public void pairProgrammatically(){
        // Pairing is forwarded only while the service is in STATE_CONNECTING; in any other state
        // the call is dropped.
        if(bound&&service.getState()== BluetoothClassicService.STATE_CONNECTING){
            service.onPairProgrammatically();
        }
    }

    public void checkBondState(){
        if(bound){
            service.checkBondState();
        }
    }

    public void bindService(){
        if(context==null||serviceClass==null){
            BTLog.e(tag, "context is null or mClass is null");
            return;
        }
        if(!bound){
            Intent gattServiceIntent = new Intent(context, serviceClass);
            context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            bindingRequested = true;
        }else{//绑定过的不用重复绑定
            BTLog.w(tag, "service already binded");
        }
    }

    public void unbindService(){
        if(context!=null){
            BTLog.i(tag, "unBind():"+bound);
            // A bind that is still pending is also undone, because bindingRequested is already
            // true before onServiceConnected sets bound.
            if(bound || bindingRequested){
                // A normal unbind does not fire onServiceDisconnected, so bound is cleared here.
                context.unbindService(serviceConnection);
                bound = false;
                bindingRequested = false;
            }
            // The receiver is dropped here as well, so listeners get no more broadcasts until
            // setListeners registers it again.
            if(receiverRegistered){
                context.unregisterReceiver(receiver);
                receiverRegistered = false;
            }
        }
    }


    public BluetoothClassicService getService(){
        return this.service;
    }

    /**
     * Both helpers hold this client and read or write its package-private fields directly.
     */
    private ServiceConnection serviceConnection = new ClassicServiceConnection(this);
    private BroadcastReceiver receiver = new ClassicEventReceiver(this);
}
