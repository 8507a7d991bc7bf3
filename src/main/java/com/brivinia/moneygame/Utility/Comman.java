package com.brivinia.moneygame.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Helpers the screens share: the app's preferences, the network state and toasts.
 */
public class Comman {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("moneygame", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that was never set.
     */
    public static String getPreferences(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void SetPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
