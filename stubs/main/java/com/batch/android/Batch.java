// Stand-in for the Batch push SDK's lifecycle calls: each one is logged, nothing is sent.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Batch {

    public static void onStart(Activity activity) {
        Log.d("Batch", "onStart");
    }

    public static void onStop(Activity activity) {
        Log.d("Batch", "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d("Batch", "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d("Batch", "onNewIntent");
    }
}
