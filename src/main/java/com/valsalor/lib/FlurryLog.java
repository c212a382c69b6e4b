/*
 * Forwards analytics requests to FlurryAgent. The instance registers itself with AndroidNDKHelper
 * as a message receiver, and each public method takes one JSONObject message, reads the fields it
 * needs and makes the matching FlurryAgent call. A missing or mistyped field raises JSONException,
 * which is printed and swallowed, so that call is dropped and no event or setting is sent.
 */
package com.valsalor.lib;

import com.flurry.android.FlurryAgent;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlurryLog {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static FlurryLog instance = null;

	
	private FlurryLog() {
		AndroidNDKHelper.SetNDKReceiver(this);
	}

	public static FlurryLog getInstance() {
		if (FlurryLog.instance == null) {
			FlurryLog.instance = new FlurryLog();
		}

		return FlurryLog.instance;
	}
	
	/**
	 * The name in "eventName" must match the one passed to a timed logEvent call for Flurry to
	 * close that event.
	 */
	public void endTimedEvent(JSONObject msg){
		try {
			FlurryAgent.endTimedEvent(msg.getString("eventName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Chooses among three FlurryAgent.logEvent overloads. For example,
	 * {"eventName":"win","vMap":{"level":"3"},"eventDuration":false} logs "win" with the map
	 * {level=3}. "vMap" and "eventDuration" are both required, even when the map is empty, because
	 * the get calls throw on a missing key and the whole event is skipped.
	 */
	public void logEvent(JSONObject msg){
		try {
			if(msg != null){
				String eventName = msg.getString("eventName");
				JSONObject vmap = msg.getJSONObject("vMap");
				boolean eventDuration = msg.getBoolean("eventDuration");
				
				Map<String,String> hashMap = new HashMap<String,String> ();
				
				if(vmap != null){
					// loop while have keys in map
					Iterator<String> iter = vmap.keys();
					while (iter.hasNext()) {
						String key = iter.next();
						String value = vmap.getString(key);
						hashMap.put(key, value);
					}
				}
				
				// An empty vMap logs the bare event, and the duration flag is ignored.
				if (hashMap.size() == 0) {
					LpLog.d("LogFlurry", "hasmap size = 0");
					FlurryAgent.logEvent(eventName);
				} else {
					
					if (eventDuration == false) {
						LpLog.d("LogFlurry", "hasmap size != 0 , evnt duration = false");
						FlurryAgent.logEvent(eventName, hashMap);
					} else {
						LpLog.d("LogFlurry", "hasmap size != 0, event duration = true");
						// The true argument starts a timed event, which is closed later by
						// endTimedEvent.
						FlurryAgent.logEvent(eventName, hashMap, true);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void onPageView(JSONObject msg){
		FlurryAgent.onPageView();
	}
	
	public void setAge(JSONObject msg){
		try {
			FlurryAgent.setAge(msg.getInt("age"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setGender(JSONObject msg){
	}
	
	public void setLogEnabled(JSONObject msg){
		try {
			FlurryAgent.setLogEnabled(msg.getBoolean("logEnable"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setUserID(JSONObject msg){
		try {
			FlurryAgent.setUserId(msg.getString("userID"));		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
