/*
 * Each test gets a fresh fake keyboard from KeyboardRig in setUp and releases it in tearDown. The
 * first test remembers the keyboard and opens a stave screen that waits for a link. It then
 * listens on RxBus for indexmain's Bluetooth events and lets the service auto-connect. It checks
 * the bytes the keyboard received, the progress dialog closing, the events, the stored profile
 * value, and what happens when the keyboard powers off. The second test clears the Bluetooth cache
 * from the home screen's help popup and checks that a keyboard found afterwards is not connected.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.KeyboardRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTProfile;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import xx.fjnuit.Control.RxBus;

/** BTAutoConnService reconnects the remembered keyboard; its events reach the stave screens and indexmain. */
@RunWith(RobolectricTestRunner.class)
public class BTAutoConnServiceTest {
    Application app;
    FakePianoKeyboard keyboard;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyboard = KeyboardRig.keyboard(app);
    }

    @After
    public void tearDown() {
        // Runs after every test, including a failing one, so a keyboard from one test never
        // answers in the next.
        KeyboardRig.release(keyboard);
    }

    @Test
    public void reconnectsRememberedKeyboardAndActivatesScreens() throws Exception {
        KeyboardRig.remember(app);
        BTProfile.getInstance(app).save("link_mode", 1);
        final General_Stave stave = Robolectric.buildActivity(General_Stave.class).setup().get();
        // The stave must be waiting for a link before the connect; otherwise the dialog check
        // below could pass without any connection.
        assertTrue(stave.waitBTConnection());
        final List<Boolean> bluetoothIcon = new ArrayList<>();
        // Subscribed before autoConnect so the connect event is collected in order with the later
        // disconnect.
        Disposable d = RxBus.getDefault().toObserverable().ofType(indexmain.BluetoothEvent.class)
                .subscribe(e -> bluetoothIcon.add(e.connected));

        KeyboardRig.autoConnect(app);
        // The exact bytes written to the keyboard, in order.
        assertEquals("[E9, E1, 6F, E2]", keyboard.received.toString());
        waitFor(() -> !stave.btProgressDialog.isShowing());
        assertEquals("[true]", bluetoothIcon.toString());
        // 0 is the default read when the key is absent, so 2 shows the value was stored during the
        // connect.
        assertEquals(2, BTProfile.getInstance(app).getShared().getInt("hardware_banlv_version", 0));

        // the keyboard is switched off: the link drops and the icon goes back
        keyboard.powerOff();
        waitFor(() -> !BTAutoConnService.accessMode);
        assertEquals("[true, false]", bluetoothIcon.toString());
        // Disposed so this subscription does not keep collecting events after the test.
        d.dispose();
    }

    @Test
    public void clearingTheBluetoothCacheForgetsTheKeyboard() throws Exception {
        KeyboardRig.remember(app);
        // Robolectric supplies no binder of its own, so the services are bound here before
        // indexmain starts.
        BTAutoConnService service = AppTestSupport.bindServices();
        indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
        AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_sethelp));
        AppTestSupport.tap(home.sethelpPopupWindow.getContentView().findViewById(R.id.Button_clear_bt_cache));
        // Starts the search and reports the remembered keyboard as found; since the cache was
        // cleared, it must not be connected.
        service.startupFinder();
        KeyboardRig.found(app);
        // still searching: the forgotten keyboard is not connected
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals("[]", keyboard.received.toString());
        // Stops the service by hand, because it was created outside any activity lifecycle.
        service.onDestroy();
    }
}
