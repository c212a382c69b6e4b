// Stand-in for the Facebook SDK's FacebookSdk (shipped as m): keeps the application context it is initialised with.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class m {
    private static Context context;

    public static void a(Context applicationContext) {
        context = applicationContext;
        Log.i("Facebook", "sdk initialised for " + applicationContext.getPackageName());
    }

    public static Context a() {
        return context;
    }
}
