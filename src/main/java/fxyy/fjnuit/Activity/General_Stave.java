/*
 * Base activity for stave screens that shows a progress dialog while a Bluetooth link is pending
 * and closes it when an ActivateEvent arrives on RxBus. onCreate reads the link mode, builds the
 * dialog and subscribes to the bus. Subclasses call waitBTConnection, which shows the dialog only
 * under specific conditions. activateBT closes the dialog, whether triggered by a completion event
 * or by the user cancelling. onDestroy releases both subscriptions, the bus, the toast view and
 * the connection in conn.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.ds.MyProgressDialog;
import com.ds.ToastRectView;
import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTProfile;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.RxBus;
import xx.fjnuit.communicate.Connection;

public class General_Stave extends Activity {
	/**
	 * Uses the runtime class, so log tags name the concrete subclass.
	 */
	final String TAG = getClass().getSimpleName();
	ProgressDialog btProgressDialog;
	/**
	 * Read from the "link_mode" preference with a default of 0; only the value 1 lets
	 * waitBTConnection show the dialog.
	 */
	protected int linkType;
	protected Connection conn;
	MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		linkType = BTProfile.getInstance(this).getShared()
				.getInt("link_mode", 0);
		// Uses the Material alert theme on API 21 and later, and the Holo light theme below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			btProgressDialog = new ProgressDialog(this,
					android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			btProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		}
		btProgressDialog.setMessage("请等待蓝牙连接....");
		// A touch outside does not dismiss the dialog, but cancelling it still reaches the
		// listener below.
		btProgressDialog.setCanceledOnTouchOutside(false);
		btProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				ELFLog.i(TAG, "dialog cancel()");
				// A user cancel closes the dialog through the same method as an activation event.
				activateBT(false);
			}
		});
		// Only ActivateEvent instances reach the consumer, and the subscription lives until
		// onDestroy.
		rxBusDisposable = RxBus.getDefault().toObserverable()
				.subscribeOn(AndroidSchedulers.mainThread())
				.ofType(ActivateEvent.class)
				.subscribe(new Consumer<ActivateEvent>() {

					@Override
					public void accept(ActivateEvent t) throws Exception {
						ELFLog.d(TAG, "activate bt call:" + t);
						// success 0 is a progress update: the dialog stays open and its text is
						// replaced on the UI thread. Any other value closes the dialog.
						if (t.success == 0) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									btProgressDialog.setMessage(t.msg);
								}
							});
							return;
						}
						// Disposes any pending delayed subscription before the dialog is closed.
						if (delaydDisposable != null) {
							delaydDisposable.dispose();
						}
						activateBT(true);
					}
				});
	}
	@Deprecated
	boolean manual = true;// 手动激活还是使用 rxbus自动激活
	Disposable rxBusDisposable;
	Disposable delaydDisposable;

	/**
	 * Posted on RxBus: success 0 carries a progress message, and any other value means activation
	 * has finished.
	 */
	public static class ActivateEvent {
		public ActivateEvent(int success, String msg) {
			this.success = success;
			this.msg = msg;
		}

		int success;
		String msg;

		public String toString() {
			// For example, success 1 with msg "ok" gives "1#ok".
			return success + "#" + msg;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ELFLog.i("General_Stave", "onDestory:" + TAG);
		// Each disposable is released only if it is set and not already disposed.
		if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
			rxBusDisposable.dispose();
		}
		if (delaydDisposable != null && !delaydDisposable.isDisposed()) {
			delaydDisposable.dispose();
		}
		CrashReport.setUserSceneTag(this, 37181);
		RxBus.dispose();
		ToastRectView.cancel();
		conn.destrory();
	}

	/**
	 * 
	 * 
	 * 显示进度条从而等待蓝牙的连接。
	 * 
	 */
	protected boolean waitBTConnection() {
		// For example, link mode 1, accessMode false and an enabled adapter show the dialog and
		// return true. Any other combination shows nothing and returns false.
		boolean flag= linkType == 1 && !BTAutoConnService.accessMode && BluetoothAdapter.getDefaultAdapter().isEnabled() ;
		if(flag){
			btProgressDialog.show();
		}
		return flag;
		
	}

	/**
	 * Only acts while the dialog is showing, so a repeated call does nothing; the boolean argument
	 * does not affect the outcome.
	 */
	protected void activateBT(boolean success) {

		if (null != btProgressDialog && btProgressDialog.isShowing()) {
			manual = false;
			btProgressDialog.dismiss();	
		}
	}

}
