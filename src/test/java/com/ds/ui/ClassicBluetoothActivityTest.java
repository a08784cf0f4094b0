/*
 * Robolectric tests that drive the classic Bluetooth debug screens against the FakePianoKeyboard
 * that KeyboardRig creates before each test and releases after it. The tests tap views, wait with
 * waitFor for the asynchronous connection work, and then check several things: the bytes the
 * keyboard received, the values saved in BTProfile, the lines of the screen's log list and the
 * latest toast. The screens are taken through the full lifecycle so they can stop their work.
 */
package com.ds.ui;

import fxyy.fjnuit.Activity.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static fxyy.fjnuit.Activity.KeyboardRig.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTProfile;

import fxyy.fjnuit.Activity.KeyboardRig;
import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** The Bluetooth debug screen with the keyboard stand-in on SPP. */
@RunWith(RobolectricTestRunner.class)
public class ClassicBluetoothActivityTest {
    FakePianoKeyboard keyboard;

    @Before
    public void setUp() throws Exception {
        // A fresh keyboard per test makes its received list start empty.
        keyboard = KeyboardRig.keyboard(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        KeyboardRig.release(keyboard);
    }

    /**
     * Concatenates every item of the log list without separators. Checks therefore use contains on
     * the joined text rather than matching single lines.
     */
    static String log(BTActivity a) {
        ListView list = a.findViewById(R.id.listView1);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(list.getAdapter().getItem(i));
        }
        return b.toString();
    }

    /** The reset after the handshake ends with this toast. */
    public static boolean connectedToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // The app's toast uses its own view, so the text is read from toast_text inside it.
        return t != null && "连接成功,请开启检测!".equals(((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void searchPickConnectCheckAndDisconnect() throws Exception {
        ActivityController<ClassicBluetoothActivity> c = Robolectric.buildActivity(ClassicBluetoothActivity.class,
                new Intent().putExtra("title", "蓝牙调试 SPP")).setup();
        final ClassicBluetoothActivity a = c.get();
        // Presents the keyboard as a discovered device; the list then holds exactly that one row.
        KeyboardRig.found(a);
        final ListView devices = a.findViewById(R.id.devicelist);
        assertEquals(1, devices.getAdapter().getCount());

        // pick: connect over SPP, handshake E9 E1 6F E2 until F2, then the reset E9
        AppTestSupport.tapItem(devices, 0);
        // Waiting for both accessMode and the toast ensures the handshake and the reset have
        // finished before the received bytes are compared.
        waitFor(() -> BTAutoConnService.accessMode && connectedToast());
        assertEquals("[E9, E1, 6F, E2, E9]", keyboard.received.toString());
        BTProfile profile = BTProfile.getInstance(a);
        // The connection is recorded in BTProfile: the address KeyboardRig.MAC, link_mode 1 and
        // hardware_banlv_version 2.
        assertEquals(KeyboardRig.MAC, profile.lookup().mAddress);
        assertEquals(1, profile.getShared().getInt("link_mode", 0));
        assertEquals(2, profile.getShared().getInt("hardware_banlv_version", 0));
        View mark = devices.getChildAt(0).findViewById(R.id.imageView1);
        // isShown together with a non-zero width proves the mark is visible and laid out, not
        // merely set VISIBLE.
        assertTrue(mark.isShown() && mark.getWidth() > 0); // the connected keyboard's row is marked

        // calibrate, then end the check
        keyboard.received.clear();
        // received was cleared just before, so E6 must come from this tap.
        AppTestSupport.tap(a.findViewById(R.id.Button_kqjianche));
        waitFor(() -> keyboard.received.contains("E6") && log(a).contains("进入校准模式完毕"));
        AppTestSupport.tap(a.findViewById(R.id.Button_jsjianche));
        waitFor(() -> keyboard.received.contains("E7"));

        // play mode, all 88 keys but the last pressed and released; statistics lists the missing key
        AppTestSupport.tap(a.findViewById(R.id.Button_tanzou));
        waitFor(() -> log(a).contains("弹奏模式完毕"));
        AppTestSupport.tap(a.findViewById(R.id.clearBtn));
        // Notes 21 to 107 are 87 keys, each pressed and released. Note 108 is the 88th key and is
        // only pressed, which leaves one unpaired key numbered 88.
        for (int note = 21; note < 108; note++) {
            keyboard.press(note);
            keyboard.release(note);
        }
        keyboard.press(108);
        // Waiting for the press of key 88 ensures every earlier event has been logged before the
        // statistics are taken.
        waitFor(() -> log(a).contains("按下琴键：88"));
        AppTestSupport.tap(a.findViewById(R.id.Button_tongji));
        assertTrue(log(a), log(a).contains("未配对数据个数---------------------------： 1"));
        assertTrue(log(a).contains("琴键(有按 但)未弹出配对-------： 88"));
        // Once key 88 is released all presses are paired, so the second statistics run succeeds.
        keyboard.release(108);
        waitFor(() -> log(a).contains("弹出琴键：88"));
        AppTestSupport.tap(a.findViewById(R.id.Button_tongji));
        assertTrue(log(a), log(a).contains("检验成功"));

        // serial number into the menu
        AppTestSupport.tap(a.findViewById(R.id.Button_xuliehao));
        // Runs the posted work that shows the dialog, so getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dlg = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        AppTestSupport.tap(dlg.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // mSN is set asynchronously after the positive button, so the test polls instead of
        // asserting at once.
        waitFor(() -> "46 58 59 59 00 12 34".equals(a.mSN));
        // the action bar's menu shows the serial number
        ArrayList<View> more = new ArrayList<>();
        // The overflow button has no id and is found by its content description.
        a.getWindow().getDecorView().findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppTestSupport.tap(more.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu is the last window added, so its title holds the serial number.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        assertEquals("SN: 46 58 59 59 00 12 34", ((TextView) windows.get(windows.size() - 1).findViewById(android.R.id.title)).getText().toString());

        // disconnect: e9 goes out first
        keyboard.received.clear();
        // received was cleared before the tap, so the assert below sees only the bytes of the
        // disconnect.
        AppTestSupport.tap(a.findViewById(R.id.interuptBtn));
        // The play button turning disabled marks the disconnect as complete.
        waitFor(() -> !a.findViewById(R.id.Button_tanzou).isEnabled());
        assertEquals("[E9]", keyboard.received.toString());
        c.pause().stop().destroy();
    }

    @Test
    public void compatScreenPicksSppForTheKeyboard() throws Exception {
        ActivityController<ClassicBluetoothActivityCompat> c = Robolectric.buildActivity(ClassicBluetoothActivityCompat.class,
                new Intent().putExtra("title", "蓝牙调试 SPP/BLE")).setup();
        final ClassicBluetoothActivityCompat a = c.get();
        KeyboardRig.found(a);
        AppTestSupport.tapItem((ListView) a.findViewById(R.id.devicelist), 0);
        waitFor(() -> BTAutoConnService.accessMode && connectedToast());
        // The last command recorded in BTProfile is the E9 sent after the handshake.
        assertEquals("E9", BTProfile.getInstance(a).getLastestCmd());
        AppTestSupport.tap(a.findViewById(R.id.interuptBtn));
        waitFor(() -> !a.findViewById(R.id.Button_tanzou).isEnabled());
        // The two E9 bytes at the end are the reset after the handshake and then the one sent by
        // the disconnect.
        assertTrue(keyboard.received.toString(), keyboard.received.toString().endsWith("E2, E9, E9]"));
        c.pause().stop().destroy();
    }

    @Test
    public void compatSearchSurvivesPauseNameChangeAndLeavingAfterKeyboardOff() throws Exception {
        ActivityController<ClassicBluetoothActivityCompat> c = Robolectric.buildActivity(ClassicBluetoothActivityCompat.class,
                new Intent().putExtra("title", "蓝牙调试 SPP/BLE")).setup();
        final ClassicBluetoothActivityCompat a = c.get();
        View search = a.findViewById(R.id.startSearchBtn);
        // Sending the broadcast directly makes the screen react as if a search had begun, which
        // disables the search button.
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isEnabled());
        // the user looks away during the search and comes back: searching again is possible
        c.pause().resume();
        assertTrue(search.isEnabled());

        // the keyboard is found and a second device reports its name: both are listed
        KeyboardRig.found(a);
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // A name change for a device not yet listed adds it, so the list then has two rows.
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_NAME_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, other).putExtra(BluetoothDevice.EXTRA_NAME, "BT05"));
        shadowOf(Looper.getMainLooper()).idle();
        final ListView devices = a.findViewById(R.id.devicelist);
        assertEquals(2, devices.getCount());

        // connected, then the keyboard is switched off and the user leaves while a reconnect waits
        AppTestSupport.tapItem(devices, 0);
        waitFor(() -> BTAutoConnService.accessMode && connectedToast());
        // Cutting the keyboard off makes the screen notice the lost link, which the disabled play
        // button shows.
        keyboard.powerOff();
        waitFor(() -> !a.findViewById(R.id.Button_tanzou).isEnabled());
        c.pause().stop().destroy();
        // Advances main-looper time by 3 s after destroy, so any delayed reconnect work runs
        // against the destroyed activity. The test passes only if none of it throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
