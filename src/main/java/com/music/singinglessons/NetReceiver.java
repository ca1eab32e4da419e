/*
 * Reads the active network each time a broadcast arrives and shows the net_lost toast only when
 * there is none or it is not connected.
 */
package com.music.singinglessons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells the user with a Toast when a connectivity change leaves no connected network.
 */
public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Both cases count as lost: null means no active network, and a present but disconnected
        // one, such as a DISCONNECTED wifi info, fails isConnected.
        if (info == null || !info.isConnected()) {
            Toast.makeText(context, R.string.net_lost, Toast.LENGTH_SHORT).show();
        }
    }
}
