/*
 * Reports whether the device has a network, either to a single static listener when a connectivity
 * broadcast arrives or on demand through the no-argument check. Both paths share the same private
 * test.
 */
package com.app.wrench.smartprojectipms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held at a time, and assigning a new one replaces the old. While it is
     * null, broadcasts are received but go nowhere.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = isConnected(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    /**
     * Uses the application context so that callers without a Context of their own can poll the
     * state.
     */
    public static boolean isConnected() {
        return isConnected(MyApplication.getAppContext());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, and no active network counts as
        // not connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
