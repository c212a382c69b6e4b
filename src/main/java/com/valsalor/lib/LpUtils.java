/*
 * Device helpers: wiping the Cocos2dx preference file, checking whether a package is installed or
 * a network is connected, a rate prompt that opens this app's store page, and Twitter sharing that
 * falls back to a web URL when the app intent fails to start. setUpPC hands the current activity
 * to the native setUpFromJNI.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton registered as an NDK receiver. Every helper needs ValsaLor's activity set first.
 */
public class LpUtils {
	private static LpUtils instance;
	private LpUtils() {		
		AndroidNDKHelper.SetNDKReceiver(this);
	}
	public static LpUtils getInstance(){
		if (instance == null)
			instance = new LpUtils();
		return instance;
	}

	public void deleteAllLocalData(JSONObject jsonObject) {
		// commit() writes synchronously, so the data is gone when this returns.
		SharedPreferences pref = ValsaLor.getActivity().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.clear();
		edit.commit(); 
		LpLog.e("LpUtils", "delete all local data roi nha");
	}

	/**
	 * uri is passed to getPackageInfo as a package name; the method returns false only when that
	 * lookup throws NameNotFoundException.
	 */
	public static boolean isAppInstalled(String uri) {
		PackageManager pm = ValsaLor.getActivity()
				.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri,
					PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	public static boolean isNetworkAvailable() {
	    ConnectivityManager connMgr = (ConnectivityManager) ValsaLor.getActivity()
	    	.getSystemService(Activity.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    // Returns false both when there is no active network and when one exists but is not yet
	    // connected.
	    return (networkInfo != null && networkInfo.isConnected());
	}


	public void rateAlert(JSONObject jsonObject) throws JSONException {
		// title and message are both required; Cancel only closes the dialog.
		String title = jsonObject.getString("title");
		String message = jsonObject.getString("message");
		AlertDialog.Builder builder = new AlertDialog.Builder(ValsaLor.getActivity());
		builder.setMessage(message).setTitle(title);
		builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
	           @Override
	           public void onClick(DialogInterface dialog, int id) {
	               ValsaLor.getActivity().runOnUiThread(new Runnable(){
	            	   @Override
	            	   public void run(){
	            		   Uri uri = Uri.parse("market://details?id=" + ValsaLor.getActivity().getPackageName());
	            		   Intent goToMarket = new Intent(Intent.ACTION_VIEW)
	        			     .setData(uri);
	            		   ValsaLor.getActivity().startActivity(goToMarket);
	            	   }
	               });
	           }
	    });
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	           @Override
	           public void onClick(DialogInterface dialog, int id) {
	           }
	    });
		builder.create().show();
	}
	public void shareIntend(JSONObject jsonObject) {
		
		try{
			// The fixed text goes to Twitter's PostActivity by explicit class; if startActivity
			// throws, for example with ActivityNotFoundException when that activity is absent, the
			// catch opens the mobile compose page instead.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
			intent.putExtra(Intent.EXTRA_TEXT, "Your message to post");
			ValsaLor.getActivity().startActivity(intent);
		}
		catch(Exception e){
			Log.e("In Exception", "Comes here");
			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_TEXT, "Your message to post");
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://mobile.twitter.com/compose/tweet"));
			ValsaLor.getActivity().startActivity(intent);
		}

	}
	
	public void shareTwitter(JSONObject jsonObject) throws UnsupportedEncodingException, JSONException{
		String imagePath = jsonObject.getString("image");
		String text = jsonObject.getString("text");
		
		Uri uri = Uri.fromFile(new File(imagePath));
   		
		try {			
   			Intent shareIntent = new Intent();
   			shareIntent.setAction(Intent.ACTION_SEND);
   			shareIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
   			shareIntent.putExtra(Intent.EXTRA_TEXT, text);    				
   			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
   			shareIntent.setType("image/*");
			// Throws when the composer activity cannot be resolved, which sends control to the web
			// fallback.
			ValsaLor.getActivity().startActivity(shareIntent);
		}
		catch(Exception e){
		
   			// text is encoded as UTF-8 form data, so "hi there!" becomes text=hi+there%21; the
   			// image is not carried over.
   			String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s",
   					URLEncoder.encode(text, "UTF-8"));
   			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
			ValsaLor.getActivity().startActivity(i); 
		}
	}

	/**
	 * Implemented in native code; its library must be loaded before setUpPC runs, or the call
	 * throws UnsatisfiedLinkError.
	 */
	public native void setUpFromJNI(Activity activity);
	public void setUpPC(JSONObject jsonObject){
		setUpFromJNI(ValsaLor.getActivity());
	}
    
}
