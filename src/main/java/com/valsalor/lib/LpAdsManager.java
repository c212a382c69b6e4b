/*
 * Drives banner, interstitial, more-games and rewarded-video ads from several SDKs for the
 * activity returned by ValsaLor.getActivity(). setUpAdsNetworkId stores the unit ids and parses a
 * second JSON config carried in the AppnextMoreGameId value, then starts Vungle and the c_2 SDK.
 * The show, load and hide methods create SDK objects lazily and post view work through
 * runOnUiThread. An empty id makes the matching network a no-op. Rewarded completions from three
 * networks all send "showVungleAdsComplete" with isComplete and the configured rewardValue.
 * Activity lifecycle calls are forwarded to Chartboost, Vungle and c_2.
 */
package com.valsalor.lib;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.android.a_2;
import com.unity3d.ads.android.c_2;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LpAdsManager {

	/**
	 * Lazily created by getInstance; the constructor registers it with AndroidNDKHelper.
	 */
	private static LpAdsManager instance;

	private AdView admobBanner = null;
	private InterstitialAd admobInterstitial = null;
	private Appnext appnext = null;
	private MoPubView mopubBanner = null;
	private MoPubInterstitial mopubInterstitial = null;
	private VunglePub vunglePub = null;

	// for ads

	boolean adsEnabled = false;
	/**
	 * Besides being an Appnext id, this string is parsed by setUpAdsNetworkId as a single-quoted
	 * JSON config.
	 */
	private String appnextMoreGameId = "";

	private String admobBannerId = "";
	private String admobIntersId = "";

	private String mopubBannerId = "";
	private String mopubIntersId = "";

	private String vungleAppId = "";
	/**
	 * Sent in every reward completion message in place of any reward amount the SDK reports.
	 */
	private Integer rewardValue = 0;

	/**
	 * Only the exact string "Top" selects full-width layout params. Any other value gets the
	 * bottom-centered params.
	 */
	private String bannerPosition = "TOP";

	/**
	 * 0 tries Vungle before the c_2 SDK, and 1 tries them the other way round. Set from the config
	 * key "First"; any other value makes showVungleAds do nothing.
	 */
	private Integer adNetworkMode = 0;

	// ////////////ads management/////////
	private LpAdsManager() {
		AndroidNDKHelper.SetNDKReceiver(this);
	}

	@SuppressWarnings("deprecation")
	// Required to access the deprecated methods for devices with API level < 13
	private Point getDisplaySize(final Display display) {
		// API 13 and later use Display.getSize; older devices read getWidth and getHeight by
		// reflection.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? this.getSizeWithGetSize(display)
				: this.getSizeWithReflection(display);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private Point getSizeWithGetSize(final Display display) {
		final Point size = new Point(0, 0);
		display.getSize(size);
		return size;
	}

	/**
	 * On failure it returns a point whose two coordinates are -1, -2, -3 or -4, depending on which
	 * reflection exception was thrown.
	 */
	private Point getSizeWithReflection(final Display display) {

		Point size = null;

		try {
			final Method getWidth = Display.class.getMethod("getWidth");
			final Method getHeight = Display.class.getMethod("getHeight");

			size = new Point(((Integer) getWidth.invoke(display)).intValue(), ((Integer) getHeight.invoke(display))
					.intValue());
		} catch (final NoSuchMethodException e) {
			size = new Point(-1, -1);
		} catch (final IllegalArgumentException e) {
			size = new Point(-2, -2);
		} catch (final IllegalAccessException e) {
			size = new Point(-3, -3);
		} catch (final InvocationTargetException e) {
			size = new Point(-4, -4);
		}

		return size;
	}

	private void createAdmobBanner() {
		// Guard that makes repeated calls create the view only once; it also skips creation when
		// no unit id is configured.
		if (admobBanner != null || admobBannerId.equals(""))
			return;

		ValsaLor.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Point size = getDisplaySize(ValsaLor.getActivity().getWindowManager().getDefaultDisplay());

		// lp spans the display width for top placement, while lp1 wraps its content and sits
		// bottom-centered.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size.x, LinearLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.BOTTOM | Gravity.CENTER;

		admobBanner = new AdView(ValsaLor.getActivity());
		admobBanner.setAdSize(AdSize.BANNER);
		admobBanner.setAdUnitId(admobBannerId);
		// Requests from the emulator and from the ValsaLor.teDv device are marked as test
		// requests.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
				ValsaLor.teDv).build();
		admobBanner.loadAd(adRequest);

		// Added to the layout hidden; showAdmobBanner makes it visible.
		admobBanner.setVisibility(View.GONE);
		if (bannerPosition.equals("Top"))
			ValsaLor.getActivity().addContentView(admobBanner, lp);
		else
			ValsaLor.getActivity().addContentView(admobBanner, lp1);
	}

	private void createAdmobInterstitial() {
		if (admobInterstitial != null || admobIntersId.equals(""))
			return;

		// Only creates the ad; loadAdmobInters issues the request.
		LpLog.i("AdsManger", "create the interstitial " + admobIntersId);
		admobInterstitial = new InterstitialAd(ValsaLor.getActivity());
		admobInterstitial.setAdUnitId(admobIntersId);
	}

	private void createMopubBanner() {
		if (mopubBanner != null || mopubBannerId.equals(""))
			return;

		ValsaLor.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Point size = getDisplaySize(ValsaLor.getActivity().getWindowManager().getDefaultDisplay());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size.x, LinearLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.BOTTOM | Gravity.CENTER;

		mopubBanner = new MoPubView(ValsaLor.getActivity());
		mopubBanner.setAdUnitId(mopubBannerId);
		mopubBanner.loadAd();

		mopubBanner.setVisibility(View.GONE);
		// Every callback is empty, so load failures are not reported.
		mopubBanner.setBannerAdListener(new MoPubView.BannerAdListener() {
			public void onBannerLoaded(final MoPubView view) {
			}

			public void onBannerFailed(final MoPubView view, final MoPubErrorCode errorCode) {
			}

			public void onBannerClicked(final MoPubView view) {
			}

			public void onBannerExpanded(final MoPubView view) {
			}

			public void onBannerCollapsed(final MoPubView view) {
			}
		});

		if (bannerPosition.equals("Top"))
			ValsaLor.getActivity().addContentView(mopubBanner, lp);
		else
			ValsaLor.getActivity().addContentView(mopubBanner, lp1);
	}

	private void initUnityAds() {
		// Of the callback methods, only a(String, boolean) acts. When its boolean is false, it
		// sends the same completion message as the other rewarded networks.
		c_2.a(ValsaLor.getActivity(), ValsaLor.unityAdsId, new a_2() {

			@Override
			public void a() {
			}

			@Override
			public void b() {
			}

			@Override
			public void c() {
			}

			@Override
			public void d() {
			}

			@Override
			public void a(final String key, final boolean skipped) {

				if (skipped == false) {
					JSONObject msg = new JSONObject();
					try {
						msg.put("isComplete", true);
						msg.put("rewardValue", rewardValue);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AndroidNDKHelper.SendMessageWithParameters("showVungleAdsComplete", msg);
				}
			}
		});

		// Extra c_2 flags are turned on only in debug builds.
		if (LpLog.isDebbuged) {
			c_2.a(true);
			c_2.b(true);
		}
	}

	private void initChartboost() {
		Chartboost.startWithAppId(ValsaLor.getActivity(), ValsaLor.cbAppId, ValsaLor.cbAppSign);
		Chartboost.onCreate(ValsaLor.getActivity());
	}

	private void initVungleAds() {
		// An id shorter than five characters, such as "" or "abcd", counts as absent. A non-null
		// vunglePub means initialization has already run.
		if (vungleAppId.length() < 5)
			return;

		if (vunglePub != null)
			return;

		// initialize the Publisher SDK
		vunglePub = VunglePub.getInstance();
		vunglePub.init(ValsaLor.getActivity(), vungleAppId);

		vunglePub.setEventListeners(new EventListener() {
			@Override
			public void onAdEnd(final boolean wasSuccessfulView) {
			}

			@Override
			public void onAdPlayableChanged(final boolean nowPlayable) {
			}

			@Override
			public void onAdStart() {
			}

			@Override
			public void onAdUnavailable(final String reason) {
			}

			@Override
			public void onVideoView(final boolean isCompletedView, final int watchedMillis, final int videoDurationMillis) {
				// Only fully watched videos grant the reward.
				if (isCompletedView == true) {
					JSONObject msg = new JSONObject();
					try {
						msg.put("isComplete", isCompletedView);
						msg.put("rewardValue", rewardValue);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AndroidNDKHelper.SendMessageWithParameters("showVungleAdsComplete", msg);
				}
			}
		});
	}

	/**
	 * Initializes lazily. If vunglePub is still null because the id is too short, nothing plays.
	 * The ad is incentivized and muted.
	 */
	private void playVungleAd() {
		if (vunglePub == null)
			initVungleAds();
		if (vunglePub != null) {
			final AdConfig config = new AdConfig();
			config.setIncentivized(true);
			config.setSoundEnabled(false);
			vunglePub.playAd(config);
		}
	}

	public static LpAdsManager getInstance() {
		if (LpAdsManager.instance == null) {
			LpAdsManager.instance = new LpAdsManager();
		}

		return LpAdsManager.instance;
	}

	private void initAppnextMoreGame() {

		if (appnext == null) {
			appnext = new Appnext(ValsaLor.getActivity());
		}

		if (!"".equals("")) {
			appnext.setAppID(appnextMoreGameId);

			appnext.setAdLoadInterface(new OnAdLoadInterface() {
				public void adLoaded() {
					LpLog.v("appnext", "on ad load" + appnextMoreGameId);
				}
			});

			appnext.setNoAdsInterface(new NoAdsInterface() {
				public void noAds() {
					LpLog.v("appnext", "no ads" + appnextMoreGameId);
				}
			});

			appnext.setPopupOpenedInterface(new PopupOpenedInterface() {
				public void popupOpened() {
					LpLog.v("appnext", "popup opened");
				}
			});

			appnext.setPopupClosedCallback(new PopupClosedInterface() {
				public void popupClosed() {
					LpLog.v("appnext", "popup closed");
				}
			});
		}

		// The more-games view is added and then hidden at once, so it appears only when
		// showAppnextMoreGame is called.
		if (!appnextMoreGameId.equals("")) {
			appnext.addMoreGamesRight(appnextMoreGameId);
			appnext.hideMoreGames();
		}
	}

	/**
	 * Reports whether Chartboost has a rewarded video ready for the "Game Over" location.
	 */
	public static boolean isChartboostAdsPlayed() {
		return Chartboost.hasRewardedVideo("Game Over");
	}

	/**
	 * Queries the VunglePub singleton directly, not the vunglePub field, so it works even before
	 * initVungleAds.
	 */
	public static boolean isVungleAdsPlayed() {
		if (VunglePub.getInstance().isAdPlayable() == true) {
			LpLog.d("isVideo", "vungle");
			return true;
		}
		return false;
	}

	/**
	 * Disabling as well as hiding the view is reversed by showAdmobBanner.
	 */
	public void hideAdmobBanner(final JSONObject msg) {

		if (admobBannerId.equals("") || admobBanner == null)
			return;

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (admobBanner.isEnabled()) {
					admobBanner.setEnabled(false);
				}
				admobBanner.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * The Appnext object is built before the id check, so even an unconfigured Appnext gets an
	 * instance.
	 */
	public void hideAppnextMoreGame(final JSONObject msg) {
		if (appnext == null) {
			initAppnextMoreGame();
		}

		if (appnextMoreGameId.equals(""))
			return;
		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (appnext != null) {
					appnext.hideMoreGames();
				}
			}
		});
	}

	public void hideMopubBanner(final JSONObject msg) {
		if (mopubBanner == null || mopubBannerId.equals(""))
			return;
		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (mopubBanner != null) {
					mopubBanner.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Caches the "Game Over" rewarded video and turns on auto-caching, so later videos refill. The
	 * delegate's completion callback sends rewardValue and ignores the SDK's reward argument.
	 */
	public void initChartboostVideo() {

		Chartboost.cacheRewardedVideo("Game Over");
		Chartboost.setAutoCacheAds(true);
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didFailToLoadRewardedVideo(final String location, final CBError.CBImpressionError error) {
				LpLog.e("error", error.toString());
			}

			@Override
			public void didCacheRewardedVideo(final String location) {
			}

			@Override
			public void didDismissRewardedVideo(final String location) {
			}

			@Override
			public void didCloseRewardedVideo(final String location) {
			}

			@Override
			public void didClickRewardedVideo(final String location) {
			}

			@Override
			public void didCompleteRewardedVideo(final String location, final int reward) {

				JSONObject msg = new JSONObject();
				try {
					msg.put("isComplete", true);
					msg.put("rewardValue", rewardValue);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AndroidNDKHelper.SendMessageWithParameters("showVungleAdsComplete", msg);
			}

			public void didDisplayRewardedVideo(final String s) {
			};

			public void willDisplayVideo(final String location) {
			};
		});
	}

	/**
	 * Only constructs the interstitial; loadMopubInters loads it and showMopubInters displays it
	 * once ready.
	 */
	public void initMopubInters() {
		if (mopubInterstitial != null || mopubIntersId.equals(""))
			return;
		mopubInterstitial = new MoPubInterstitial(ValsaLor.getActivity(), mopubIntersId);
	}

	/**
	 * Each call sends a new request on the UI thread, and the loaded ad is then shown by
	 * showAdmobInters.
	 */
	public void loadAdmobInters(final JSONObject msg) {

		if (admobIntersId.equals(""))
			return;

		if (admobInterstitial == null)
			createAdmobInterstitial();

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {

				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice(ValsaLor.teDv).build();
				admobInterstitial.loadAd(adRequest);
			}
		});
	}

	public void loadMopubBanner(final JSONObject msg) {
		if (mopubBanner == null || mopubBannerId.equals(""))
			return;
		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (mopubBanner != null) {
					mopubBanner.loadAd();
				}
			}
		});
	}

	/**
	 * initMopubInters returns early on an empty id, so the id is checked after it and the
	 * UI-thread block tests for null again.
	 */
	public void loadMopubInters(final JSONObject msg) {
		if (mopubInterstitial == null)
			initMopubInters();

		if (mopubIntersId.equals(""))
			return;

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (mopubInterstitial != null) {
					mopubInterstitial.load();
				}
			}
		});
	}

	/**
	 * Returns Chartboost's answer to whether it handled the back press.
	 */
	public boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}

	/**
	 * Starts the Chartboost SDK, which the later Chartboost calls in this class rely on.
	 */
	public void onCreate() {
		initChartboost();
	}

	public void onDestroy() {
		Chartboost.onDestroy(ValsaLor.getActivity());
	}

	/**
	 * Vungle is paused only once it has been initialized.
	 */
	public void onPause() {
		if (vunglePub != null) {
			vunglePub.onPause();
		}

		Chartboost.onPause(ValsaLor.getActivity());
	}

	public void onResume() {

		if (vunglePub != null) {
			vunglePub.onResume();
		}

		Chartboost.onResume(ValsaLor.getActivity());

		c_2.a(ValsaLor.getActivity());
	}

	public void onStart() {
		Chartboost.onStart(ValsaLor.getActivity());
	}

	public void onStop() {
		Chartboost.onStop(ValsaLor.getActivity());
	}

	/**
	 * All six keys are required. A missing key throws after the earlier fields have already been
	 * assigned. The AppnextMoreGameId value is then parsed as JSON after swapping single quotes
	 * for double quotes. For example, "{'VungleAppId':'abcde12','RewardValue':'10','First':'1'}"
	 * gives vungleAppId "abcde12", rewardValue 10 and adNetworkMode 1. A non-numeric RewardValue
	 * throws NumberFormatException, and the two init calls are skipped.
	 */
	public void setUpAdsNetworkId(final JSONObject msg) throws JSONException {
		admobBannerId = msg.getString("AdmobBannerId");
		admobIntersId = msg.getString("AdmobIntersId");
		mopubBannerId = msg.getString("MopubBannerId");
		mopubIntersId = msg.getString("MopubIntersId");
		appnextMoreGameId = msg.getString("AppnextMoreGameId");
		bannerPosition = msg.getString("BannerPosition");

		String jsonString = appnextMoreGameId.replace("'", "\"");

		JSONObject jsonValue = new JSONObject(jsonString);
		vungleAppId = jsonValue.getString("VungleAppId");
		rewardValue = Integer.parseInt(jsonValue.getString("RewardValue"));

		String mode = null;
		// "First" is optional; without it adNetworkMode keeps its earlier value, initially 0.
		try {
			mode = jsonValue.getString("First");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (mode != null) {
			adNetworkMode = Integer.parseInt(mode);
		}

		initVungleAds();

		initUnityAds();
	}

	/**
	 * The banner is created on the calling thread, and then it is enabled and shown on the UI
	 * thread.
	 */
	public void showAdmobBanner(final JSONObject msg) {

		if (admobBannerId.equals(""))
			return;

		if (admobBanner == null)
			createAdmobBanner();

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (!admobBanner.isEnabled()) {
					admobBanner.setEnabled(true);
				}
				admobBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Shows nothing unless an earlier loadAdmobInters has finished loading, so a call made too
	 * early is silently dropped.
	 */
	public void showAdmobInters(final JSONObject msg) {

		if (admobInterstitial == null) {
			return;
		}

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (admobInterstitial.isLoaded()) {
					admobInterstitial.show();
				}
			}
		});
	}

	public void showAppnextMoreGame(final JSONObject msg) {
		if (appnext == null) {
			initAppnextMoreGame();
		}

		if (appnextMoreGameId.equals(""))
			return;

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (appnext != null) {
					appnext.showMoreGames();
				}
			}
		});
	}

	/**
	 * Requests a "Main Menu" interstitial and asks to show it straight away.
	 */
	public void showChartBoostHome(final JSONObject msg) {
		Chartboost.cacheInterstitial("Main Menu");
		Chartboost.showInterstitial("Main Menu");
	}

	public void showChartboostVideo(final JSONObject msg) {
		Chartboost.showRewardedVideo("Game Over");
	}

	/**
	 * Creation comes first and returns early on an empty id, and the id check then stops the show.
	 */
	public void showMopubBanner(final JSONObject msg) {
		if (mopubBanner == null)
			createMopubBanner();

		if (mopubBannerId.equals(""))
			return;

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (mopubBanner != null) {
					mopubBanner.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Displays the interstitial only when it is ready, which requires an earlier loadMopubInters
	 * call.
	 */
	public void showMopubInters(final JSONObject msg) {
		if (mopubInterstitial == null)
			initMopubInters();

		if (mopubIntersId.equals(""))
			return;

		ValsaLor.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (mopubInterstitial != null && mopubInterstitial.isReady()) {
					mopubInterstitial.show();
				}
			}
		});

	}

	/**
	 * Picks the rewarded network by adNetworkMode. For example, with mode 1, c_2.c() false and a
	 * playable Vungle ad, the call reaches playVungleAd. With mode 0 and no playable Vungle ad, it
	 * falls back to c_2.b() only when c_2.c() is true.
	 */
	public void showVungleAds(final JSONObject msg) {

		if (adNetworkMode == 0) {
			if (isVungleAdsPlayed() == true) {
				playVungleAd();
			} else {
				if (c_2.c() == true) {
					c_2.b();
				}
			}
		} else if (adNetworkMode == 1) {
			if (c_2.c() == true) {
				Log.e("ads", "show unity ads");
				c_2.b();
			} else {
				Log.e("ads", "node show vungle ads");
				if (isVungleAdsPlayed() == true) {
					Log.e("ads", "show vungle ads");
					playVungleAd();
				} else {
					Log.e("ads", "niot show vungle ads");
				}
			}
		}
	}
}
