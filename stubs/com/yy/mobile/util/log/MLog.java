// Stand-in for the host's logger: Android's Log, with %s formatting of the arguments.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void verbose(String tag, String msg, Object... args) {
        Log.v(tag, format(msg, args));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static boolean isLogLevelAboveVerbose() {
        return false;
    }
}
