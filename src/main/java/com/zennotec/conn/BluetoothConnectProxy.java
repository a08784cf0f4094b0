/*
 * Routes Bluetooth work to a classic SPP client, a BLE client, or both. The constructor picks
 * which clients exist from the API level and the requested type. protocol holds the protocol of
 * the last connect, or the one fixed at construction. The no-argument getService, disconnect and
 * cancel use it. Every listener change is pushed to both clients. bindService should run before
 * connecting, and unBindService when finished. finalize also unbinds and clears the singleton.
 */
package com.zennotec.conn;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zennotec.conn.ble.BLETools;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.BTService;
import com.zennotec.conn.common.DeviceModel;
import com.zennotec.conn.impl.ConnectBT;
import com.zennotec.conn.impl.LeCompatConnectListener;
import com.zennotec.conn.impl.Protocol;
import com.zennotec.conn.impl.SendData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信代理, 协议的选择就在这个类体现出来<br>
 * type: 0 只使用 SPP, 其他值同时使用 SPP 和 BLE (1 只使用 BLE)<br>
 * Android 4.3 以下只支持 type 0
 */
public class BluetoothConnectProxy implements ConnectBT, SendData {

	private final String logTag = "BluetoothConnectProxy";
	public static final String LIB_VERSION = "1.7";

	/** single instance */
	private static BluetoothConnectProxy mInstance;

	private BluetoothAdapter adapter;
	private BleConnectClient mBleClient;

	private ClassicConnectClient mSppClient;
	/** 当前使用的协议: 0 SPP, 1 BLE, 2 未知 */
	private int protocol = Protocol.UNKNOW;
	List listeners;
	private BTProfile profile;

	/**
	 * 根据 type 创建 SPP 和/或 BLE 连接客户端
	 */
	public BluetoothConnectProxy(final Context con, final int type) {
		// Below API 18 (JELLY_BEAN_MR2), any type other than TYPE_ONLY_SPP throws
		// IllegalArgumentException.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (type != TYPE_ONLY_SPP) {
				BTLog.e(logTag, "type is IllegalArgument!!!!");
				throw new IllegalArgumentException(
						"Pre Android 4.3 only define 'type' -> TYPE_ONLY_SPP");
			}
		}
		this.profile = BTProfile.getInstance(con);
		// BluetoothManager exists from API 18; older systems use the default adapter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			BluetoothManager bluetoothManager = ((BluetoothManager) con
					.getSystemService(Context.BLUETOOTH_SERVICE));
			adapter = bluetoothManager.getAdapter();
		} else {
			adapter = BluetoothAdapter.getDefaultAdapter();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// On API 18 and up, TYPE_ONLY_BLE creates only the BLE client and fixes protocol to
			// BLE. Every other type, TYPE_ONLY_SPP included, creates both clients and leaves
			// protocol UNKNOW until a connect picks one.
			if (type == TYPE_ONLY_BLE) {
				protocol = Protocol.BLE;
				mBleClient = new BleConnectClient(con);
			} else {
				mSppClient = new ClassicConnectClient(con);
				mBleClient = new BleConnectClient(con);
			}
		} else {
			// Below API 18 only the SPP client exists.
			protocol = Protocol.SPP;
			mSppClient = new ClassicConnectClient(con);
		}
	}

	/**
	 * 只能拿到全局的 instance, type 只在第一次创建时生效
	 */
	public static BluetoothConnectProxy getConnectProxyInstance(Context context, int type) {
		// The first call creates the instance; later calls return it and ignore the context and
		// type. Below API 18 a non-SPP type returns null here instead of throwing.
		if (mInstance == null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (type != TYPE_ONLY_SPP) {
					return null;
				}
			}
			mInstance = new BluetoothConnectProxy(context, type);
		}
		return mInstance;
	}

	/** 可以选择不同的后台service */
	@SuppressWarnings("rawtypes")
	public void setService(Class classicService, Class bleService) {
		// A null class leaves that client's current service class unchanged.
		if (mSppClient != null) {
			if (classicService != null) {
				mSppClient.setServiceClass(classicService);
			}
		}
		if (mBleClient != null) {
			if (bleService != null) {
				mBleClient.setService(bleService);
			}
		}

	}

	/**
	 * 手机的硬件是否支持蓝牙
	 */
	public boolean isBluetoothAvailable() {
		return adapter != null;
	}

	/**
	 * 蓝牙是否已经打开了
	 */
	public boolean isBluetoothEnabled() {
		return adapter != null ? adapter.isEnabled() : false;
	}

	/**
	 * 至少要添加一个连接监听,才能使用底层监听通知机制,
	 */
	public void addConnectListener(LeCompatConnectListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		// Null and already-present listeners are ignored. The list is then handed to both clients,
		// which lets the BLE client register its receiver.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
			BTLog.i(logTag, "add listeners：" + listener);
		}
		if (mBleClient != null) {
			mBleClient.setListeners(listeners);
		}
		if (mSppClient != null) {
			mSppClient.setListeners(listeners);
		}
	}

	public void removeConnectListener(LeCompatConnectListener listener) {
		if (listeners != null) {
			// indexOf matches by equals. If the list becomes empty, the BLE client unregisters its
			// receiver.
			int index = listeners.indexOf(listener);
			if (index >= 0) {
				BTLog.i(logTag, "remove listeners:" + listener);
				listeners.remove(index);
			}

		}
		if (mBleClient != null) {
			mBleClient.setListeners(listeners);
		}
		if (mSppClient != null) {
			mSppClient.setListeners(listeners);
		}
	}

	/**
	 * 拿到实际使用的协议的service
	 */
	public BTService getService() {
		return getService(protocol);
	}

	/**
	 * 拿到服务
	 * 
	 * @param type
	 *            0 为 SPP, 1 为 BLE
	 */
	public BTService getService(int type) {
		// Any type other than SPP or BLE logs and returns null, as does a missing client or an
		// unbound service.
		BTService connectService = null;
		if (type == Protocol.SPP) {
			connectService = getClassicService();
		} else if (type == Protocol.BLE) {
			connectService = getBleService();
		} else {
			BTLog.e(logTag, "getService():" + protocol);
		}
		return connectService;
	}

	private BTService getClassicService() {
		return mSppClient == null ? null : mSppClient.getService();
	}

	private BTService getBleService() {
		return mBleClient == null ? null : mBleClient.getService();
	}

	public int getProtocol() {
		return protocol;
	}

	/**
	 * SPP + BLE 需要自行传入 {@link DeviceModel}连接设备
	 * 
	 * @param dm
	 */
	public boolean connect(DeviceModel dm) {
		boolean success = false;
		if (dm != null) {
			int serviceType = profile.getCacheDeviceProtocol(dm.mAddress);
			// 没有缓存协议的设备才需要根据配置文件来选择协议
			if (serviceType == 2) {
				serviceType = profile.adviseProtocol(dm);
				BTLog.i(logTag, " 可能的协议:" + serviceType);
			} else {
				BTLog.i(logTag, "使用指定 协议" + serviceType);
			}
			// For example, a device with a cached value of 2 for which adviseProtocol returns 1
			// goes to connectBLE. A value outside 0 and 1 returns false.
			if (serviceType == 0) {
				success = connectClassic(dm);
			} else if (serviceType == 1) {
				success = connectBLE(dm);
			} else {
				BTLog.e(logTag, "unknow protocol->" + dm.mAddress);
			}
		}
		return success;
	}

	/**
	 * 连接低功耗蓝牙
	 */
	@Override
	public boolean connectBLE(DeviceModel dm) {
		// true only means the request reached the BLE client, which may still be binding the
		// service.
		boolean su = true;
		if (mBleClient != null && dm != null) {
			// protocol is set before connecting so later disconnect, cancel and getService target
			// BLE.
			protocol = Protocol.BLE;
			mBleClient.connect2(dm.mAddress);
		} else {
			BTLog.w(logTag, "mBleClient:" + mBleClient + ",DeviceModel:" + dm);
			su = false;
		}
		return su;
	}

	/**
	 * 连接经典蓝牙 SPP
	 * 
	 * @param dm
	 */
	@Override
	public boolean connectClassic(DeviceModel dm) {
		boolean su = false;
		if (mSppClient != null && dm != null) {
			// protocol is set to SPP so the no-argument calls act on the classic client.
			protocol = Protocol.SPP;
			mSppClient.connect3(dm);
			su = true;
		} else {
			BTLog.w(logTag, "mSppClient:" + mSppClient + ",DeviceModel:" + dm);
		}
		return su;
	}

	/**
	 * 断开当前连接
	 */
	public void disconnect() {
		disconnect(protocol);
	}

	/**
	 * 断开连接
	 * 
	 * @param type
	 *            0 为 SPP, 1 为 BLE
	 */
	public void disconnect(int type) {
		if (type == Protocol.SPP) {
			// 使用SPP连接
			disconnectClassic();
		} else if (type == Protocol.BLE) {
			// 使用BLE 连接
			disconnectBLE();
		} else {
			// Reached while protocol is still UNKNOW, for example before any connect on a proxy
			// with both clients.
			BTLog.e(logTag, "unknow protocol->" + protocol);
		}
	}

	/**
	 * 断开BLE连接
	 */
	@Override
	public void disconnectBLE() {
		if (mBleClient != null) {
			mBleClient.disconnect();
		} else {
			BTLog.w(logTag, "mBleClient is null");
		}
	}

	/**
	 * 断开传统蓝牙SPP连接
	 */
	@Override
	public void disconnectClassic() {
		if(mSppClient!=null){
			mSppClient.disconnect();
		}else{
			BTLog.w(logTag, "mSppClient is null");
		}
	}

	/**
	 * 切记:<br>
	 * 初始化,bind Service<br>
	 * {@link #finalize()}时需要 {@link #unBindService()} 否则会导致程序的退出不完全<br>
	 */
	@Override
	public void bindService() {
		// Binds whichever clients exist, so a BLE-only proxy binds just the BLE service.
		if (mSppClient != null) {
			mSppClient.bindService();
		}
		if (mBleClient != null) {
			mBleClient.bindBleService();
		}
	}

	/**
	 * 退出程序时unBind service，并注销低功耗蓝牙的广播接收器
	 */
	@Override
	public boolean unBindService() {
		if (mSppClient != null) {
			mSppClient.unbindService();
		}
		if (mBleClient != null) {
			mBleClient.unbindBleService();
		}
		// Returns true whether or not any client existed.
		return true;
	}

	/**
	 * 释放资源
	 */
	@Override
	public void finalize() {
		// Overrides Object.finalize, so the garbage collector may also run it. Clearing mInstance
		// makes the next getConnectProxyInstance build a new proxy.
		unBindService();
		mBleClient = null;
		mSppClient = null;
		mInstance = null;
	}

	/**
	 * 往BLE设备发送 HEX 字串指令
	 * 
	 * @param uuid
	 * @param cmd
	 */
	public boolean writeBLE(String uuid, String cmd) {
		// A null or empty string throws NullPointerException. Otherwise BLETools.getHexBytes
		// converts the hex text to bytes.
		if (TextUtils.isEmpty(cmd)) {
			throw new NullPointerException("cmd is null");
		}
		return writeBLE(uuid, BLETools.getHexBytes(cmd));
	}

	/**
	 * 往BLE设备发送指令
	 * 
	 * @param uuid
	 * @param cmd
	 */
	@Override
	public boolean writeBLE(String uuid, byte[] cmd) {
		// false when there is no BLE client, as on systems below API 18.
		return mBleClient != null ? mBleClient.write(uuid, cmd) : false;
	}

	/**
	 * 往传统SPP 通道发送指令
	 * 
	 * @param cmd
	 */
	@Override
	public boolean writeClassic(byte[] cmd) {
		// false when there is no SPP client, as with a BLE-only proxy.
		return mSppClient != null ? mSppClient.write(cmd) : false;
	}

	public boolean writeClassic(String cmd) {
		// Same hex-string rule as writeBLE(String, String).
		if (TextUtils.isEmpty(cmd)) {
			throw new NullPointerException("cmd is null");
		}
		return writeClassic(BLETools.getHexBytes(cmd));
	}

	@Override
	public void cancleClassic() {
		if (mSppClient != null) {
			mSppClient.interruptConnection();
		}
	}

	@Override
	public void cancleBLE() {
		if (mBleClient != null) {
			mBleClient.cancel();
		}
	}

	public void cancel() {
		// Acts on the current protocol; while it is UNKNOW, the call only logs.
		if (protocol == Protocol.SPP) {
			cancleClassic();
		} else if (protocol == Protocol.BLE) {
			cancleBLE();
		} else {
			BTLog.w(logTag, "can't fit protocol");
		}
	}

	/**
	 * 自动配对识别码，传统蓝牙可直接调用此方法
	 */
	public void autoPairConfirm() {
		if (mSppClient != null) {
			mSppClient.pairProgrammatically();
		}
	}

	/**
	 * 使用传统蓝牙 SPP 协议时检查配对状态
	 */
	public void checkBondState() {
		// Checks bonding only when an SPP client exists and SPP is the current protocol.
		if(mSppClient!=null&&protocol==Protocol.SPP){
			mSppClient.checkBondState();
		}else{
			BTLog.w(logTag, "not ble protocol. ignore check   ");
		}
	}
}
