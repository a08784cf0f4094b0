package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ds.service.BTAutoConnService;
import com.ds.service.MyBluetoothClassicService;
import com.ds.service.MyBluetoothLeService;
import com.zennotec.conn.common.BTProfile;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import xx.fjnuit.communicate.Connection;
import xx.fjnuit.communicate.MidiLedCtrl;

/** Test rig: a phone with Bluetooth on, the transport services bound and a keyboard in reach. */
public class KeyboardRig {
    public static final String MAC = "98:D3:31:00:00:01";

    /** Binds the transport services and installs the keyboard, on a phone with Bluetooth on. */
    public static FakePianoKeyboard keyboard(Application app) throws Exception {
        clearLinks();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bind(app, MyBluetoothClassicService.class);
        bind(app, MyBluetoothLeService.class);
        return new FakePianoKeyboard().install();
    }

    /** Forgets what earlier screens left in statics: the profile, an open serial port, the Bluetooth link. */
    public static void clearLinks() throws Exception {
        Field f = BTProfile.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = Connection.class.getDeclaredField("sDriver");
        f.setAccessible(true);
        f.set(null, null);
        BTAutoConnService.accessMode = false;
        BTAutoConnService.queue.clear();
    }

    /** Switches the keyboard stand-in off and clears the link state the app keeps in statics. */
    public static void release(FakePianoKeyboard keyboard) {
        keyboard.close();
        BTAutoConnService.accessMode = false;
        BTAutoConnService.queue.clear();
        MidiLedCtrl.getInstance().set(null, null);
    }

    static void bind(Application app, Class<? extends android.app.Service> c) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, c), new ComponentName(app, c),
                Robolectric.buildService(c).create().get().onBind(null));
    }

    /** The keyboard paired before: remembered in device_pref. */
    public static void remember(Application app) {
        app.getSharedPreferences("device_pref", Context.MODE_PRIVATE).edit().putString(MAC,
                "{\"mRssi\":-50,\"mAddress\":\"" + MAC + "\",\"mProtocol\":0,\"mPriority\":1,\"mName\":\"fxyy\"}").commit();
    }

    /** Starts the service as indexmain does, lets discovery find the keyboard and waits for the handshake. */
    public static BTAutoConnService autoConnect(Application app) throws Exception {
        BTAutoConnService service = Robolectric.buildService(BTAutoConnService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        service.startupFinder();
        found(app);
        waitFor(() -> BTAutoConnService.accessMode);
        return service;
    }

    public static void found(Context context) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName("fxyy");
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in step with the clock until done (the app waits up to 2 s per command). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.call());
    }
}
