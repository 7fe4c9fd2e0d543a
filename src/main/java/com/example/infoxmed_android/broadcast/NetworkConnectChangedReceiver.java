/*
 * Shows an error toast when the device goes from connected to disconnected. It remembers the last
 * state across broadcasts, so each drop is reported once, not on every broadcast that follows
 * while offline.
 */
package com.example.infoxmed_android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.infoxmed_android.net.exception.ErrorMessage;
import com.example.infoxmed_android.util.ToastUtil;

/**
 * 网络状态变化广播：网络断开时提示
 * The sticky broadcast delivered right after registering is skipped, so nothing is shown at start.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * Starts true, so a disconnect still counts as a drop if no sticky broadcast sets the state
     * first.
     */
    private boolean lastConnected = true;

    public NetworkConnectChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = isConnected(context);
        // The sticky broadcast only sets lastConnected. For example, registering while offline
        // sets it to false, so no toast appears until the network comes back and drops again.
        if (isInitialStickyBroadcast()) {
            lastConnected = connected;
            return;
        }
        if (!connected && lastConnected) {
            ToastUtil.showTextErrorToast(context, ErrorMessage.NETWORK_UNAVAILABLE);
        }
        lastConnected = connected;
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
