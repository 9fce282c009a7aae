// Stand-in for the host's network helpers on Android's ConnectivityManager, and the host's connectivity receiver.
package com.yy.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;

public class NetworkUtils {
    public static boolean isNetworkStrictlyAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Posts IConnectivityClient_onConnectivityChange_EventArgs on the bus at every connectivity broadcast. */
    public static void registerConnectivityEvents(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(isNetworkStrictlyAvailable(context)));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
