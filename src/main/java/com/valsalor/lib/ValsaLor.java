/*
 * Static hub that the host activity forwards its lifecycle to. It holds the activity and
 * configuration strings whose non-empty value switches a service on: frId for Flurry sessions,
 * appF for the AppsFlyer call, and pcId for the Parse save. onCreate builds the library
 * singletons, of which LpUtils, LpLog, LpParse and LpFacebook register with AndroidNDKHelper, then
 * creates mGameServices when gpSV is true. The other lifecycle methods forward to ads, game
 * services, Facebook and IAP. setActivity must run before onCreate, which reads getActivity
 * through LpFacebook.init.
 */
package com.valsalor.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.valsalor.gameservices.ValsaLorServices;
import com.valsalor.iapgoogleplay.LpIAPGooglePlay;

public class ValsaLor {
	private static String TAG = "ValsaLor";
	public static String PACKAGE_NAME;

	public static String fbId = "";
	public static String frId = "";

	public static String paId = "";
	public static String pcId = "";
	public static String appF = "";

	public static String teDv = "";

	public static String cbAppId = "";
	public static String cbAppSign = "";

	public static String unityAdsId = "";
	/**
	 * Read by onCreate and by every forward to mGameServices; setting it after onCreate does not
	 * build the client.
	 */
	public static boolean gpSV = false;

	private static FragmentActivity activity = null;
	public static ValsaLorServices mGameServices;
	private static boolean initialized = false;

	public static FragmentActivity getActivity(){
		return activity	;
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		LpLog.i(TAG,"onActivityResults");
		// Every result reaches Facebook and IAP, but game services gets it only when the client
		// was built and is enabled.
		if (mGameServices != null && gpSV)
			mGameServices.onActivityResult(requestCode, resultCode, data);
		LpFacebook.getInstance().onActivityResult(requestCode, resultCode, data);

		LpIAPGooglePlay.getInstance().onActivityResult(requestCode, resultCode, data);
	
	}
	public static boolean onBackPressed(){
		return LpAdsManager.getInstance().onBackPressed();
	}
	public static void onCreate(Bundle savedInstanceState){
	
		LpLog.e(TAG,"onCreate");
		LpAdsManager.getInstance().onCreate();
		// These calls only create the singletons, so their constructors register them with
		// AndroidNDKHelper early.
		LpUtils.getInstance();
		LpLog.getInstance();
		FlurryLog.getInstance();
		LpParse.getInstance();
		LpFacebook.getInstance().init();
		LpIAPGooglePlay.getInstance();
		
		// The null check keeps a second onCreate, for example on activity recreation, from
		// replacing the existing client.
		if (mGameServices == null && gpSV){
			mGameServices = new ValsaLorServices() {

				@Override
				public void onSignInFailed() {
				}

				@Override
				public void onSignInSucceeded() {
					// Reached through the static field, which holds this instance once the
					// assignment completes.
					mGameServices.setUpLoginSuccess();			
				}
			};
			// bit flags of the API clients to request
			mGameServices.setRequestedClients(7);

			mGameServices.onCreate(savedInstanceState);
			mGameServices.setUp();
			
		}
		   if (!appF.equals(""))
	        	AppsFlyerLib.a(ValsaLor.getActivity().getApplicationContext());
	        
	}
	public static void onPause(){
		LpAdsManager.getInstance().onPause();
	}
	public static void onDestroy(){
	    LpIAPGooglePlay.getInstance().onDestroy();
	    LpAdsManager.getInstance().onDestroy();          
	    LpFacebook.getInstance().onDestroy();
	}
	
	public static void onResume(){
		LpAdsManager.getInstance().onResume();
	}
	
	public static void onSaveInstanceState(Bundle savedInstanceState){
	}
	public static void onStart() {
		LpLog.i(TAG,"onStart frId " + frId);
		// onStop tests frId the same way, so sessions open and close in pairs.
		if (!frId.equals("")) FlurryAgent.onStartSession(ValsaLor.getActivity());
		if (mGameServices != null && gpSV) {
			LpLog.i("TAG", "onstar gpsv");
        	mGameServices.onStart();        		
		}
		LpAdsManager.getInstance().onStart();
	}
	public static void onStop() {
		LpLog.i(TAG,"onStop");
		if (!frId.equals("")) FlurryAgent.onEndSession(ValsaLor.getActivity());
		if (mGameServices != null && gpSV)
        	mGameServices.onStop();   
		LpAdsManager.getInstance().onStop();
	}
	public static void setActivity(FragmentActivity activity) {
		ValsaLor.activity = activity;
	}

}
