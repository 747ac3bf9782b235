// Stand-in for the StartApp ad SDK, which can't be had here: it only logs what the app asks of it and shows no ads.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.d(StartAppAd.TAG, "init asked for app id " + appId);
    }
}
