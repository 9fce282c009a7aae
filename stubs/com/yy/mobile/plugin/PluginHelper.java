// Stand-in for the host's plug-in loader: the live plug-in is part of the host here, so the action runs at once.
package com.yy.mobile.plugin;

import android.app.Activity;

public class PluginHelper {
    public static void gotoLivePlugin(Activity activity, Runnable action) {
        action.run();
    }
}
