// Stand-in for the Umeng analytics service. Calls are logged; with no config server here, the
// online config is what is kept in the SharedPreferences file CONFIG_FILE.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static final String CONFIG_FILE = "mobclick_online_config";
    private static final String TAG = "MobclickAgent";

    /**
     * This only logs, while Umeng's agent sets up crash reporting on this call.
     */
    public static void onError(Context context) {
        Log.i(TAG, "onError");
    }

    public static void update(Context context) {
        Log.i(TAG, "update");
    }

    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "updateOnlineConfig");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }

    /** The kept online config value of key, "" when none. */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).getString(key, "");
    }
}
