/*
 * Lists nearby classic Bluetooth devices, connects to a chosen one through a connection proxy, and
 * shows the commands sent and the packets received in a scrolling text list. The device finder
 * fills the device list and drives a one-second countdown that stops the scan. Connection
 * callbacks then run a monitoring command on a separate thread, and a reset command follows only
 * when the reply is "F2". METHOD_VARIANT is shared state that records why the next disconnect was
 * requested. onDeviceDisconnected branches on it and then sets it back to METHOD_NONE. The buttons
 * kept in buttons are enabled only while mConnected is true.
 */
package com.ds.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ds.CommandListenerAdapter;
import com.ds.LeDeviceListAdapter;
import com.ds.TextAdapter;
import com.ds.ToastRectView;
import com.ds.service.BTAutoConnService;
import com.ds.service.MyBluetoothClassicService;
import com.ds.service.MyBluetoothLeService;
import com.zennotec.conn.BluetoothConnectProxy;
import com.zennotec.conn.BluetoothDeviceFinder;
import com.zennotec.conn.ble.GattAttributes;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.DeviceModel;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.impl.ConnectBT;
import com.zennotec.conn.impl.DeviceFinderListener;
import com.zennotec.conn.impl.LeCompatConnectListener;
import com.zennotec.conn.impl.Protocol;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.indexmain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import xx.fjnuit.Control.RxBus;

/**
 * For a  client, do connect,transfer and disconnect operation.
 */
public class ClassicBluetoothActivityCompat extends BTActivity implements LeCompatConnectListener {
    private final String TAG = "ClassicBluetoothActivityCompat";
    private final int METHOD_NONE = -1;
    /**
     * Holds the reason for the next disconnect and is read once by onDeviceDisconnected.
     * METHOD_SERACH starts a new scan, METHOD_EXCHANGE connects to the newly chosen mDeviceModel,
     * and METHOD_MANUAL_RETRY reconnects after 2 seconds. METHOD_MANUAL_DISCONNECT forgets the
     * device, and METHOD_NONE takes the unrequested-disconnect path.
     */
    private int METHOD_VARIANT = METHOD_NONE;
    private final int METHOD_SERACH = 0;
    private final int METHOD_EXCHANGE = 2;
    private final int METHOD_MANUAL_RETRY = 5;
    private final int METHOD_MANUAL_DISCONNECT = 3;
    @Deprecated
    private final int METHOD_EXCHANGE_OTHER = 4;
    /**
     * Written from connection and command callbacks and read on the UI thread, hence volatile. It
     * becomes true only after the monitoring command finishes, not when the link itself comes up.
     */
    private volatile boolean mConnected;
    LeDeviceListAdapter mLeDeviceListAdapter;
    private ListView deviceListView;
    /**
     * The device being connected or connected to; null means none. It is set on a list click, and
     * cleared when discovery starts, when the progress dialog is cancelled, after a manual
     * disconnect, and after an unrecovered disconnect.
     */
    private DeviceModel mDeviceModel;
    /**
     * Only buttons that need a live connection are registered here. Search, clear, disconnect and
     * back stay enabled at all times.
     */
    private List<Button> buttons = new ArrayList<>();
    private Button Button_sousuo, Button_kqjianche = null, Button_jsjianche = null, Button_clear, Button_tanzou = null, Button_tongji = null, Button_disconnect, Button_xuliehao = null;
    private ListView ListView_data = null;
    private TextAdapter textAdapter;
    /**
     * Holds the start time in milliseconds while the monitoring command runs, then the elapsed
     * time once it finishes.
     */
    long interval;

    public ClassicBluetoothActivityCompat() {
        interval = -1;
    }

    /**
     * Besides the base clearing, also empties the received-data list shown on screen.
     */
    @Override
    public void clearUICompat() {
        super.clearUICompat();
        textAdapter.clear();
    }

    @Override
    protected String updateReceivedDataCompat(byte[] ba) {
        // Caps the data list by emptying it once it holds more than 3000 entries, before the base
        // formats the new packet.
        if (textAdapter.getCount() > 3000) {
            textAdapter.clear();
            textAdapter.notifyDataSetChanged();
        }
        return super.updateReceivedDataCompat(ba);
    }

    /**
     * Writes "发送" plus the command into the data list and scrolls to it before the base sends it,
     * so the log line appears even if sending fails. command must be non-null because equals is
     * called on it.
     */
    @Override
    protected boolean fasong(String command) {
        String info = "发送" + command + "\n";
        // Only "e7" adds text, the key-check instructions. The "e6" and "e2" branches log the
        // plain line.
        if (command.equals("e6")) {
        } else if (command.equals("e7")) {
            info += "如果有问题按键,请更换。如果没有问题按键,请按“开启弹奏”！\n温馨提示：更换时请关掉蓝牙设备，更换后请重新检测：\n";
        } else if (command.equals("e2")) {
        }
        textAdapter.add(info);
        ListView_data.setSelection(textAdapter.getCount() - 1);
        return super.fasong(command);
    }

    /**
     * Posts to the UI thread so it can be called from connection or command threads. Each
     * registered button takes the value of mConnected at the moment the runnable runs.
     */
    public void updateButtons() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Button b : buttons) {
                    b.setEnabled(mConnected);
                }
            }
        });
    }

    /**
     * Announces the state to the main page over RxBus right away. The UI updates (device row flag,
     * buttons, menu title) run later on the UI thread.
     */
    private void updateConnectionState(final boolean connected) {
        //notify the main page
        RxBus.getDefault().send(new indexmain.BluetoothEvent(connected));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceModel != null) {
                    mDeviceModel.mConnected = connected;
                    mLeDeviceListAdapter.notifyDataSetChanged();
                }
                // Reads the field rather than the parameter, so callers set mConnected before
                // calling. On a new connection the data list is cleared and the serial number is
                // reset so the menu shows it as unknown.
                if (mConnected) {
                    if (mPro != null) {
                        // During a retry the progress dialog is left open so it keeps showing the
                        // "尝试重连" message until the reconnect finishes.
                        if (!(METHOD_VARIANT == METHOD_MANUAL_RETRY)) {
                            mPro.dismiss();
                        }
                    }
                    clearUICompat();
                    // The serial number is forgotten on each new connection and read again in
                    // MODE_READ_REMOTE_ID.
                    mSN = "";
                }

                updateButtons();
                //刷新menu--topbar
                invalidateOptionsMenu();
            }
        });
    }


    private void ffButton_sousuo() {
        Button_sousuo = (Button) findViewById(R.id.startSearchBtn);

        Button_sousuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLeDeviceListAdapter.clear();
                BTLog.i(TAG, "Button_sousuo onClick " + mConnected);
                // While connected, the scan is not started here. The disconnect is tagged
                // METHOD_SERACH so onDeviceDisconnected starts the scan once the link is down.
                if (mConnected) {
                    METHOD_VARIANT = METHOD_SERACH;
                    mProxy.disconnect();
                    // Cleared at once rather than waiting for the callback, so a second tap before
                    // the disconnect completes goes to the scan branch instead of disconnecting
                    // again.
                    mConnected = false;
                } else {
                    mFinder.scanDevice(true);
                }
            }

        });
    }


    private void ffButton_kqjianche() {
        Button_kqjianche = (Button) findViewById(R.id.Button_kqjianche);
        Button_kqjianche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command runs on its own CMDThread so the UI thread is not blocked while
                // waiting for the device.
                new CMDThread(MODE_CALIBRATION, null).start();
            }
        });
        buttons.add(Button_kqjianche);
    }

    private void ffButton_jsjianche() {
        Button_jsjianche = (Button) findViewById(R.id.Button_jsjianche);
        Button_jsjianche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent directly on the UI thread. fasong also logs it with the key-check
                // instructions.
                fasong("e7");
            }
        });
        buttons.add(Button_jsjianche);
    }

    private void ffButton_clear() {
        Button_clear = (Button) findViewById(R.id.clearBtn);
        Button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToastRectView(ClassicBluetoothActivityCompat.this, "已清空").show();
                clearUICompat();
            }
        });
    }

    private void ffButton_tanzou() {
        Button_tanzou = (Button) findViewById(R.id.Button_tanzou);
        Button_tanzou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CMDThread(MODE_PLAYING, null).start();
            }
        });
        buttons.add(Button_tanzou);
    }

    private void ffButton_tongji() {
        Button_tongji = (Button) findViewById(R.id.Button_tongji);
        Button_tongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tongjishuju();
            }
        });
        buttons.add(Button_tongji);
    }

    private void ffButton_disconnect() {
        Button_disconnect = (Button) findViewById(R.id.interuptBtn);
        Button_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when not connected. The tag makes onDeviceDisconnected forget the
                // device and close the progress dialog instead of reconnecting.
                if (mConnected) {
                    METHOD_VARIANT = METHOD_MANUAL_DISCONNECT;
                    mProxy.disconnect();
                    mConnected = false;
                }
            }
        });
    }

    /**
     * Appends the base's statistics text to the data list and scrolls to it, then returns the same
     * text to the caller.
     */
    @Override
    protected String tongjishuju() {
        String log = super.tongjishuju();
        textAdapter.add(log);
        ListView_data.setSelection(textAdapter.getCount() - 1);
        return log;
    }

    @Deprecated
    private void ffButton_xuliehao() {
        Button_xuliehao = (Button) findViewById(R.id.Button_xuliehao);
        Button_xuliehao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In MODE_PLAYING and MODE_CALIBRATION the user must confirm before the serial read
                // is sent.
                if (mMode == MODE_PLAYING || mMode == MODE_CALIBRATION) {
                    String mode = mMode == MODE_PLAYING ? "弹奏" : "校验";
                    AlertDialog.Builder b = new AlertDialog.Builder(ClassicBluetoothActivityCompat.this)
                            .setTitle(R.string.bt_dlg_tip).setMessage("\n" + getString(R.string.bt_waring_readsn, mode) + "\n").setPositiveButton(R.string.bt_action_confirm, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog has only a confirm button. Dismissing it any
                                    // other way sends nothing.
                                    new CMDThread(MODE_READ_REMOTE_ID, null).start();
                                }
                            });
                    b.create().show();
                    return;
                }
                // In any other mode the serial read starts without asking. A 7-byte reply is then
                // caught in displayData.
                new CMDThread(MODE_READ_REMOTE_ID, null).start();
            }
        });
        buttons.add(Button_xuliehao);
    }


    private void ffButton_houtui() {
        Button Button_houtui = (Button) findViewById(R.id.Button_houtui);
        Button_houtui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassicBluetoothActivityCompat.this.finish();
            }
        });
    }

    /**
     * Offers every string of R.array.command as a single choice. The dialog closes only when
     * fasong reports success, so a failed send leaves it open for another try.
     */
    @Deprecated
    private void showInputDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("临时-写数据");
        final String[] array = getResources().getStringArray(R.array.command);
        b.setSingleChoiceItems(array, 0, new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                String msg = array[which].trim();
                if (fasong(msg))
                    dialog.dismiss();
            }
        });
        b.show();
    }


    private void ffListView_data() {
        this.ListView_data = (ListView) findViewById(R.id.listView1);
        textAdapter = new TextAdapter(this, R.layout.bt_listview_data_item);
        ListView_data.setAdapter(textAdapter);
        // A zero divider makes consecutive received lines read as continuous text.
        ListView_data.setDividerHeight(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_client);
        // mPro is dereferenced without a null check, so the base onCreate must have created it.
        // Cancelling the progress dialog aborts the pending connection and forgets the chosen
        // device.
        mPro.mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                BTLog.w(TAG, "manual cancel Dialog");
                mProxy.cancel();
                mDeviceModel = null;
            }
        });

        // The ff methods must run after setContentView because they look up views. They also fill
        // buttons before updateButtons, so every registered button starts disabled.
        ffButton_sousuo();
        ffButton_kqjianche();
        ffButton_jsjianche();
        ffButton_clear();
        ffButton_tanzou();
        ffButton_tongji();
        ffButton_disconnect();
        ffButton_xuliehao();
        ffButton_houtui();
        // Creates textAdapter, which clearUICompat and every logging method rely on.
        ffListView_data();
        updateButtons();
        deviceListView = (ListView) findViewById(R.id.devicelist);
        mLeDeviceListAdapter = new LeDeviceListAdapter(this);
        deviceListView.setAdapter(mLeDeviceListAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                DeviceModel model = mLeDeviceListAdapter.getDevice(position);
                // Clicking the device already chosen is refused with a toast, so it cannot be
                // reconnected to itself.
                if ((mDeviceModel != null && mDeviceModel.equals(model))) {
                    new ToastRectView(ClassicBluetoothActivityCompat.this, "请不要选择当前设备").show();
                } else {
                    // The scan is stopped before any connect or disconnect begins.
                    mFinder.scanDevice(false);
                    BTLog.i(TAG, "onItemClick:connect to " + mDeviceModel + "," + mConnected);
                    if (mPro != null) {
                        mPro.show();
                    }
                    clearUICompat();
                    // While connected, the old link is closed first. METHOD_EXCHANGE makes
                    // onDeviceDisconnected call connect with mDeviceModel, which by then holds the
                    // newly clicked model.
                    if (mConnected) {
                        if (mDeviceModel == null) {
                            BTLog.e(TAG, "mDeviceModel is null");
                            if (mPro != null)
                                mPro.dismiss();
                            return;
                        }
                        mDeviceModel.mConnected = false;
                        mLeDeviceListAdapter.notifyDataSetChanged();
                        METHOD_VARIANT = METHOD_EXCHANGE;
                        mProxy.disconnect();
                        mDeviceModel = model;
                    } else {
                        // A false result means the proxy refused to start. mDeviceModel keeps its
                        // old value and the progress dialog is closed.
                        boolean result = mProxy.connect(model);
                        if (result) {
                            mDeviceModel = model;
                        } else {
                            new ToastRectView(ClassicBluetoothActivityCompat.this, "无法获取远程蓝牙地址").show();
                            if (mPro != null)
                                mPro.dismiss();
                        }
                    }
                }
            }
        });

        initialize();
        // Reset on every creation. It becomes true only when a device answers the monitoring
        // command with "F2".
        BTAutoConnService.accessMode = false;
    }

    /**
     * Also runs again from onActivityResult after the user enables Bluetooth, which replaces the
     * proxy and finder with new instances.
     */
    private void initialize() {
        mBtProfile = BTProfile.getInstance(this);
        mProxy = new BluetoothConnectProxy(this, ConnectBT.TYPE_COMPAT);
        if (mProxy != null) {
            mProxy.setService(MyBluetoothClassicService.class, MyBluetoothLeService.class);
        }

        mFinder = new BluetoothDeviceFinder(this);
        if (mFinder != null) {
            mFinder.setDeviceFindListener(mDeviceFinderListener);
            if (mFinder.isBluetoothEnabled()) {
                // The first scan starts 600 ms after setup, and only if Bluetooth is already on.
                btHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFinder.scanDevice(true);  //搜索
                    }
                }, 600);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFinder != null) {
            // A stopCount of 12 means no countdown is running, for example after onPause reset it,
            // so the search button can be enabled again.
            if (stopCount == 12)
                Button_sousuo.setEnabled(true);
            mFinder.setDeviceFindListener(mDeviceFinderListener);
        }

        if (mProxy != null) {
            // Re-attaches the listeners that onPause detached, so connection and finder callbacks
            // reach only a visible activity.
            mProxy.addConnectListener(this);
            mProxy.checkBondState();
        }
        BTLog.i(TAG, "onResume():" + mProxy);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem mi = menu.findItem(R.id.menu_remote_id);
        // The serial number is shown only while connected and once it has been read. Otherwise the
        // title shows "未知". invalidateOptionsMenu calls elsewhere rebuild this title.
        mi.setTitle(getString(R.string.bt_menu_sn, mConnected ? (TextUtils.isEmpty(mSN) ? "未知" : mSN) : "未知"));
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Every menu item returns true, so no selection is passed on to the base class.
        if (item.getItemId() == R.id.menu_cmds) {
            showInputDialog();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BTLog.i(TAG, String.valueOf(requestCode) + ",result:" + resultCode);
        // REQUEST_ENABLE_BT is the enable-Bluetooth request code. Cancelling it closes
        // the activity and accepting it redoes setup.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                initialize();
            } else {
                BTLog.w(TAG, "error resultCode:" + resultCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BTLog.i(TAG, "onDestory:" + mProxy + "," + mFinder);
        // Stops the countdown so it cannot touch views after destruction.
        btHandler.removeCallbacks(stopWatchRunnable);
        if (mProxy != null) {
            mProxy.removeConnectListener(this);
            mProxy.finalize();
            // Set to null so the delayed reconnect runnables return early instead of using a
            // finalized proxy.
            mProxy = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFinder != null) {
            mFinder.setDeviceFindListener(null);
            // Scanning stops whenever the activity leaves the foreground. The countdown is reset
            // to 12 and the button label restored so onResume can enable search again.
            mFinder.scanDevice(false);
            btHandler.removeCallbacks(stopWatchRunnable);
            stopCount = 12;
            Button_sousuo.setText(R.string.client_startserach);
        }
        if (mProxy != null) {
            mProxy.autoPairConfirm();
            mProxy.removeConnectListener(this);
        }
        BTLog.i(TAG, "onPause():" + mProxy);
    }

    //update rssi
    private void updateRssi(final int rssi) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // RSSI updates apply only to the current device model. Without one they are
                // dropped.
                if (mDeviceModel != null) {
                    mDeviceModel.mRssi = rssi;
                    mLeDeviceListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //update device name
    private void updateDeviceName(final String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceModel != null) {
                    mDeviceModel.mName = name;
                    // A null name is still stored in the model, but the list is not refreshed for
                    // it.
                    if (name != null) {
                        mLeDeviceListAdapter.notifyDataSetChanged();
                    } else {
                        BTLog.i(TAG, "cant't read device name from GATT?");
                    }
                }
            }
        });
    }

    /**
     * Seconds left in the search countdown. 12 also marks the idle state that onPause and onResume
     * check.
     */
    public int stopCount = 12;

    private Runnable stopWatchRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the count first and then decrements it. From 12 the label reads 12, 11, … 0.
            // On the tick showing 0, the check "0 <= 0" ends the scan, so a scan lasts 13 ticks,
            // about 12 seconds. The count then returns to 12 and the start label replaces "0".
            Button_sousuo.setText(getString(R.string.client_startseraching, stopCount));
            if (stopCount-- <= 0) {
                mFinder.scanDevice(false);
                stopCount = 12;
                Button_sousuo.setText(getString(R.string.client_startserach));
            } else {
                btHandler.postDelayed(stopWatchRunnable, 1000);
            }
        }
    };

    DeviceFinderListener mDeviceFinderListener = new DeviceFinderListener() {

        @Override
        public void onLeDeviceFound(BluetoothDevice bd, int rssi, byte[] scanRecord) {
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi) {
            // Devices without an address are logged and never added to the list.
            if (device != null && device.getAddress() != null) {
                mLeDeviceListAdapter.addDevice(new DeviceModel(device, rssi));
                mLeDeviceListAdapter.notifyDataSetChanged();
            } else {
                BTLog.w(TAG, "ACTION_FOUND found a illegal device:" + device);
            }

        }

        @Override
        public void onDeviceDiscoveryStarted() {
            BTLog.i(TAG, "onDeviceDiscoveryStarted");
            // Search is disabled for the whole scan. The current device and the list are cleared
            // so only devices found in this scan are shown.
            Button_sousuo.setEnabled(false);
            stopCount = 12;
            mDeviceModel = null; //清除当前连接蓝牙地址
            mLeDeviceListAdapter.clear();   //搜索前清空信息列表
            mLeDeviceListAdapter.notifyDataSetChanged();
            btHandler.post(stopWatchRunnable);
        }

        @Override
        public void onDeviceDiscoveryFinished() {
            mLeDeviceListAdapter.isEmpty();
            // Whether the scan ends on its own or by the countdown, search is enabled again and
            // the countdown is cancelled.
            Button_sousuo.setEnabled(true);
            Button_sousuo.setText(R.string.client_startserach);
            btHandler.removeCallbacks(stopWatchRunnable);
        }

        @Override
        public void onDeciceNameChanged(BluetoothDevice device, String name) {
            // A name change is added as a model with RSSI Integer.MAX_VALUE, because no signal
            // value arrives with this event.
            DeviceModel dm = new DeviceModel(device, Integer.MAX_VALUE);
            dm.mName = name;
            mLeDeviceListAdapter.addDevice(dm);
            mLeDeviceListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void displayData(byte[] data) {
        super.displayData(data);
        // In MODE_READ_REMOTE_ID a 7-byte packet is taken as the serial number and not listed. Each byte
        // becomes two upper-case hex digits, separated by spaces. For example bytes 0x01, 0xAB,
        // ... give "01 AB ...", 20 characters for 7 bytes.
        if (mMode == MODE_READ_REMOTE_ID && data.length == 7) {
            mSN = "";
            for (int i = 0; i < data.length; i++) {
                mSN += "" + String.format("%02X", data[i]) + " ";
            }
            mSN = mSN.trim();
            BTLog.i(TAG, "sn->" + mSN);
            //刷新menu--topbar
            invalidateOptionsMenu();
        } else {
            // Other packets go to the data list, which is cleared once it holds 1000 entries
            // before the new line is added.
            if (textAdapter.getCount() >= 1000) {
                clearUICompat();
            }
            String info = updateReceivedDataCompat(data);
            textAdapter.add(info);
            ListView_data.setSelection(textAdapter.getCount() - 1);
        }

    }

    // LeCompatConnectListener implements
    @Override
    public void onDeviceUnsupport() {
        BTLog.e(TAG, "Unable to initialize Bluetooth");
        new ToastRectView(this, R.string.bt_not_supported).show();
        // Without Bluetooth support the activity shows a toast and closes itself.
        this.finish();
    }

    @Override
    public void onDeviceDisconnected(Response response) {
        // The state is cleared and announced before the branches, so every path leaves the buttons
        // disabled.
        mConnected = false;
        updateConnectionState(mConnected);
        if (METHOD_VARIANT == METHOD_SERACH) {
            mFinder.scanDevice(true);
        } else if (METHOD_VARIANT == METHOD_EXCHANGE) {
            // mDeviceModel already holds the device chosen in the list click that tagged this
            // disconnect.
            mProxy.connect(mDeviceModel);
        } else if (METHOD_VARIANT == METHOD_MANUAL_RETRY) {
            btHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The proxy may have been cleared by onDestroy during the 2-second wait.
                    if (mProxy == null) return;
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#try connection again..."));
                    mProxy.connect(mDeviceModel);
                }
            }, 2000L);
        } else if (METHOD_VARIANT == METHOD_MANUAL_DISCONNECT) {
            //reset the state
            mDeviceModel = null;
            if (mPro != null && !this.isFinishing())
                mPro.dismiss();
        } else {
            // An unrequested disconnect. Only an SPP link whose reason is DEVICE_CLOSED is
            // retried, with connectClassic after 2 seconds. Any other reason shows the proxy's
            // message, closes the dialog and forgets the device.
            BTLog.w(TAG, "recevier:" + response.getReason());
            if (mProxy.getProtocol() == Protocol.SPP && response.getReason() == Response.Reason.DEVICE_CLOSED) {
                //retry the connection
                mPro.updateMessage("尝试重连..");
                btHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProxy == null) return;
                        RxBus.getDefault().send(new indexmain.DisplayEvent("#try connection again(exception)..."));
                        mProxy.connectClassic(mDeviceModel);
                    }
                }, 2000L);
            } else {
                //close dialog & tip
                String toast = response.getMessage();
                if (!TextUtils.isEmpty(toast)) {
                    new ToastRectView(this, toast).show();
                }

                if (mPro != null) mPro.dismiss();

                mDeviceModel = null;
            }

        }
        BTLog.i(TAG, "onDeviceDisconnected:" + mConnected + "," + METHOD_VARIANT);
        // Reset after use so a tag applies to exactly one disconnect. A later unrequested drop
        // then takes the default branch.
        METHOD_VARIANT = METHOD_NONE;
    }

    @Override
    public void onDeviceDisableBT(final int protocol, boolean userEnable) {
        int p = mProxy.getProtocol();
        // The enable request is made only when the failing protocol is the proxy's own, the
        // proxy's protocol value is not 2, and the failure came from the user side. The result
        // comes back through onActivityResult.
        if ((p != 2) && p == protocol && userEnable) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            BTLog.i(TAG, "protocol is invalid:" + protocol + ",fromUser:" + userEnable);
        }
    }

    @Override
    public void onDeviceConnected() {
        //握手验证
        final CMDThread reset = new CMDThread(MODE_RESET, new CommandListenerAdapter() {

            @Override
            public void onFinish() {
                if (mDeviceModel != null) {
                    clearUICompat();  //先清空UI提醒
                    mConnected = true;
                    updateConnectionState(mConnected);
                    BTLog.i(TAG, "onDeviceConnected:" + recvCMD);
                    new ToastRectView(ClassicBluetoothActivityCompat.this, "连接成功,请开启检测!").show();
                } else {
                    BTLog.w(TAG, "rapidlly disconnect1!!!");
                }
            }
        });
        //握手验证后发起监控记录
        cmdthread = new CMDThread(MODE_PLAYING, new CommandListenerAdapter() {

            @Override
            public void onStart() {
                // The start time is stored here so onFinish can turn it into the elapsed time sent
                // to the main page.
                interval = System.currentTimeMillis();
                BTLog.i(TAG, "CMD thead start");
                clearPlayMode();
                if (mDeviceModel != null) {
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#onStart:[" + mDeviceModel.mAddress + "]"));
                }

            }

            @Override
            public void onFinish() {
                //publish to the main page
                interval = System.currentTimeMillis() - interval;
                RxBus.getDefault().send(new indexmain.DisplayEvent("#onFinish:" + recvCMD + "->send time :" + interval));

                if (mDeviceModel != null) {

                    // An "F2" reply means the handshake passed. The device gets access mode, the
                    // reset command, a cached priority for its address, and link mode 1.
                    if (TextUtils.equals("F2", recvCMD)) {
                        BTAutoConnService.accessMode = true;
                        BTLog.i(TAG, "onDeviceConnected:" + recvCMD);
                        reset.start(); // the reset runs after the handshake, never alongside it
                        mBtProfile.cachePrioprity(mDeviceModel.mAddress);
                        changeLinkMode(1);
                    } else {
                        // On any other reply "E4" is sent to the device before the failure is
                        // handled.
                        fasong("E4");

                        String advice = "null";
                        // A null reply is treated as a timeout, and so is an "F" reply other than
                        // "F2". The link is dropped with METHOD_MANUAL_RETRY so
                        // onDeviceDisconnected reconnects after 2 seconds.
                        if (recvCMD == null || recvCMD.startsWith("F")) { //timeout
                            mPro.updateMessage("尝试重连...");
                            METHOD_VARIANT = METHOD_MANUAL_RETRY;
                            mProxy.disconnect();
                            BTLog.w(TAG, "连接超时/异常(cmd=" + recvCMD + ")");

                        } else {  //other
                            // The keys of missNotes are listed with a leading space each. For
                            // example, keys 3 and 40 give "丢失琴键\n 3 40".
                            if (playMode && missNotes.size() > 0) {
                                BTLog.i(TAG, missNotes.toString());
                                StringBuffer sb = new StringBuffer();
                                int key;
                                for (int i = 0; i < missNotes.size(); i++) {
                                    key = missNotes.keyAt(i);
                                    sb.append(" " + key);
                                }
                                String result = "丢失琴键\n" + sb.toString();
                                advice = result;
                                showFailResult(result, R.array.bt_advise_miss_key);
                            } else {
                                String result = "未知错误[" + playMode + ":" + recvCMD + "]";
                                advice = result;
                                showFailResult(result, R.array.bt_advise_conn_error);
                            }
                        }
                        BTLog.e(TAG, advice);

                        clearUICompat();
                    }
                    // Reached on both branches whenever a device is still chosen, the retry branch
                    // included. This is why updateConnectionState keeps the dialog open when the
                    // tag is METHOD_MANUAL_RETRY.
                    mConnected = true;
                    updateConnectionState(mConnected);
                }
            // Cleared so the next command cannot mistake this reply for its own.
            recvCMD = null;
            }
        });
        cmdthread.start();
    }

    @Override
    public void onDataTransfer(byte[] data) {
        // Packets go to dataMonitor only in MODE_PLAYING before mConnected is set, i.e. while the
        // monitoring command is still running. They are always displayed too.
        if (!mConnected && mMode == MODE_PLAYING) {
            dataMonitor(data);
        }
        displayData(data);
    }

    @Override
    public void onGattRSSI(int rssi) {
        updateRssi(rssi);
    }

    @Override
    public void onGattConnected() {
        // Only the progress text changes. The connection state is set later by onDeviceConnected.
        if (mPro != null && !this.isFinishing()) {
            mPro.updateMessage("获取远程蓝牙服务");
        }
    }

    @Override
    public void onGattCharactisticsRead(UUID uuid, byte[] data) {
        if (GattAttributes.DEVICE_NAME.equals(uuid.toString())) {
            // The device-name bytes are decoded with the platform default charset.
            updateDeviceName(new String(data));
        } else if (GattAttributes.CUSTOM_CHAR.equals(uuid.toString())) {
            if (!mConnected && mMode == MODE_PLAYING) {
                dataMonitor(data);
            }
            displayData(data);
        }
    }
}
