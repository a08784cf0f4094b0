/*
 * Translates Bluetooth adapter state broadcasts and BLE service broadcasts into callbacks on the
 * listeners held by a BleConnectClient, reading the client's bound flag, service, address, profile
 * and listener list directly. When the adapter turns off, listeners are told Bluetooth is
 * disabled. When it turns back on, the client reconnects to its saved address if the service asks
 * for a reboot. GATT events cache the device in the profile and pass connect, disconnect, RSSI,
 * service discovery and characteristic data to each listener in list order.
 */
package com.zennotec.conn;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennotec.conn.ble.BluetoothLeService;
import com.zennotec.conn.ble.GattAttributes;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.DeviceModel;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.impl.LeCompatConnectListener;
import com.zennotec.conn.impl.Protocol;

import java.util.List;
import java.util.UUID;

class BleEventReceiver extends BroadcastReceiver{
    /**
     * Each branch reads the client's fields when the broadcast arrives, so changes made between
     * broadcasts are seen.
     */
    final BleConnectClient client;

    BleEventReceiver(BleConnectClient client){
        this.client=client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action= intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){//蓝牙开关状态变化
            // Only a move from STATE_TURNING_OFF to STATE_OFF counts as closed, and only a move
            // from STATE_TURNING_ON to STATE_ON counts as restarted; any other pair of states is
            // ignored.
            int lastState =intent.getExtras().getInt(BluetoothAdapter.EXTRA_PREVIOUS_STATE);
            int  currentState = intent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE);
            if (lastState == BluetoothAdapter.STATE_TURNING_OFF && currentState == BluetoothAdapter.STATE_OFF){
                //蓝牙已经关闭
                BTLog.i("BLEBluetoothConnectClient", "bt closed:"+client.bound);
                if(client.listeners!=null&&client.bound){
                    boolean isConnected=false;
                    // A service in STATE_REBOOTING makes isConnected true, so listeners receive
                    // false as the second argument; any other state sends true. The first argument
                    // is 1, where the classic receiver sends 0.
                    if(client.service.getState()==BluetoothLeService.STATE_REBOOTING){
                        isConnected=true;
                    }
                    for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                        listener.onDeviceDisableBT(1, !isConnected);
                    }
                }
            }else if(lastState == BluetoothAdapter.STATE_TURNING_ON && currentState == BluetoothAdapter.STATE_ON){
                BTLog.i("BLEBluetoothConnectClient", "bt again started ");
                // Reconnects only when the service is bound and shouldReboot() agrees, reusing the
                // address last stored on the client.
                if(client.bound && client.service.shouldReboot()){
                    client.connect2(client.address);
                }
            }
        }else if("com.ds.bluetooth.ACTION_GATT_CONNECTED".equals(action)){
            // The device comes from the broadcast extra, not from the client. Its address and name
            // are cached in the profile as a BLE device before listeners hear onGattConnected.
            BluetoothDevice device=(BluetoothDevice) intent.getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
            DeviceModel dm=new DeviceModel();
            dm.mAddress=device.getAddress();
            dm.mName=device.getName();
            dm.mProtocol=Protocol.BLE;
            //收集到的设备！
            client.profile.cacheDevice(dm);
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onGattConnected();
                }
            }
        }else if("com.ds.bluetooth.ACTION_GATT_DISCONNECTED".equals(action)){
            // When the client is no longer bound, the disconnect is only logged and listeners are
            // not told.
            if(client.bound){
                Response rsp= (Response) intent.getParcelableExtra("com.ds.bluetooth.EXTRA_RESPONSE");
                boolean isConnected=false;
                // A disconnect while the service is in STATE_REBOOTING is kept from listeners. In
                // any other state the Response from the broadcast is passed to
                // onDeviceDisconnected.
                if(client.service.getState()==BluetoothLeService.STATE_REBOOTING){
                    isConnected=true;
                }
                BTLog.i("BLEBluetoothConnectClient", "ACTION_GATT_DISCONNECTED："+isConnected);
                if(client.listeners!=null&&!isConnected){
                    for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                        listener.onDeviceDisconnected(rsp);
                    }
                }
            }else{
                BTLog.e("BLEBluetoothConnectClient", "LeServiec unbind via Exception!");
            }
        }else if("com.ds.bluetooth.ACTION_GATT_RSSI".equals(action)){
            int rssi = intent.getExtras().getInt("com.ds.bluetooth.EXTRA_RSSI");
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onGattRSSI(rssi);
                }
            }
        }else if("com.ds.bluetooth.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)){
            // Listeners hear onDeviceConnected only after service discovery, not on the GATT
            // connect handled above.
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onDeviceConnected();
                }
            }
        }else if("com.ds.bluetooth.ble.ACTION_DATA_AVAILABLE".equals(action)){
            UUID uuid= (UUID) intent.getSerializableExtra("com.ds.bluetooth.EXTRA_CHAR_UUID");
            byte[] bs= intent.getByteArrayExtra("com.ds.bluetooth.EXTRA_BYTE_ARRAY");
            // Device-name data is also decoded with the platform default charset and stored
            // against the client's current address. Like any other characteristic, it is then
            // passed raw to listeners.
            if (GattAttributes.DEVICE_NAME.equals(uuid.toString())) {
                if(client.profile != null){
                    String name = new String(bs);
                    client.profile.cacheDeviceName(client.address, name);
                }
            }
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onGattCharactisticsRead(uuid, bs);
                }
            }
        }
    }
}
