// Stand-in for the StartApp ad SDK, which can't be had here: it only logs what the app asks of it and shows no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
    static final String TAG = "StartApp";

    public StartAppAd(Context context) {
        Log.d(TAG, "ad created");
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "splash asked by " + activity.getClass().getSimpleName());
    }

    public void onBackPressed() {
        Log.d(TAG, "back press handed on");
    }
}
