// Stand-in for AppsFlyer's AppsFlyerLib: b(devKey) keeps the dev key, a(context) starts tracking with it.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static String devKey;

    public static void b(String key) {
        devKey = key;
        Log.i("AppsFlyer", "dev key " + key);
    }

    public static void a(Context context) {
        Log.i("AppsFlyer", "tracking " + context.getPackageName() + " with " + devKey);
    }
}
