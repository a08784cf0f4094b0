/*
 * Static logging front for android.util.Log that drops every call unless the global enabled flag,
 * false by default, has been set through setEnabled. Each method returns what Log returned, or 0
 * when logging is disabled. Overloads without a tag use the shared tag, which is "BTLog" unless
 * setsTag changed it. Overloads that take a tag use that tag instead.
 */
package com.zennotec.conn.common;

import android.util.Log;

/**
 * 日志类 
 */
public final class BTLog {

    private BTLog() {
    }

    private static String tag = "BTLog";
    /**
     * Shared by every caller in the process; nothing is printed until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        BTLog.enabled = enabled;
    }

    public static String getsTag() {
        return tag;
    }

    /**
     * Changes the tag for all later tagless calls, such as v(msg) or e(msg, tr); calls that pass
     * their own tag are unaffected.
     */
    public static void setsTag(String sTag) {
        BTLog.tag = sTag;
    }

    /**
     * 是否允许输出日志
     */
    public static boolean isLoggingEnabled() {
        // Reads the same flag as isEnabled, so the two always give the same answer.
        return enabled;
    }

    public static int v(String msg) {
        if (isEnabled())
            return Log.v(tag, msg);
        return 0;
    }

    /**
     * The tag parameter shadows the static field, so Log receives the caller's tag and not the
     * shared one.
     */
    public static int v(String tag, String msg) {
        if (isEnabled())
            return Log.v(tag, msg);
        return 0;
    }

    public static int v(String msg, Throwable tr) {
        if (isEnabled())
            return Log.v(tag, msg, tr);
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (isEnabled())
            return Log.v(tag, msg, tr);
        return 0;
    }

    // ////////////////////// debug /////
    public static int d(String msg) {
        // Each level repeats the same four overloads: shared or explicit tag, each with or without
        // a Throwable.
        if (isEnabled())
            return Log.d(tag, msg);
        return 0;

    }

    public static int d(String tag, String msg) {
        if (isEnabled())
            return Log.d(tag, msg);
        return 0;
    }

    public static int d(String msg, Throwable tr) {
        if (isEnabled())
            return Log.d(tag, msg, tr);
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (isEnabled())
            return Log.d(tag, msg, tr);
        return 0;
    }

    // ////////////////////// info /////
    public static int i(String msg) {
        if (isEnabled())
            return Log.i(tag, msg);
        return 0;
    }

    public static int i(String tag, String msg) {
        if (isEnabled())
            return Log.i(tag, msg);
        return 0;
    }

    public static int i(String msg, Throwable tr) {
        if (isEnabled())
            return Log.i(tag, msg, tr);
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (isEnabled())
            return Log.i(tag, msg, tr);
        return 0;
    }

    // ////////////////////// warn /////
    public static int w(String msg) {
        if (isEnabled())
            return Log.w(tag, msg);
        return 0;
    }

    public static int w(String tag, String msg) {
        if (isEnabled())
            return Log.w(tag, msg);
        return 0;
    }

    public static int w(String msg, Throwable tr) {
        if (isEnabled())
            return Log.w(tag, msg, tr);
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (isEnabled())
            return Log.w(tag, msg, tr);
        return 0;
    }

    // ////////////////////// error /////
    public static int e(String msg) {
        if (isEnabled())
            return Log.e(tag, msg);
        return 0;
    }

    public static int e(String tag, String msg) {
        if (isEnabled())
            return Log.e(tag, msg);
        return 0;
    }

    public static int e(String msg, Throwable tr) {
        int ret = 0;
        if (isEnabled()) {
            ret = Log.e(tag, msg, tr);
        }
        return ret;
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (isEnabled())
            return Log.e(tag, msg, tr);
        return 0;
    }

    // ////////////////////// format/////

    public static int t(String format, Object... args) {
        // The format is expanded only when logging is enabled, so String.format can throw on a bad
        // format only in that case. Output always goes to the fixed tag "test" at verbose level
        // and ignores the shared tag.
        if (isEnabled())
            return Log.v("test", String.format(format, args));
        return 0;
    }

}
