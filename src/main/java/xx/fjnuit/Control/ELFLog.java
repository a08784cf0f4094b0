/*
 * Wraps android.util.Log behind one static on/off switch and a changeable default tag. Each level
 * (v, d, i, w, e) has four overloads: with or without an explicit tag, and with or without a
 * Throwable. When the switch is off, every method returns 0 without logging. Otherwise it returns
 * whatever Log returns. The switch and tag are static, so one setEnabled or setsTag call affects
 * every caller in the process.
 */
package xx.fjnuit.Control;

import android.util.Log;

public final class ELFLog {
    private ELFLog() {
    }

    /**
     * Default tag for the overloads that take no tag argument; setsTag replaces it for all later
     * calls.
     */
    private static String sTag = "gq-elf";

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean enabled) {
        ELFLog.sEnabled = enabled;
    }

    public static String getsTag() {
        return sTag;
    }

    public static void setsTag(String tag) {
        sTag = tag;
    }

    /**
     * Starts false, so nothing is written until setEnabled(true) is called.
     */
    private static boolean sEnabled = false;

    /**
     * Reads the same flag as isEnabled; the two are interchangeable.
     */
    public static boolean isLoggingEnabled() {
        return sEnabled;
    }

    public static int v(String msg) {
        if (!sEnabled) return 0;
        return Log.v(sTag, msg);
    }

    /**
     * With two Strings the first is the tag, unlike v(String, Throwable), where the first String
     * is the message; the other levels follow the same pattern.
     */
    public static int v(String tag, String msg) {
        if (!sEnabled) return 0;
        return Log.v(tag, msg);
    }

    public static int v(String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.v(sTag, msg, tr);
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.v(tag, msg, tr);
    }

    public static int d(String msg) {
        if (!sEnabled) return 0;
        return Log.d(sTag, msg);
    }

    public static int d(String tag, String msg) {
        if (!sEnabled) return 0;
        return Log.d(tag, msg);
    }

    public static int d(String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.d(sTag, msg, tr);
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.d(tag, msg, tr);
    }

    public static int i(String msg) {
        if (!sEnabled) return 0;
        return Log.i(sTag, msg);
    }

    public static int i(String tag, String msg) {
        if (!sEnabled) return 0;
        return Log.i(tag, msg);
    }

    public static int i(String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.i(sTag, msg, tr);
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.i(tag, msg, tr);
    }

    public static int w(String msg) {
        if (!sEnabled) return 0;
        return Log.w(sTag, msg);
    }

    public static int w(String tag, String msg) {
        if (!sEnabled) return 0;
        return Log.w(tag, msg);
    }

    public static int w(String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.w(sTag, msg, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.w(tag, msg, tr);
    }

    public static int e(String msg) {
        if (!sEnabled) return 0;
        return Log.e(sTag, msg);
    }

    public static int e(String tag, String msg) {
        if (!sEnabled) return 0;
        return Log.e(tag, msg);
    }

    public static int e(String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.e(sTag, msg, tr);
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (!sEnabled) return 0;
        return Log.e(tag, msg, tr);
    }

    /**
     * Formats with String.format and logs at verbose level under the fixed tag "test", ignoring
     * sTag. Formatting only happens when enabled, so a format string that does not match its args
     * throws only then.
     */
    public static int t(String msg, Object... args) {
        if (!sEnabled) return 0;
        return Log.v("test", String.format(msg, args));
    }
}
