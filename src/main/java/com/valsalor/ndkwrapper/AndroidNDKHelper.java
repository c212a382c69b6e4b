package com.valsalor.ndkwrapper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message bridge between the native game and the Java receivers. A message, either way, is one
 * JSON object: {"calling_method_name": name, "calling_method_params": {...}}, the parameters left
 * out when there are none.
 */
public class AndroidNDKHelper {
	private static final String TAG = "AndroidNDKHelper";
	private static final String CALLED_METHOD = "calling_method_name";
	private static final String CALLED_METHOD_PARAMS = "calling_method_params";

	private static final List<Object> receivers = new ArrayList<Object>();

	/**
	 * Implemented in the native library: hands a message to the game.
	 */
	private static native void CPPNativeCallHandler(String json);

	/**
	 * Every singleton registers itself once; a message goes to the first receiver with a public
	 * method of its name.
	 */
	public static void SetNDKReceiver(Object receiver) {
		if (!receivers.contains(receiver))
			receivers.add(receiver);
	}

	/**
	 * Called by native code. The method runs on the UI thread, with the parameters object or with
	 * none where it takes none. An unknown name, or a handler's exception, is only logged.
	 */
	public static void ReceiveCppMessage(final String json) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					JSONObject message = new JSONObject(json);
					String name = message.getString(CALLED_METHOD);
					JSONObject params = message.optJSONObject(CALLED_METHOD_PARAMS);
					for (Object receiver : receivers) {
						Method method = find(receiver.getClass(), name, JSONObject.class);
						if (method != null) {
							method.invoke(receiver, params);
							return;
						}
						method = find(receiver.getClass(), name);
						if (method != null) {
							method.invoke(receiver);
							return;
						}
					}
					Log.e(TAG, "no receiver for " + name);
				} catch (InvocationTargetException e) {
					Log.e(TAG, "handler failed on " + json + ": " + e.getCause());
				} catch (Exception e) {
					Log.e(TAG, "bad message " + json + ": " + e);
				}
			}
		});
	}

	private static Method find(Class<?> cls, String name, Class<?>... parameterTypes) {
		try {
			return cls.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject message = new JSONObject();
		try {
			message.put(CALLED_METHOD, methodName);
			if (params != null)
				message.put(CALLED_METHOD_PARAMS, params);
		} catch (JSONException e) {
			Log.e(TAG, "can't build " + methodName, e);
			return;
		}
		CPPNativeCallHandler(message.toString());
	}
}
