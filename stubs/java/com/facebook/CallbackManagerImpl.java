// Stand-in for the Facebook SDK's callback manager: an activity result reaches the callback registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements e {
    public static final int MESSAGE = 0xface;
    private final Map<Integer, h<Object>> callbacks = new HashMap<Integer, h<Object>>();
    private final Map<Integer, Object> results = new HashMap<Integer, Object>();

    /** An OK result hands the callback this result; any other cancels. */
    @SuppressWarnings("unchecked")
    public <T> void register(int requestCode, h<T> callback, T result) {
        callbacks.put(requestCode, (h<Object>) callback);
        results.put(requestCode, result);
    }

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        h<Object> callback = callbacks.get(requestCode);
        Log.i("Facebook", "activity result " + requestCode + (callback == null ? " not handled" : " handled"));
        if (callback == null)
            return false;
        if (resultCode == Activity.RESULT_OK)
            callback.a(results.get(requestCode));
        else
            callback.a();
        return true;
    }
}
