/*
 * Runs a screen that finds classic Bluetooth (SPP) devices, connects to a tapped one, runs a
 * handshake command and lists sent and received data. onCreate wires the buttons and the device
 * list, and initialize builds the connect proxy and device finder and starts a scan after 500 ms
 * when Bluetooth is on. Tapping a device calls connectClassic; onDeviceConnected then runs a
 * MODE_PLAYING CMDThread whose onFinish reads recvCMD and, on "F2", starts a MODE_RESET thread.
 * Before each disconnectClassic call the code stores a METHOD_* value in METHOD_VARIANT, and
 * onDeviceDisconnected uses it to choose the follow-up: scan, reconnect or stop. mConnected,
 * mDeviceModel and METHOD_VARIANT are shared between click handlers, proxy callbacks and UI-thread
 * runnables.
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
import com.zennotec.conn.BluetoothConnectProxy;
import com.zennotec.conn.BluetoothDeviceFinder;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.DeviceModel;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.impl.ConnectBT;
import com.zennotec.conn.impl.DeviceFinderListener;
import com.zennotec.conn.impl.LeCompatConnectListener;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.indexmain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import xx.fjnuit.Control.RxBus;

public class ClassicBluetoothActivity extends BTActivity implements LeCompatConnectListener {
    private Button Button_clear, Button_sousuo, Button_disconnect;
    private ListView deviceListView;
    LeDeviceListAdapter mLeDeviceListAdapter;
    /**
     * Becomes true only when a handshake finishes with a device model present, not when the raw
     * link opens. It drives which command buttons are enabled and whether the menu shows the
     * serial number.
     */
    private boolean mConnected;

    /**
     * The device being connected or already connected. It is set before connectClassic and reused
     * by every reconnect. It is cleared on dialog cancel, on manual disconnect, on the failure
     * branch of a disconnect and when discovery starts.
     */
    private DeviceModel mDeviceModel;

    // 自定义数据适配器
    private TextAdapter textAdapter;
    private final String TAG = "ClassicBluetoothActivity";
    private final int METHOD_NONE = -1;
    /**
     * Holds the reason for the next disconnectClassic call. onDeviceDisconnected reads it and then
     * resets it to METHOD_NONE, so an unrequested disconnect falls into its default branch.
     */
    private int METHOD_VARIANT = METHOD_NONE;
    private final int METHOD_SERACH = 0, METHOD_EXCHANGE = 2,
            METHOD_MANUAL_DISCONNECT = 3,
            METHOD_MANUAL_RETRY = 5;

    /**
     * Only the command buttons are added here. Search, clear and disconnect are never added, so
     * updateButtons leaves them enabled.
     */
    private List<Button> buttons = new ArrayList<>();
    private Button Button_kqjianche = null, Button_jsjianche = null, Button_tanzou = null, Button_tongji, Button_xuliehao;
    private ListView ListView_data = null;


    @Override
    protected void displayData(byte[] byteArray) {
        // The superclass handles the bytes first, before this screen formats them.
        super.displayData(byteArray);
        // MODE_READ_REMOTE_ID is the serial-number read. Its 7-byte reply becomes spaced upper-case hex
        // pairs, e.g. 0x01, 0xAB becomes "01 AB". The options menu is redrawn to show it.
        if (mMode == MODE_READ_REMOTE_ID && byteArray.length == 7) {
            mSN = "";
            // Each byte adds two hex digits and a space; the trim below removes the final space.
            for (int i = 0; i < byteArray.length; i++) {
                mSN += String.format("%02X", byteArray[i]) + " ";
            }
            mSN = mSN.trim();
            BTLog.i(TAG, "sn->" + mSN);
            // The new serial number reaches the title only when onCreateOptionsMenu runs again,
            // which this call triggers.
            invalidateOptionsMenu();
        } else {
            // Caps the visible log: at 1000 rows the whole UI, textAdapter included, is cleared
            // before the new row is added.
            if (textAdapter.getCount() >= 1000) {
                clearUICompat();
            }
            String text = updateReceivedDataCompat(byteArray);
            textAdapter.add(text);
            // Scrolling to the last row keeps the newest line visible.
            ListView_data.setSelection(textAdapter.getCount() - 1);
        }
    }

    @Override
    protected String updateReceivedDataCompat(byte[] byteArray) {
        // A second cap, applied on the receive-formatting path: above 3000 rows the adapter is
        // emptied and redrawn before the superclass formats the bytes.
        if (textAdapter.getCount() > 3000) {
            textAdapter.clear();// 超过3000,全部清除
            textAdapter.notifyDataSetChanged();
        }
        return super.updateReceivedDataCompat(byteArray);
    }

    @Override
    protected boolean fasong(String cmd) {
        // Echoes each outgoing command into the log. For "e7" it adds the key-check instructions
        // for the user.
        String text = "发送" + cmd + "\n";
        if (cmd.equals("e7")) {
            text += "如果有问题按键,请更换。如果没有问题按键,请按“开启弹奏”！\n温馨提示：更换时请关掉蓝牙设备，更换后请重新检测：\n";
        }
        textAdapter.add(text);
        ListView_data.setSelection(textAdapter.getCount() - 1);
        // Returns the superclass send result; showInputDialog closes its dialog only when this is
        // true.
        return super.fasong(cmd);
    }

    @Override
    public void clearUICompat() {
        super.clearUICompat();
        textAdapter.clear();
    }

    /**
     * 更新界面按钮状态,仅对保存在buttons列表中的按钮进行操作
     */
    public void updateButtons() {

        // Posted to the UI thread because connection callbacks and command threads call it as
        // well.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Button bt : buttons) {
                    bt.setEnabled(mConnected);
                }
            }
        });
    }

    private void updateConnectionState(final boolean connected) {
        // 全局广播
        RxBus.getDefault().send(new indexmain.BluetoothEvent(connected));
        // 本Activity在连接生效后销毁progress
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the selected device's row connected or disconnected so the device list
                // redraws its state.
                if (mDeviceModel != null) {
                    mDeviceModel.mConnected = connected;
                    mLeDeviceListAdapter.notifyDataSetChanged();
                }
                if (mConnected) {
                    if (mPro != null) {
                        // During a retry the progress dialog stays open, because
                        // onDeviceDisconnected will reconnect two seconds later.
                        if (METHOD_VARIANT != METHOD_MANUAL_RETRY) {
                            mPro.dismiss();
                        }
                    }
                    //连接后自动清空
                    clearUICompat();
                    mSN = "";
                }
                // Buttons are updated before the menu is redrawn, and both read the mConnected
                // value current at this point.
                updateButtons();
                invalidateOptionsMenu();
            }
        });
    }

    // 搜索设备
    private void ffButton_sousuo() {
        Button_sousuo = (Button) findViewById(R.id.startSearchBtn);
        Button_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeDeviceListAdapter.clear();
                // When already connected, the scan starts only after the link drops: METHOD_SERACH
                // makes onDeviceDisconnected call scanDevice(true).
                if (mConnected) {//断开所有连接,再扫描
                    METHOD_VARIANT = METHOD_SERACH;
                    mProxy.disconnectClassic();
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
                // Starts a calibration command with no listener; the device's replies arrive
                // through onDataTransfer.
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
                fasong("e7");
            }
        });
        buttons.add(Button_jsjianche);
    }

    private void ffButton_clear() {
        // 清空信息
        Button_clear = (Button) findViewById(R.id.clearBtn);
        Button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a short notice, then empties the log.
                ToastRectView toast = new ToastRectView(ClassicBluetoothActivity.this, "已清空");
                toast.show();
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
                if (mConnected) {//手动断开
                    // mConnected is cleared at once so a second tap does nothing.
                    // onDeviceDisconnected later forgets the device and closes the progress
                    // dialog.
                    METHOD_VARIANT = METHOD_MANUAL_DISCONNECT;
                    mProxy.disconnectClassic();
                    mConnected = false;
                }
            }
        });
    }

    @Override
    protected String tongjishuju() {
        // The superclass builds the statistics text, which is appended to the log and scrolled
        // into view.
        String text = super.tongjishuju();
        textAdapter.add(text);
        ListView_data.setSelection(textAdapter.getCount() - 1);
        return text;
    }

    private void ffButton_xuliehao() {
        Button_xuliehao = (Button) findViewById(R.id.Button_xuliehao);
        Button_xuliehao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In MODE_PLAYING and MODE_CALIBRATION, reading the serial number first asks for confirmation,
                // naming the running mode.
                if (mMode == MODE_PLAYING || mMode == MODE_CALIBRATION) {
                    String desc = (mMode == MODE_PLAYING ? "弹奏" : "校验");
                    AlertDialog.Builder b = new AlertDialog.Builder(ClassicBluetoothActivity.this)
                            .setTitle(R.string.bt_dlg_tip)
                            .setMessage("\n" + getString(R.string.bt_waring_readsn, desc) + "\n")
                            .setPositiveButton(R.string.bt_action_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming sends the serial-number read; the reply is
                                    // decoded in displayData.
                                    new CMDThread(MODE_READ_REMOTE_ID, null).start();
                                }
                            });
                    b.create().show();
                } else {
                    new CMDThread(MODE_READ_REMOTE_ID, null).start();
                }
            }
        });
        buttons.add(Button_xuliehao);
    }

    // 返回
    @Deprecated
    private void ffButton_houtui() {
        Button Button_houtui = (Button) findViewById(R.id.Button_houtui);
        Button_houtui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void ffListView_data() {
        // 初始化ListView
        ListView_data = (ListView) findViewById(R.id.listView1);
        // Each log line is one row of bt_listview_data_item.
        textAdapter = new TextAdapter(this, R.layout.bt_listview_data_item);
        ListView_data.setAdapter(textAdapter);
        ListView_data.setDividerHeight(0);
    }

    /**
     * 选择发送命令
     */
    @Deprecated
    private void showInputDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("临时-写数据");
        // Offers the command list from resources. The chosen entry is trimmed and sent, and the
        // dialog closes only if the send reports success.
        final String[] array = getResources().getStringArray(R.array.command);
        b.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String message = array[which].trim();
                if (fasong(message)) {
                    dialog.dismiss();
                }
            }
        });
        b.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_client);
        // mPro must already exist after super.onCreate. Cancelling the progress dialog forgets the
        // target device and cancels the pending classic connect.
        mPro.mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDeviceModel = null;
                mProxy.cancleClassic();
            }
        });
        ffButton_sousuo();
        ffButton_kqjianche();
        ffButton_jsjianche();
        ffButton_clear();
        ffButton_tanzou();
        ffButton_tongji();
        ffButton_disconnect();
        ffButton_xuliehao();

        ffButton_houtui();

        ffListView_data();

        // mConnected is still false here, so all command buttons start disabled.
        updateButtons();

        deviceListView = (ListView) findViewById(R.id.devicelist);
        mLeDeviceListAdapter = new LeDeviceListAdapter(this);
        deviceListView.setAdapter(mLeDeviceListAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceModel model = mLeDeviceListAdapter.getDevice(position);
                // Tapping the device already in use only shows a warning, with no reconnect.
                if (mDeviceModel != null && mDeviceModel.equals(model)) {
                    new ToastRectView(ClassicBluetoothActivity.this, "请不要选择当前设备").show();
                } else {
                    // Scanning is stopped before connecting.
                    mFinder.scanDevice(false);
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(model.mAddress);
                    if (device != null) {
                        //连接各种状态处理
                        if (mPro != null) {
                            mPro.show();
                        }
                        clearUICompat();
                        // Switching devices: the old row is marked disconnected and the new model
                        // stored. METHOD_EXCHANGE makes onDeviceDisconnected connect to it once
                        // the current link drops.
                        if (mConnected) {
                            mDeviceModel.mConnected = false;
                            mLeDeviceListAdapter.notifyDataSetChanged();
                            mDeviceModel = model;
                            METHOD_VARIANT = METHOD_EXCHANGE;
                            mProxy.disconnectClassic();
                        } else {
                            mDeviceModel = model;
                            mProxy.connectClassic(mDeviceModel);
                        }
                    }
                }
            }
        });


        // 初始化service
        BTLog.i(TAG, "onCreate()");
        initialize();
        // Cleared on entry; it is set to true only after a handshake that answers "F2".
        BTAutoConnService.accessMode = false;
    }

    public void initialize() {
        // The proxy is limited to SPP and uses MyBluetoothClassicService as its service.
        mProxy = new BluetoothConnectProxy(this, ConnectBT.TYPE_ONLY_SPP);
        if (mProxy != null) {
            mProxy.setService(MyBluetoothClassicService.class, null);
        }
        mFinder = new BluetoothDeviceFinder(this);
        if (mFinder != null) {
            mFinder.setDeviceFindListener(mDeviceFinderListener);
            if (mFinder.isBluetoothEnabled()) {
                // The first scan is delayed 500 ms and happens only if Bluetooth is already on.
                // Otherwise the enable request and onActivityResult call initialize again.
                btHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFinder.scanDevice(true);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mFinder != null) {
            // A value of 12 means no countdown is running (onPause sets it), so the search button
            // is re-enabled.
            if (stopCount == 12) {
                Button_sousuo.setEnabled(true);
            }
            // Re-attaches the finder and connect listeners that onPause detached.
            mFinder.setDeviceFindListener(mDeviceFinderListener);
        }
        if (mProxy != null) {
            mProxy.addConnectListener(this);
            mProxy.checkBondState();
        }
        BTLog.i(TAG, "onResume:" + mProxy);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 运行时mConnected才会变动,绘制时才正确
        super.onCreateOptionsMenu(menu);
        MenuItem mi = menu.findItem(R.id.menu_remote_id);
        // Shows the serial number only while connected and once one has been read; otherwise the
        // title shows "未知".
        mi.setTitle(getString(R.string.bt_menu_sn, mConnected ? (TextUtils.isEmpty(mSN) ? "未知" : mSN) : "未知"));
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only menu_cmds has an action; every selection is reported as handled.
        if (item.getItemId() == R.id.menu_cmds) {
            showInputDialog();
        }
        return true;
    }

    @Override
    public void onGattConnected() {
        // do noting
    }

    @Override
    public void onGattRSSI(int val) {
        // do noting
    }

    @Override
    public void onGattCharactisticsRead(UUID uuid, byte[] bs) {
        // do noting
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFinder != null) {
            // Pausing stops the scan and the countdown and resets the counter and button label, so
            // onResume can tell that no search is running.
            mFinder.setDeviceFindListener(null);
            mFinder.scanDevice(false);
            btHandler.removeCallbacks(stopWatchRunnable);
            stopCount = 12;
            Button_sousuo.setText(R.string.client_startserach);
        }
        if (mProxy != null) {
            // The listener is removed so that no connect callbacks reach this screen while it is
            // paused.
            mProxy.autoPairConfirm();
            mProxy.removeConnectListener(this);
        }
        BTLog.i(TAG, "onPause()" + mProxy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BTLog.i(TAG, requestCode + ",result:" + resultCode);
        // REQUEST_ENABLE_BT is the enable-Bluetooth request. Cancelling closes the activity; OK
        // rebuilds the proxy and the finder.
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
        // Removes any pending countdown tick before the proxy is finalized.
        btHandler.removeCallbacks(stopWatchRunnable);
        if (mProxy != null) {
            mProxy.removeConnectListener(this);
            mProxy.finalize();
        }
        BTLog.i(TAG, "onDestory");
    }

    @Override
    public void onDeviceConnected() {
        // The reset command is built here but started only from the handshake's onFinish after an
        // "F2" reply, so it never overlaps the handshake.
        final CMDThread reset = new CMDThread(MODE_RESET, new CommandListenerAdapter() {
            public void onFinish() {
                clearUICompat();
                mConnected = true;
                updateConnectionState(mConnected);
                BTLog.i(TAG, "onDeviceConnected:" + recvCMD);
                new ToastRectView(ClassicBluetoothActivity.this, "连接成功,请开启检测!").show();
            }
        });
        // Handshake in MODE_PLAYING. Its onFinish decides the outcome from recvCMD, the reply code
        // seen for this command.
        cmdthread = new CMDThread(MODE_PLAYING, new CommandListenerAdapter() {
            @Override
            public void onStart() {
                // interval holds the start time here, and onFinish turns it into the elapsed
                // milliseconds.
                interval = System.currentTimeMillis();
                clearPlayMode();
                if (mDeviceModel != null) {
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#onStart:["
                            + mDeviceModel.mAddress + "]"));
                }
            }

            @Override
            public void onFinish() {
                interval = System.currentTimeMillis() - interval;
                RxBus.getDefault().send(new indexmain.DisplayEvent("#onFinish:" + recvCMD + "->send time :" + interval));
                if (mDeviceModel != null) {
                    // "F2" is the success reply. It enables access mode, caches this address as
                    // the priority device and switches the link mode to 1.
                    if (TextUtils.equals("F2", recvCMD)) {
                        BTAutoConnService.accessMode = true;
                        BTLog.i(TAG, "onDeviceConnected" + recvCMD);
                        reset.start(); // the reset runs after the handshake, never alongside it
                        mBtProfile.cachePrioprity(mDeviceModel.mAddress);
                        changeLinkMode(1);
                    } else {
                        // On any other reply "E4" is sent first. A null reply or another code
                        // starting with "F" counts as timeout or error and triggers a retry:
                        // METHOD_MANUAL_RETRY plus a disconnect makes onDeviceDisconnected
                        // reconnect after 2000 ms.
                        fasong("E4");
                        String alertMsg = "null";
                        if (recvCMD == null || recvCMD.startsWith("F")) {
                            mPro.updateMessage("尝试重连...");
                            METHOD_VARIANT = METHOD_MANUAL_RETRY;
                            mProxy.disconnectClassic();
                            BTLog.w(TAG, "连接超时/异常(cmd=" + recvCMD + ")");
                        } else if (playMode && missNotes.size() > 0) {
                            BTLog.i(TAG, missNotes.toString());
                            StringBuffer sb = new StringBuffer();
                            // Lists the key ids of missNotes; for example, keys 3 and 5 give
                            // "丢失琴键\n 3 5".
                            for (int i = 0; i < missNotes.size(); i++) {
                                int noteid = missNotes.keyAt(i);
                                sb.append(" " + noteid);
                            }
                            alertMsg = "丢失琴键\n" + sb.toString();
                            showFailResult(alertMsg, R.array.bt_advise_miss_key);
                        } else {
                            alertMsg = "未知错误[" + playMode + ":" + recvCMD + "]";
                            showFailResult(alertMsg, R.array.bt_advise_conn_error);
                        }
                        BTLog.e(TAG, alertMsg);
                        clearUICompat();
                    }

                    // Whenever a device model is present, every outcome, failure included, marks
                    // the screen connected. In the retry branch the disconnect callback clears it
                    // again.
                    mConnected = true;
                    updateConnectionState(mConnected);
                }
                // Cleared so the next command's outcome is not judged by this reply.
                recvCMD = null;
            }
        });
        cmdthread.start();
    }

    @Override
    public void onDeviceDisconnected(Response response) {
        // State is updated before the follow-up action chosen by METHOD_VARIANT.
        mConnected = false;
        updateConnectionState(mConnected);
        if (METHOD_VARIANT == METHOD_SERACH) { //搜索设备
            mFinder.scanDevice(true);
        } else if (METHOD_VARIANT == METHOD_EXCHANGE) {
            mProxy.connectClassic(mDeviceModel);
        } else if (METHOD_VARIANT == METHOD_MANUAL_RETRY) {//连接异常/超时
            // After a failed handshake the same mDeviceModel is reconnected after a 2000 ms delay.
            btHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#try connection again(manual)..."));
                    mProxy.connectClassic(mDeviceModel);
                }
            }, 2000);
        } else if (METHOD_VARIANT == METHOD_MANUAL_DISCONNECT) {//手动断开
            mDeviceModel = null;
            if (mPro != null) {
                mPro.dismiss();
            }
        } else {
            BTLog.w(TAG, "recevier:" + response.getReason());
            // If the device closed the link, it is reconnected after 2000 ms and mDeviceModel is
            // kept. Any other reason shows the message, closes the progress dialog and forgets the
            // device.
            if (response.getReason() == Response.Reason.DEVICE_CLOSED) {
                mPro.updateMessage("尝试重连..");
                btHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().send(new indexmain.DisplayEvent("#try connection again(exception)..."));
                        mProxy.connectClassic(mDeviceModel);
                    }
                }, 2000);//下位机异常重连
            } else {
                String toast = response.getMessage();
                if (!TextUtils.isEmpty(toast)) {
                    new ToastRectView(this, toast).show();
                }
                if (mPro != null) {
                    mPro.dismiss();
                }
                mDeviceModel = null;
            }
        }
        BTLog.i(TAG, "onDeviceDisconnected:" + mConnected + "," + METHOD_VARIANT);
        // Reset after each disconnect so the next one defaults to the reason-based branch.
        METHOD_VARIANT = METHOD_NONE;
    }

    @Override
    public void onDeviceUnsupport() {
        // Closes the screen, after a notice, when the device is unsupported.
        new ToastRectView(this, R.string.bt_not_supported).show();
        finish();
    }

    @Override
    public void onDeviceDisableBT(int state, boolean autoConnection) {
        // Requests enabling only when autoConnection is set; the result is handled in
        // onActivityResult.
        if (autoConnection) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onDataTransfer(byte[] data) {
        // While not yet marked connected, which covers the handshake, incoming bytes also go to
        // dataMonitor before being displayed.
        if (!mConnected) {
            dataMonitor(data);
        }
        displayData(data);
    }

    long interval = -1;

    /**
     * STOP WATCH
     */
    public int stopCount = 12;//SearchTime
    private Runnable stopWatchRunnable = new Runnable() {

        @Override
        public void run() {

            // Each tick shows the current count, then decrements it. Starting from 12, the label
            // shows 12 down to 0 over 13 one-second ticks; on the tick that shows 0 the test 0 <=
            // 0 is true, the count resets to 12 and the scan stops.
            Button_sousuo.setText(getString(R.string.client_startseraching, stopCount));
            if (stopCount-- <= 0) {
                stopCount = 12;//once stop
                Button_sousuo.setText(getString(R.string.client_startserach));
                mFinder.scanDevice(false);
            } else
                btHandler.postDelayed(stopWatchRunnable, 1000);
        }
    };

    DeviceFinderListener mDeviceFinderListener = new DeviceFinderListener() {

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi) {
            // Devices without an address are logged and left out of the list.
            if (device != null && device.getAddress() != null) {
                mLeDeviceListAdapter.addDevice(new DeviceModel(device, rssi));
                mLeDeviceListAdapter.notifyDataSetChanged();
            } else {
                BTLog.w(TAG, "ACTION_FOUND found a illegal device:" + device);
            }
        }

        @Override
        public void onLeDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // nothing
        }

        @Override
        public void onDeviceDiscoveryStarted() {
            // A new discovery disables search, forgets the current device model, empties the list
            // and starts the countdown from 12.
            Button_sousuo.setEnabled(false);
            stopCount = 12;
            mDeviceModel = null;
            mLeDeviceListAdapter.clear();
            mLeDeviceListAdapter.notifyDataSetChanged();
            btHandler.post(stopWatchRunnable);
        }

        @Override
        public void onDeviceDiscoveryFinished() {
            mLeDeviceListAdapter.isEmpty();
            // Re-enables search, restores its label and cancels any pending countdown tick.
            Button_sousuo.setEnabled(true);
            Button_sousuo.setText(R.string.client_startserach);//stop
            btHandler.removeCallbacks(stopWatchRunnable);
        }

        @Override
        public void onDeciceNameChanged(BluetoothDevice device, String name) {
            // A name update is added with Integer.MAX_VALUE as its rssi.
            DeviceModel dm = new DeviceModel(device, Integer.MAX_VALUE);
            dm.mName = name;
            mLeDeviceListAdapter.addDevice(dm);
            mLeDeviceListAdapter.notifyDataSetChanged();
        }
    };
}
