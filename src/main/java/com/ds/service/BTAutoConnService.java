/*
 * Keeps a Bluetooth link to the device saved in BTProfile. startupFinder starts a scan, and the
 * finder listener stops scanning and connects when the saved address appears. onDeviceConnected
 * then runs a CMDThread that sends a command queue one step at a time. Until that handshake
 * succeeds, bytes arriving over SPP or the BLE custom characteristic go to dataMonitor, which
 * hands each byte to the running CMDThread as the reply that releases the next command; afterwards
 * accessMode is set and data is pushed onto the static queue instead. A delayed onFinish callback
 * judges the last reply (recvCMD) and either marks the link ready, retries after 2 s, or shows an
 * alert, while lifecycle callbacks track the resumed activity to suppress toasts and alerts on
 * some screens.
 */
package com.ds.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ds.CommandListenerAdapter;
import com.ds.ToastRectView;
import com.ds.ui.ClassicBluetoothActivity;
import com.ds.ui.ClassicBluetoothActivityCompat;
import com.zennotec.conn.BluetoothConnectProxy;
import com.zennotec.conn.BluetoothDeviceFinder;
import com.zennotec.conn.ble.BLETools;
import com.zennotec.conn.ble.GattAttributes;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.DeviceModel;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.impl.ConnectBT;
import com.zennotec.conn.impl.DeviceFinderListener;
import com.zennotec.conn.impl.LeCompatConnectListener;
import com.zennotec.conn.impl.Protocol;

import fxyy.fjnuit.Activity.General_Stave;
import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.exam_stave;
import fxyy.fjnuit.Activity.indexmain;
import fxyy.fjnuit.Activity.kaoji_stave;
import fxyy.fjnuit.Activity.practice_stave;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.Vector;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.RxBus;

/**
 * 蓝牙自动接管服务：自动搜索并连接记录过的蓝牙设备
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class BTAutoConnService extends Service implements LeCompatConnectListener {

    /**
     * Read once. openBTActivity compares it with API 18 to choose the BLE-capable picker or the
     * SPP-only one.
     */
    public final static int ANDROID_OS_VERSION = Build.VERSION.SDK_INT;
    final String TAG = "BTAutoConnService";
    /**
     * Mode codes given to CMDThread and changeBanlvMode, which pick a command list per value.
     * MODE_GENTAN_LEDOFF is 104 + 1 = 105.
     */
    public static final int MODE_GENTAN = 104;
    public static final int MODE_PLAYING = 100;
    /**
     * Static, so it is shared by every instance. It becomes true only after a handshake whose last
     * reply is F2. While true, incoming data goes to queue instead of dataMonitor, a disconnect
     * raises a toast or alert, and switchStatus does not reopen the picker.
     */
    public static boolean accessMode = false;
    public final static int MODE_GENTAN_LEDOFF = MODE_GENTAN + 1;
    // 断开时位于这些界面只显示提示，不弹出警告窗口
    private final Class<?>[] ignoreAlertWindowClzs = new Class<?>[]{
            ClassicBluetoothActivity.class,
            ClassicBluetoothActivityCompat.class, indexmain.class};
    // 连接成功时位于这些界面不显示提示
    private final Class<?>[] ignoreToastClzs = new Class<?>[]{
            exam_stave.class, kaoji_stave.class, practice_stave.class};

    @Deprecated
    private static Vector<byte[]> dataBytes = new Vector<>();
    Handler btHandler = new Handler();
    /**
     * Filled in access mode under its own lock. Each add is followed by notify, which wakes one
     * thread waiting on this list.
     */
    public static LinkedList<byte[]> queue = new LinkedList<>();
    /**
     * dataMonitor forwards every received byte to this thread. closeChannel and changeBanlvMode
     * call finish() on it before replacing or dropping it.
     */
    private CMDThread cmdthread;
    /**
     * Remembered Protocol value used when the proxy reports UNKNOW. onDeviceDisconnected resets it
     * to UNKNOW, and onDataTransfer and onGattCharactisticsRead reload it from the saved profile.
     */
    int protocol;
    AutoBinder mBinder = new AutoBinder();
    /**
     * 回应与指令的对照表
     */
    private HashMap<String, String> cmdMap = new HashMap<>();
    /**
     * Hex text of the last byte seen outside access mode. onFinish decides the handshake result
     * from it and then clears it.
     */
    private String recvCMD;
    /**
     * Set by dataMonitor when an F2 or D9 byte arrives; cleared with missNotes in clearPlayMode.
     */
    protected boolean playMode;
    protected BluetoothDeviceFinder mFinder;
    protected BluetoothConnectProxy mProxy;
    protected BTProfile mBtProfile;
    Dialog mFailResultDialog;
    //连接失败的设备MAC地址
    public List<String> badDevices = new ArrayList<>();
    final String NA = "N/A";

    public class AutoBinder extends Binder {
        public BTAutoConnService getService() {
            return BTAutoConnService.this;
        }
    }

    /**
     * 扫描设备到指定服务
     */
    DeviceFinderListener mDeviceFinderListener = new DeviceFinderListener() {
        /**
         * 找到一个设备：若为记录过的设备，停止扫描并尝试连接
         */
        @Override
        public void onDeviceFound(BluetoothDevice bd, int rssi) {
            // Every scan result is published for display before any filtering.
            RxBus.getDefault().send(new indexmain.DisplayEvent("found devices:" + bd.getAddress() + ",rssi:" + rssi));
            BTLog.i(TAG, autoconnecting + "-" + "onDeviceFound:" + bd.getAddress());
            // While an attempt is in progress (autoconnecting true), further scan results are
            // ignored, so at most one connect is started at a time.
            if (!autoconnecting) {
                String mac = bd.getAddress();
                //未记录的坏设备
                if (!badDevices.contains(mac)) {
                    // 与记录的设备即将连接！
                    deviceModel = mBtProfile.lookup();
                    //校验设备
                    if (deviceModel != null && mac.equals(deviceModel.mAddress)) {
                        deviceModel.mDevice = bd;
                        // Scanning is stopped before connecting. On a failed connect it is
                        // restarted below.
                        mFinder.scanDevice(false);
                        BTLog.i(TAG, "=============" + "onDeviceFound==========" + deviceModel);
                        RxBus.getDefault().send(new indexmain.DisplayEvent("#√get target bluetooth[" + deviceModel.mAddress + "]"));
                        // A true return sets autoconnecting, so onDeviceConnected will start the
                        // handshake. A false return blacklists the MAC and resumes the scan.
                        if (mProxy.connect(deviceModel)) { //try connecting default proto
                            autoconnecting = true;
                        } else {
                            autoconnecting = false;
                            badDevices.add(mac);
                            mFinder.scanDevice(true);
                            BTLog.i(TAG, "continue scaning...");
                        }
                    }
                }
            }
        }

        @Override
        public void onDeviceDiscoveryStarted() {
        }

        @Override
        public void onDeviceDiscoveryFinished() {
            RxBus.getDefault().send(new indexmain.DisplayEvent("#Discovery Interval Finished"));
        }

        @Override
        public void onDeciceNameChanged(BluetoothDevice bd, String newName) {
        }

        @Override
        public void onLeDeviceFound(BluetoothDevice bd, int rssi, byte[] record) {
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        BTLog.i(TAG, "onCreate");
        mFinder = new BluetoothDeviceFinder(this);
        mBtProfile = BTProfile.getInstance(this);
        // From API 18 the proxy is created in the mode that can use BLE; below that only classic
        // SPP is used.
        mProxy = new BluetoothConnectProxy(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? ConnectBT.TYPE_COMPAT : ConnectBT.TYPE_ONLY_SPP);
        if (mProxy != null) {
            mProxy.setService(MyBluetoothClassicService.class, MyBluetoothLeService.class);
            mProxy.addConnectListener(this);
            // The listener is added before binding so connect callbacks from the bound services
            // reach this class.
            mProxy.bindService();
        }
        // Registers the lifecycle callbacks that keep mFocuscActivity up to date for checkDisplay.
        watchActivities();
        // Each key is a device reply and its value the command it answers; for example, F2 answers
        // E2. emitNext logs this table.
        cmdMap.put("F0", "E9");
        cmdMap.put("F1", "E1");
        cmdMap.put("F2", "E2");
        cmdMap.put("F4", "E4");
        cmdMap.put("F6", "E6");
        cmdMap.put("F7", "E7");
    }

    /**
     * 第一次请求链接且首次搜索（auto：启动服务/多次查找连接）
     */
    public void startupFinder() {
        if (mFinder != null) {
            // Cleared so the first matching scan result is allowed to start a connection.
            autoconnecting = false;
            mFinder.setDeviceFindListener(mDeviceFinderListener);
            mFinder.scanDevice(true);
        } else {
            BTLog.w(TAG, "startup mFinder is null");
        }
    }

    /**
     * 关闭蓝牙搜索
     */
    public void shutdownFinder() {
        if (mFinder != null) {
            // The listener is removed first, so results that arrive late can no longer trigger a
            // connect.
            mFinder.setDeviceFindListener(null);
            mFinder.scanDevice(false);
            BTLog.w(TAG, "shutdown cancel listener");
        } else {
            BTLog.w(TAG, "shutdown mFinder is null");
        }
    }

    boolean autoconnecting;
    DeviceModel deviceModel;

    /**
     * 关闭连接
     */
    public void closeChannel() {
        if (mProxy != null) {
            // If the proxy knows its protocol, that value is kept. Otherwise the last remembered
            // one is used for the disconnect.
            if (mProxy.getProtocol() != Protocol.UNKNOW) {
                protocol = mProxy.getProtocol();
            }
            mProxy.disconnect(protocol);
        }
        if (cmdthread != null) {
            // Finishing sets the thread's stop flag, so its queued sends and its pending onFinish
            // are skipped.
            cmdthread.finish();
            cmdthread = null;
        }
    }

    /**
     * 切换连接状态：关闭通道，未连接时打开蓝牙选择界面
     */
    public void switchStatus() {
        BTLog.i(TAG, "switchStatus");
        // Scanning stops first so the finder cannot start a new connection. The picker opens only
        // when no handshake-complete link exists, and then the channel is closed.
        shutdownFinder();
        if (!accessMode) {
            openBTActivity();
        }
        closeChannel();
    }

    /**
     * 打开蓝牙选择菜单
     */
    private void openBTActivity() {
        // Announces the disconnected state and clears autoconnecting, so connections made from the
        // picker do not run the auto handshake.
        RxBus.getDefault().send(new indexmain.BluetoothEvent(false));
        autoconnecting = false;
        if (ANDROID_OS_VERSION >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The picker is started from a service context, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, ClassicBluetoothActivityCompat.class)
                    .putExtra("title", "蓝牙调试 SPP/BLE")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(new Intent(this, ClassicBluetoothActivity.class)
                    .putExtra("title", "蓝牙调试 SPP")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BTLog.i(TAG, "onDestroy:" + mProxy);
        // Drops pending 2 s reconnect runnables and delayed onFinish callbacks so they cannot run
        // after the service is gone.
        btHandler.removeCallbacksAndMessages(null);
        shutdownFinder();
        closeChannel();
        if (mProxy != null) {
            // The listener is removed before unbinding so no callback reaches a destroyed service.
            mProxy.removeConnectListener(this);
            mProxy.unBindService();
        }
        stopWatchingActivities();
    }

    protected void clearPlayMode() {
        missNotes.clear();
        playMode = false;
    }

    @Override
    public void onDeviceConnected() {
        // Only connections begun by the auto flow (onDeviceFound or the 2 s retry) run the
        // handshake. With autoconnecting false this callback does nothing.
        if (autoconnecting) {
            // Uses the 100 ms constructor, so the queue comes from fetchCmdQueue for MODE_PLAYING
            // and depends on the last recorded command.
            cmdthread = new CMDThread(MODE_PLAYING, new CommandListenerAdapter() {
                @Override
                public void onStart() {
                    RxBus.getDefault().send(new General_Stave.ActivateEvent(0, "正在打开蓝牙通道..."));
                    // Holds the start time here. onFinish turns it into elapsed milliseconds: for
                    // example, a start at 10 000 and a finish at 12 600 gives 2 600.
                    interval = System.currentTimeMillis();
                    BTLog.i(TAG, "CMD thead start");
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#onStart:[" + deviceModel.mAddress + "]"));
                    // Clears stale key records and replies so onFinish judges only this run.
                    clearPlayMode();
                    mMode = MODE_PLAYING;
                    recvCMD = null;
                }

                @Override
                public void onFinish() {
                    interval = System.currentTimeMillis() - interval;
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#onFinish:" + recvCMD + "->send time :" + interval));
                    // The handshake counts as successful only when the last byte received was F2.
                    if (TextUtils.equals("F2", recvCMD)) {
                        autoconnecting = false;
                        accessMode = true;
                        // No "connected" toast appears while an exam or practice screen is in
                        // front.
                        if (!checkDisplay(ignoreToastClzs)) {
                            new ToastRectView(BTAutoConnService.this, R.string.btn_connected).show();
                        }
                        RxBus.getDefault().send(new indexmain.BluetoothEvent(true));
                        RxBus.getDefault().send(new General_Stave.ActivateEvent(1, null));
                        // The device address is cached in the profile, and link_mode is saved as 1
                        // after each success.
                        mBtProfile.cachePrioprity(deviceModel.mAddress);
                        mBtProfile.save("link_mode", 1);
                    } else {
                        accessMode = false;
                        // On any failure E4 is written before choosing a recovery path.
                        fasongCmd("E4");
                        String alertMsg = "null";
                        BTLog.i(TAG, "showFailResult");
                        // No reply, or a last reply starting with F (for example F1 when only E1
                        // was answered), means the handshake stalled. The link is dropped and the
                        // same device is reconnected 2 s later.
                        if (recvCMD == null || recvCMD.startsWith("F")) {
                            mProxy.disconnect();
                            btHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RxBus.getDefault().send(new indexmain.DisplayEvent("#try auto connection again..."));
                                    BTLog.i(TAG, "retry auto conn again");
                                    // Set again so the new connection runs another handshake
                                    // through onDeviceConnected.
                                    autoconnecting = true;
                                    mProxy.connect(deviceModel);
                                }
                            }, 2000);
                        } else if (playMode && missNotes.size() > 0) {
                            BTLog.i(TAG, missNotes.toString());
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < missNotes.size(); i++) {
                                int key = missNotes.keyAt(i);
                                buffer.append(" " + key);
                            }
                            alertMsg = "丢失琴键\n" + buffer.toString();
                            showFailResult(alertMsg, R.array.bt_advise_miss_key, 2, btnClickListener);
                        } else {
                            // Reached, for example, when the last byte was a key code but playMode
                            // was never set, or no key was recorded.
                            alertMsg = "未知错误[" + playMode + ":" + recvCMD + "]";
                            showFailResult(alertMsg, R.array.bt_advise_conn_error, 2, btnClickListener);
                        }
                        BTLog.e(TAG, "onFinish:" + alertMsg);
                    }
                    // Cleared after both outcomes so a later onFinish cannot reuse this reply.
                    recvCMD = null;
                    BTLog.i(TAG, "onFinish callback over!");
                }
            });
            cmdthread.start();
        }
    }

    private boolean checkDisplay(Class<?>[] clzs) {
        // Matches by class name against the last resumed activity, which is indexmain until any
        // activity resumes. Returns true when that activity is in the given list.
        boolean toast = false;
        for (Class<?> c : clzs) {
            if (c.getName().equals(mFocuscActivity.getName())) {
                toast = true;
                break;
            }
        }
        return toast;
    }

    @Override
    public void onDeviceDisconnected(Response response) {
        // Scanning stops on every disconnect; only the retry paths reconnect.
        shutdownFinder();
        if (accessMode) {
            // On the picker or main screen a toast is enough. Elsewhere the bound service for the
            // current protocol shows its alert view.
            if (checkDisplay(ignoreAlertWindowClzs)) {
                new ToastRectView(this, R.string.btn_unconnect).show();
            } else {
                BTLog.i(TAG, mFocuscActivity.getName());
                if (mProxy.getProtocol() != Protocol.UNKNOW) {
                    protocol = mProxy.getProtocol();
                }
                if (mProxy.getService(protocol) != null) {
                    mProxy.getService(protocol).showAlertView();
                }
            }
            RxBus.getDefault().send(new indexmain.BluetoothEvent(false));
        } else if (response.getReason() == Response.Reason.DEVICE_CLOSED && protocol == Protocol.SPP) {
            //2000ms 后重新连接经典蓝牙通道
            btHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#try connection again(exception)..."));
                    mProxy.connectClassic(deviceModel);
                }
            }, 2000);
        }
        // Both are reset after either branch. The SPP check above therefore used the protocol
        // value from before the reset.
        accessMode = false;
        protocol = Protocol.UNKNOW;
    }

    @Override
    public void onDeviceUnsupport() {
    }

    @Override
    public void onDeviceDisableBT(int protocol, boolean fromUser) {
    }

    @Override
    public void onDataTransfer(byte[] data) {
        if (protocol == Protocol.UNKNOW) {
            // After a reset to UNKNOW, the protocol is taken from the saved profile entry so
            // fasongCmd can still pick a channel.
            protocol = mBtProfile.lookup().mProtocol;
            BTLog.i(TAG, "onDataTransfer protocol:" + protocol);
        }
        if (accessMode) {
            // Builds a hex dump of the bytes, shown as a toast only when the "debug_bt" flag in
            // the "action" preferences is true.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                buffer.append(" " + String.format("%02X ", data[i]));
            }
            if (getSharedPreferences("action", MODE_PRIVATE).getBoolean("debug_bt", false)) {
                new ToastRectView(this, buffer.toString()).show();
            }
            synchronized (queue) {
                queue.add(data);
                queue.notify();
            }
        } else {
            // Before the handshake completes, data is not queued. dataMonitor inspects it byte by
            // byte and drives the command thread.
            dataMonitor(data);
            BTLog.w(TAG, " Discard Data byte[] from SPP:" + data.length);
        }
    }

    @Override
    public void onGattConnected() {

    }

    @Override
    public void onGattRSSI(int rssi) {
    }

    @Override
    public void onGattCharactisticsRead(UUID uuid, byte[] data) {
        if (protocol == Protocol.UNKNOW) {
            protocol = mBtProfile.lookup().mProtocol;
            BTLog.i(TAG, "onGattCharactisticsRead:" + protocol);
        }
        // Only values from the custom characteristic are handled; reads of other characteristics
        // are dropped.
        if (GattAttributes.CUSTOM_CHAR.equals(uuid.toString())) {
            if (accessMode) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < data.length; i++) {
                    buffer.append(" " + String.format("%02X", data[i]));
                }
                if (getSharedPreferences("action", MODE_PRIVATE).getBoolean("debug_bt", false)) {
                    new ToastRectView(this, buffer.toString()).show();
                }
                synchronized (queue) {
                    queue.add(data);
                    queue.notify();
                }
            } else {
                dataMonitor(data);
                BTLog.w(TAG, "discard dirty from BLE");
            }
        }
    }

    /**
     * 按照 hex 发送指令
     *
     * @param cmd
     * @return
     */
    public boolean fasongCmd(String cmd) {
        // A destroyed proxy makes the send return false, which CMDThread handles like a failed
        // write.
        if (mProxy != null) {
            byte[] data = BLETools.getHexBytes(cmd);
            // Protocol 0 writes over SPP and 1 writes to CUSTOM_CHAR. As in closeChannel(), the
            // proxy's 2 (not yet known, e.g. the picker connected through its own proxy) falls back
            // to the protocol field: the last known one, reloaded when data arrives after a reset
            // to 2, and 0 (SPP) in a new service. Any other value returns false, which CMDThread
            // treats as a lost link and stops.
            switch (mProxy.getProtocol() != Protocol.UNKNOW ? mProxy.getProtocol() : protocol) {
                case Protocol.SPP:
                    return mProxy.writeClassic(data) ? true : false;
                case Protocol.BLE:
                    return mProxy.writeBLE(GattAttributes.CUSTOM_CHAR, data);
                default:
                    BTLog.e(TAG, "unknow protocol when fasongCmd(...)");
                    break;
            }
        } else {
            BTLog.w(TAG, "Proxy object is destoryed(activity onDestory()?)");
        }
        return false;
    }

    public final int MODE_CALIBRATION = 101;
    public final int MODE_RESET = 102;
    public final int MODE_READ_REMOTE_ID = 103;

    /**
     * 根据上一条指令和模式生成待发送的指令队列
     *
     * @param mode
     * @return
     */
    private LinkedList<String> fetchCmdQueue(final int mode) {
        // The last command recorded by the profile decides where the sequence resumes, so steps
        // already done are skipped.
        String cmd = mBtProfile.getLastestCmd();
        BTLog.i(TAG, "fetchCmdQueue:" + cmd);
        LinkedList<String> list = new LinkedList<>();
        // Substring test: "E2" and "E4" both match, as does a null command, which starts the
        // sequence from E9.
        if (cmd == null || "E2E4".contains(cmd)) {
            if (mode == MODE_CALIBRATION) {
                list.addAll(Arrays.asList("E9", "N/A", "E1", "E6"));
            } else if (mode == MODE_PLAYING) {
                // Example: with no recorded command, MODE_PLAYING yields E9, N/A, E1, 6F, E2.
                // minintervalEmit drops N/A, so E9, E1, 6F and E2 are sent.
                list.addAll(Arrays.asList("E9", "N/A", "E1", "6F", "E2"));//proto F2
            } else if (mode == MODE_READ_REMOTE_ID) {
                list.addAll(Arrays.asList("E9", "N/A", "E1", "DA"));
            } else if (mode == MODE_GENTAN) {
                list.addAll(Arrays.asList("E9", "N/A", "E1", "6F", "59"));//GEN TAN
            } else {
                // Modes without their own list here, such as MODE_RESET, send only E9.
                list.add("E9");
            }
        } else if ("E6E7".contains(cmd)) {
            if (mode == MODE_CALIBRATION) {
                list.addAll(Arrays.asList("E7", "N/A", "E6"));
            } else if (mode == MODE_PLAYING) {
                list.addAll(Arrays.asList("E7", "N/A", "6F", "E2"));
            } else if (mode == MODE_READ_REMOTE_ID) {
                list.addAll(Arrays.asList("E7", "N/A", "DA"));
            } else if (mode == MODE_GENTAN) {
                list.addAll(Arrays.asList("E7", "N/A", "6F", "59"));//GEN TAN
            } else {
                list.addAll(Arrays.asList("E7", "E9"));
            }
        } else if ("E1".equals(cmd)) {
            if (mode == MODE_CALIBRATION) {
                list.add("E6");
            } else if (mode == MODE_PLAYING) {
                // After E1, playing needs only the 6F probe and E2.
                list.addAll(Arrays.asList("6F", "E2"));
            } else if (mode == MODE_READ_REMOTE_ID) {
                list.add("DA");
            } else if (mode == MODE_GENTAN) {
                list.addAll(Arrays.asList("6F", "59"));//GEN TAN
            } else {
                list.add("E9");
            }
        } else if ("E9".equals(cmd)) {
            if (mode == MODE_CALIBRATION) {
                list.addAll(Arrays.asList("N/A", "E1", "E6"));
            } else if (mode == MODE_PLAYING) {
                list.addAll(Arrays.asList("N/A", "E1", "6F", "E2"));
            } else if (mode == MODE_READ_REMOTE_ID) {
                list.addAll(Arrays.asList("N/A", "E1", "DA"));
            } else if (mode == MODE_GENTAN) {
                list.addAll(Arrays.asList("N/A", "E1", "6F", "59"));//GEN TAN
            } else {
                list.add("E9");
            }
        } else {
            // An unrecognised last command returns an empty list. The thread then sends nothing
            // and onFinish follows after its delay.
            BTLog.e(TAG, "uncatch command status:" + cmd);
        }
        return list;
    }

    /**
     * One handshake or mode change. run() posts onStart, sends the queue on this thread, then
     * schedules onFinish. stop ends sending and suppresses callbacks that have not yet run.
     */
    public class CMDThread extends Thread {
        Random random = new Random();
        private boolean stop;
        private boolean timeoutCmd;
        private LinkedList<String> list;
        private int mode;
        private CommandListenerAdapter mCmdAdapter;
        /**
         * minintervalEmit waits a fixed 2 s per command and ignores this value. timingEmit
         * overwrites it before use.
         */
        private long delay;

        public CMDThread(int mode, CommandListenerAdapter mCmdAdapter) {
            this(mode, mCmdAdapter, 100);
        }

        /**
         * Sends the given commands as they are, bypassing fetchCmdQueue and the last recorded
         * command.
         */
        private CMDThread(int mode, String[] arrays, CommandListenerAdapter mCmdAdapter) {
            LinkedList<String> tmp = new LinkedList<>();
            tmp.addAll(Arrays.asList(arrays));
            this.list = tmp;
            this.mode = mode;
            this.mCmdAdapter = mCmdAdapter;
            this.delay = delay;
            RxBus.getDefault().send(new indexmain.DisplayEvent("->ready cmd's queue:" + list.toString()));
            BTLog.i(TAG, mode + "->ready cmd queue:" + list);
        }

        /**
         * Builds the queue at construction time, so the last recorded command is read when the
         * thread is created, not when it starts.
         */
        private CMDThread(int mode, CommandListenerAdapter mCmdAdapter, long delay) {
            super();
            this.mode = mode;
            this.mCmdAdapter = mCmdAdapter;
            this.delay = delay;
            list = fetchCmdQueue(mode);
            RxBus.getDefault().send(new indexmain.DisplayEvent("->ready cmd's queue:" + list.toString()));
            BTLog.i(TAG, mode + "->ready cmd queue:" + list);
        }

        public void finish() {
            // The flag is set before waking the thread so the emit loop sees it and exits.
            stop = true;
            synchronized (list) {
                // notify ends a wait() in minintervalEmit at once. It takes the list lock, which
                // that thread releases while waiting.
                list.notify();
            }
            // interrupt covers a thread that is sleeping in timingEmit or has not yet reached
            // wait().
            interrupt();
        }

        @Override
        public void run() {
            if (mProxy != null && !stop) {
                // onStart runs on the service handler, so the adapter is not called from this
                // thread.
                btHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!stop && mCmdAdapter != null)
                            mCmdAdapter.onStart();
                    }
                });
                mMode = mode;
                // Blocks until the queue is empty, a write fails, or finish() is called.
                minintervalEmit();
                if (mCmdAdapter != null) {
                    //delay notify status callback
                    btHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!stop) {
                                mCmdAdapter.onFinish();
                                BTLog.i(TAG, "{stop:" + stop + "\nList.size:" + list.size() + "}");
                            }
                        }
                    }, mode == MODE_RESET ? 1000 : 500);
                } else {
                    BTLog.e(TAG, mCmdAdapter + "***" + list);
                }
            }
        }

        /**
         * The command awaiting a reply. It is written by this thread and read by emitNext on the
         * thread that receives data.
         */
        private String sendCmd;

        /**
         * 按固定间隔依次发送指令队列
         */
        private void timingEmit() {
            // The listed device models wait 5 s between commands; all others wait 2 s.
            if (Build.MODEL.equals("FX08") || Build.MODEL.equals("FX08_plus")
                    || Build.MODEL.equals("T1-A21w") || Build.MODEL.equals("FX-07")) {
                delay = 5000;
            } else {
                delay = 2000;
            }
            while (!list.isEmpty()) {
                if (stop) break;
                try {
                    String s = list.poll();
                    BTLog.i(TAG, "ready to send:" + s);
                    // N/A placeholders are consumed without sending or sleeping.
                    if (!"N/A".equals(s)) {
                        // A failed write sets stop, so the loop ends on its next pass.
                        stop = !fasongCmd(s);
                        if (stop) {
                            BTLog.e(TAG, "bt disconnection");
                        } else {
                            BTLog.i(TAG, "queue send " + s + ",cost:" + delay);
                        }
                        Thread.sleep(delay);
                    }
                } catch (InterruptedException iex) {
                    BTLog.w(TAG, "cancel cmdThread");
                    stop = true;
                } catch (Exception ex) {
                    BTLog.w(TAG, "cmdThread exception:" + ex.getMessage());
                    stop = true;
                }
            }
        }

        /**
         * 逐条发送指令，每条最多等待 2 秒回应
         */
        private void minintervalEmit() {
            // Removes the first N/A. Each list from fetchCmdQueue holds at most one, so none
            // remains.
            list.remove("N/A");
            synchronized (list) {
                while (!list.isEmpty() && !stop) {
                    sendCmd = list.poll();
                    RxBus.getDefault().send(new indexmain.DisplayEvent("#ready to send:" + sendCmd));
                    BTLog.i(TAG, "ready to send:" + sendCmd);
                    // The flag is set before sending and cleared by emitNext. wait() releases
                    // the list lock, so emitNext can enter and notify.
                    timeoutCmd = true;
                    stop = !fasongCmd(sendCmd);
                    BTLog.e(TAG, stop ? "bt disconnection" : "queue send " + sendCmd);
                    try {
                        // Ends early when emitNext notifies. Otherwise it returns after 2 s with
                        // timeoutCmd still true. Even after a failed write this wait runs before
                        // the loop sees stop.
                        list.wait(2000);
                        if (timeoutCmd) {
                            BTLog.w(TAG, "oops alone emit timeout!");
                            // No reply to the 6F probe within 2 s marks the hardware as
                            // follow-play version 1.
                            if (sendCmd.equals("6F")) {
                                mBtProfile.save("hardware_banlv_version", 1);
                            }
                        } else {
                            BTLog.w(TAG, "on My wait....");
                        }
                    } catch (InterruptedException iex) {
                        BTLog.w(TAG, "cancel cmdThread");
                        stop = true;
                        break;
                    }
                }
            }
        }

        /**
         * 处理指令{sendCmd}的回应{recvCmd}，收到回应时通知发送下一条指令。
         *
         * @param recvCmd 接收指令
         */
        public void emitNext(String recvCmd) {
            // Runs once per received byte, called from dataMonitor on the thread delivering data.
            BTLog.w(TAG, "emitNext:" + sendCmd + "," + recvCmd + "," + cmdMap);
            if ("6F".equals(sendCmd)) {
                // The 6F echo marks hardware with the follow-play (banlv) modes as version 2.
                if ("6F".equals(recvCmd)) {
                    mBtProfile.save("hardware_banlv_version", 2);
                } else
                mBtProfile.save("hardware_banlv_version", 1);
            }
            // The adapter sees every pair of pending command and received byte.
            if (mCmdAdapter != null) {
                mCmdAdapter.onCmd(sendCmd, recvCmd);
            }
            // Any non-null byte releases the wait, whether or not it matches cmdMap. For example,
            // after E1 is sent, an arriving F1 lets the next command go out at once instead of
            // after 2 s.
            if (recvCmd != null) {
                synchronized (list) {
                    timeoutCmd = false;
                    list.notify();
                }

            } else {
                BTLog.w(TAG, "emit return unhandle! ");
            }
        }
    }

    private Handler indexMainHandler;
    public int mMode;

    long interval = -1;

    void bindHandler(Handler handler) {
        indexMainHandler = handler;
    }

    @Override
    public IBinder onBind(Intent intent) {
        BTLog.i(TAG, "onBind");
        return mBinder;
    }

    protected void showFailResult(String msg, int adviseTextId, int buttons, View.OnClickListener outListener) {
        // A system alert window type lets the dialog appear from a service, without an activity
        // window.
        mFailResultDialog = new Dialog(this, R.style.showdialog);
        mFailResultDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mFailResultDialog.setContentView(R.layout.bt_overlay_window);
        // -1 means no advice text. Otherwise every string in the array is appended to the message
        // in order.
        if (adviseTextId != -1) {
            String[] advises = getResources().getStringArray(adviseTextId);
            for (int i = 0; i < advises.length; i++) {
                msg += advises[i];
            }
        }
        TextView tv = ((TextView) mFailResultDialog.findViewById(R.id.textView1));
        // The combined message is rendered as HTML and can be scrolled.
        tv.setText(Html.fromHtml(msg));
        tv.setMinLines(-1);
        //提醒信息支持拖拽
        tv.setMovementMethod(new ScrollingMovementMethod());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tv.setGravity(Gravity.START);
        } else {
            tv.setGravity(Gravity.LEFT);
        }
        Button negative = (Button) mFailResultDialog.findViewById(R.id.Button_cancel);
        Button positive = (Button) mFailResultDialog.findViewById(R.id.Button_reconnect);
        // 0 hides both buttons, 1 hides only reconnect, and any other value shows both.
        if (buttons == 0) {
            negative.setVisibility(View.GONE);
            positive.setVisibility(View.GONE);
        } else if (buttons == 1) {
            positive.setVisibility(View.GONE);
        }
        // Without an outer listener, both buttons only dismiss the dialog.
        if (outListener != null) {
            negative.setOnClickListener(outListener);
            positive.setOnClickListener(outListener);
        } else {
            View.OnClickListener inner = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mFailResultDialog.dismiss();
                }
            };
            negative.setOnClickListener(inner);
            positive.setOnClickListener(inner);
            BTLog.e(TAG, "outListener is null");
        }
        mFailResultDialog.show();
        int width = BTAutoConnService.this.getResources().getDimensionPixelOffset(R.dimen.bt_overlay_window_w);
        // The fixed width is applied to the dialog window after show().
        mFailResultDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Reconnect stops scanning and closes the channel before opening the picker, so
                // the user starts from a clean state.
                case R.id.Button_reconnect:
                    mFailResultDialog.dismiss();
                    shutdownFinder();
                    closeChannel();
                    openBTActivity();
                    break;
                case R.id.Button_cancel:
                    mFailResultDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    //依赖活动窗口展示消息提醒
    private Class<? extends Activity> mFocuscActivity = indexmain.class;

    /**
     * Key indexes seen outside access mode, each stored once with value 1. onFinish lists them as
     * lost keys.
     */
    protected SparseIntArray missNotes = new SparseIntArray();

    /**
     * Handles each byte in turn: it passes the byte to the command thread, records it as recvCMD,
     * sets playMode on F2 or D9, and records key indexes for bytes below F0. The 6F echo is never
     * treated as a key.
     */
    protected void dataMonitor(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            String current = String.format("%02X", data[i]);
            if (cmdthread != null) {
                cmdthread.emitNext(current);
            }
            recvCMD = current;
            if (TextUtils.equals(current, "F2") || TextUtils.equals(current, "D9")) {//Play or into gentan!
                playMode = true;
            }
            String msg = current;
            if (!"6F".equals(current)) {
                // Example: byte 0x85 gives key 133 and index 5, and its set high bit logs "(5key
                // down)". Byte 0x05 logs "(5key up)". Bytes F0 to FF are neither recorded nor
                // labelled.
                int key = data[i] & 0xFF;
                String s = "";
                int keyIndex = key & 0x7F;
                // Only the first occurrence of an index is stored; repeats leave the map
                // unchanged.
                if (key < 0xF0 && -1 == missNotes.get(keyIndex, -1)) {//未作过记录
                    missNotes.put(keyIndex, 1);
                }
                if (key < 0xF0) {
                    s = "(" + keyIndex + "key " + ((key & 0x80) != 0 ? "down" : "up") + ")";//最高位是按下/弹起标志
                }
                msg = current + s;
            }
            BTLog.i(TAG, msg);
            RxBus.getDefault().send(new indexmain.DisplayEvent("#dataMonitor:" + msg));
        }
    }

    protected void watchActivities() {
        // Unregistering first keeps repeated calls from adding the same callbacks twice.
        stopWatchingActivities();
        if (getApplication() != null) {
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    protected void stopWatchingActivities() {
        if (getApplication() != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Only works with API 14+.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Each resume replaces the remembered activity, so it holds the most recently
                    // resumed screen.
                    mFocuscActivity = activity.getClass();
                    BTLog.i(TAG, "task stack has change:" + activity.getClass().getSimpleName());
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };


    /**
     * 切换模式，发送该模式对应的指令序列
     *
     * @param clnMode
     * @param mCmdAdapter
     */
    public void changeBanlvMode(int clnMode, CommandListenerAdapter mCmdAdapter) {
        ELFLog.i(TAG, "changeBanlvMode:" + clnMode + "#" + mMode);
        // Nothing happens when the requested mode equals mMode. mMode is set by CMDThread.run and
        // onStart.
        if (clnMode != mMode) {
            String[] args = null;
            if (clnMode == MODE_GENTAN) {
                // Example: MODE_GENTAN sends E9, E1, 59, and MODE_GENTAN_LEDOFF (105) adds 5C
                // after them. These fixed lists ignore the last recorded command.
                args = new String[]{"E9", "E1", "59"};
            } else if (clnMode == MODE_PLAYING) {
                args = new String[]{"E9", "E1", "E2"};
            } else if (clnMode == MODE_GENTAN_LEDOFF) {
                args = new String[]{"E9", "E1", "59", "5C"};
            } else {
                BTLog.e(TAG, "invalide banlv_mode:" + clnMode);
            }
            if (cmdthread != null) {
                // Finishing marks the old thread stopped and ends its wait, so its queue is
                // abandoned and its pending onFinish is skipped before the new one starts.
                cmdthread.finish();
            }
            cmdthread = new CMDThread(clnMode, args, mCmdAdapter);
            cmdthread.start();
        }
    }

}
