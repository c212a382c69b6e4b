/*
 * Fills the shared static ValsaLor configuration fields at process start, then initializes the
 * Parse and Flurry SDKs from those fields and passes the AppsFlyer key to AppsFlyerLib.b.
 */
package org.cocos2dx.cpp;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.parse.Parse;
import com.valsalor.lib.ValsaLor;

public class LpApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // Application.onCreate runs before any activity, so the ValsaLor ids below are set before
        // other code reads them.
        ValsaLor.fbId = "YOUR_FACEBOOK_APP_ID";

        ValsaLor.frId = "YOUR_FLURRY_API_KEY";

        ValsaLor.paId = "YOUR_PA_APP_ID";
        ValsaLor.pcId = "YOUR_PC_CLIENT_KEY";
        // Parse.initialize reads paId and pcId, so both assignments must stay above this call.
        Parse.initialize(this, ValsaLor.paId, ValsaLor.pcId);

        ValsaLor.teDv = "";

        //appsFlyer的appId
        ValsaLor.appF = "YOUR_APPSFLYER_DEV_KEY";

        ValsaLor.gpSV = true;

        //chartBoost id
        ValsaLor.cbAppId = "YOUR_CHARTBOOST_APP_ID";
        ValsaLor.cbAppSign = "YOUR_CHARTBOOST_APP_SIGNATURE";

        //unity广告
        ValsaLor.unityAdsId = "YOUR_UNITY_ADS_GAME_ID";


        FlurryAgent.setLogEnabled(false);
        // Uses frId assigned earlier, so this call must follow that assignment.
        FlurryAgent.init(this, ValsaLor.frId);

        AppsFlyerLib.b(ValsaLor.appF);
    }
}
