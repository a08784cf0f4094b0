/*
 * Completes binding for a ClassicConnectClient: it stores the service in the client, initializes
 * it, and connects any device stored before the bind. If initialize fails, listeners get
 * onDeviceUnsupport and bound stays false, while the service field is still set.
 */
package com.zennotec.conn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zennotec.conn.classic.BluetoothClassicService;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.impl.LeCompatConnectListener;

import java.util.List;

class ClassicServiceConnection implements ServiceConnection{
    final ClassicConnectClient client;

    ClassicServiceConnection(ClassicConnectClient client){
        this.client=client;
    }

    @Override
    public void onServiceConnected(ComponentName componentName,
                                   IBinder service) {

        client.service=((BluetoothClassicService.ClassicBinder) service).getService();
        if (!client.service.initialize()) {
            BTLog.e("SPPBluetoothConnectClient", "Unable to initialize Bluetooth");
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onDeviceUnsupport();
                }
            }
            return;
        }else{
            BTLog.i("SPPBluetoothConnectClient", "onServiceConnected.....");
            if(client.device!=null){
                client.service.connect(client.device);
            }else{
                BTLog.w("SPPBluetoothConnectClient", "only bind service ");
            }
            // Set after the connect is started, and also when no device was waiting.
            client.bound=true;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing both fields turns the client's forwarding methods into no-ops until a new bind
        // completes.
        client.service=null;
        client.bound=false;
        BTLog.i("SPPBluetoothConnectClient", "onServiceDisconnected.....");
    }
}
