/*
 * Checks that the practice screen sends key-light hints for the notes to play next. A remembered
 * keyboard is auto-connected over Bluetooth and the bytes the fake keyboard receives are checked.
 * Then a USB MIDI device is attached and the bytes written to it are read back. A second test
 * connects a first-time user through the device picker and checks that the hints still go out.
 * setUp installs the fake keyboard with bound services, and tearDown switches it off and clears
 * the link statics so the next test starts clean.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.KeyboardRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.widget.ListView;

import com.ds.service.BTAutoConnService;
import com.ds.ui.ClassicBluetoothActivityCompat;
import com.ds.ui.ClassicBluetoothActivityTest;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.Arrays;

import xx.fjnuit.communicate.Connection;
import xx.fjnuit.communicate.UsbMidiTest;

/** practice_stave lights the keys to play: over Bluetooth through BTAutoConnService, over USB through MidiLedCtrl. */
@RunWith(RobolectricTestRunner.class)
public class LedHintsTest {
    Application app;
    FakePianoKeyboard keyboard;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyboard = KeyboardRig.keyboard(app);
    }

    @After
    public void tearDown() {
        KeyboardRig.release(keyboard);
    }

    /**
     * Keys are placeholders starting at 100; the values are note numbers. For example, notes(62,
     * 64) gives {100:62, 101:64}.
     */
    static SparseIntArray notes(int... values) {
        SparseIntArray a = new SparseIntArray();
        for (int i = 0; i < values.length; i++) {
            a.put(100 + i, values[i]);
        }
        return a;
    }

    @Test
    public void nextNotesLightOverBluetoothAndUsb() throws Exception {
        // With the keyboard remembered, autoConnect finds it during discovery and waits until
        // accessMode reports the handshake done.
        KeyboardRig.remember(app);
        // The activity is built but not set up; the test sets the fields the hint path reads by
        // hand.
        practice_stave screen = Robolectric.buildActivity(practice_stave.class).get();
        // link_mode 1 sends hints through mAutoConnService; link_mode 0, set below, sends them
        // over USB.
        screen.link_mode = 1;
        screen.btcBound = true;
        screen.mAutoConnService = KeyboardRig.autoConnect(app);
        // Clears the handshake bytes, so only the hint bytes are counted.
        keyboard.received.clear();
        screen.duibiListener.onbidui(notes(60), notes(62, 64));
        // Three bytes are expected: one for note 60 played and one each for the next notes, 62 and
        // 64.
        waitFor(() -> keyboard.received.size() == 3);
        // off for the note played, on (bit 7) for the next ones
        assertEquals("[28, AA, AC]", keyboard.received.toString());

        // The Bluetooth link now reads as closed, so it cannot take the USB step's hints.
        BTAutoConnService.accessMode = false;
        // Attaches the MIDI keyboard with permission already granted, so clickStart can open it
        // without a prompt.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(UsbMidiTest.midiKeyboard(), true);
        Connection usb = new Connection(app, new Handler(Looper.getMainLooper()), (xx.fjnuit.Core.General_Panel) (a, b, c) -> { }, 4, 120);
        assertTrue(usb.clickStart());
        screen.link_mode = 0;
        screen.duibiListener.onbidui(notes(60), notes(62));
        InputStream leds = shadowOf(UsbMidiTest.connectionOf(usb)).getOutgoingDataStream();
        byte[] sent = new byte[88 * 2 * 4 + 12];
        // read can return fewer bytes than asked for, so the loop keeps reading until the buffer
        // is full.
        for (int n = 0; n < sent.length; ) {
            n += leds.read(sent, n, sent.length - n);
        }
        // all LEDs off, then key 62 off in both colours and on in red
        assertArrayEquals(new byte[]{11, (byte) 0xB1, 102, 62}, Arrays.copyOfRange(sent, sent.length - 4, sent.length));
        usb.destrory();
    }

    @Test
    public void hintsGoOutAfterANewUserConnectsThroughThePicker() throws Exception {
        BTAutoConnService service = AppTestSupport.bindServices();
        indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
        AppTestSupport.tap(home.findViewById(R.id.Button_lanya)); // no remembered keyboard: the picker opens
        ActivityController<ClassicBluetoothActivityCompat> picker = Robolectric.buildActivity(
                ClassicBluetoothActivityCompat.class, shadowOf(app).getNextStartedActivity()).setup();
        // The discovery broadcast goes to the picker, which lists the keyboard as row 0.
        KeyboardRig.found(picker.get());
        AppTestSupport.tapItem((ListView) picker.get().findViewById(R.id.devicelist), 0);
        waitFor(ClassicBluetoothActivityTest::connectedToast); // handshake and reset done
        picker.pause().stop().destroy();
        // Drops the bytes from the handshake and reset.
        keyboard.received.clear();
        practice_stave screen = Robolectric.buildActivity(practice_stave.class).get();
        screen.link_mode = 1;
        screen.btcBound = true;
        screen.mAutoConnService = service;
        screen.duibiListener.onbidui(notes(60), notes(62));
        // Two bytes this time: note 60 off and note 62 on.
        waitFor(() -> keyboard.received.size() == 2);
        assertEquals("[28, AA]", keyboard.received.toString());
        service.onDestroy();
    }
}
