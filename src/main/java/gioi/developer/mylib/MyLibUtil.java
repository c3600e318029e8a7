/*
 * Keeps ad settings, a single interstitial and a single loading dialog in static fields shared by
 * every screen. It also moves work off the UI thread and back onto it. The set methods must run
 * before iniAdmobFullBanner and addAdmobBanner, which do nothing while isAdmob is false. The show
 * methods have nothing to show until iniAdmobFullBanner has made the interstitial. doBackGround
 * and handlerDoWork post through a Handler on the main looper, so their callbacks run on the UI
 * thread.
 */
package gioi.developer.mylib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import gioi.developer.mylib.myinterface.IDoBackGround;
import gioi.developer.mylib.myinterface.IHandler;

/**
 * Ads, the loading dialog and the threads that the app's screens share.
 */
public class MyLibUtil {

	/**
	 * Chooses which pair of ids setAcc loads; only the first constant is tested for, so any other
	 * value takes the second pair.
	 */
	public enum ACC {
		TONYDAM1990, DANGVANGIOINEW
	}

	/**
	 * All three are false until their setters run.
	 */
	static boolean isAdmob, isMobilecore, isStartapp;
	static String mobileCoreHash, startAppId;
	/**
	 * Null until iniAdmobFullBanner runs with isAdmob set; each such call replaces it with a new
	 * one bound to the given activity.
	 */
	static InterstitialAd mInterstitialAd;
	/**
	 * At most one loading dialog is kept at a time.
	 */
	static ProgressDialog mLoading;

	public static void setAdmob(boolean isAdmob) {
		MyLibUtil.isAdmob = isAdmob;
	}

	public static void setMobilecore(boolean isMobilecore) {
		MyLibUtil.isMobilecore = isMobilecore;
	}

	public static void setStartapp(boolean isStartapp) {
		MyLibUtil.isStartapp = isStartapp;
	}

	/**
	 * Picks the MobileCore and StartApp ids of the account.
	 */
	public static void setAcc(ACC acc) {
		if (acc == ACC.TONYDAM1990) {
			mobileCoreHash = MyLibConfig.MOBILE_CORE_DEVELOPER_HASH_TONYDAM1990;
			startAppId = MyLibConfig.DEVELOPER_ID_STARTAPP_TONYDAM1990;
		} else {
			mobileCoreHash = MyLibConfig.MOBILE_CORE_DEVELOPER_HASH_DANGVANGIOINEW;
			startAppId = MyLibConfig.DEVELOPER_ID_STARTAPP_DANGVANGIOINEW;
		}
	}

	public static void iniAdmobFullBanner(Activity mActivity, String keyAdmobFull) {
		if (isAdmob) {
			mInterstitialAd = new InterstitialAd(mActivity);
			mInterstitialAd.setAdUnitId(keyAdmobFull);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Adds a banner into the view with the id layoutId.
	 */
	public static void addAdmobBanner(Activity mActivity, int layoutId, String keyAdmob) {
		if (isAdmob) {
			AdView mAdView = new AdView(mActivity);
			mAdView.setAdUnitId(keyAdmob);
			((ViewGroup) mActivity.findViewById(layoutId)).addView(mAdView);
			mAdView.loadAd(new AdRequest.Builder().build());
		}
	}

	public static void showAdMobFullBannerDelay(int delayMillis) {
		// Posting to the main looper lets this be called from any thread; when the delay ends with
		// no interstitial made, nothing happens.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show();
				}
			}
		}, delayMillis);
	}

	/**
	 * Shows the interstitial and finishes the activity once it is closed, or at once without one.
	 */
	public static void showAdmobFullBannerFinishActivity(final Activity mActivity) {
		// With no interstitial the activity finishes at once, so callers need no null check of
		// their own.
		if (mInterstitialAd == null) {
			mActivity.finish();
			return;
		}
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mActivity.finish();
			}
		});
		mInterstitialAd.show();
	}

	public static void showLoading(Activity mActivity) {
		// Closes any earlier dialog first, so only one is ever open and a single hideLoading
		// clears it.
		hideLoading();
		mLoading = ProgressDialog.show(mActivity, null, "Loading...");
	}

	public static void hideLoading() {
		if (mLoading != null) {
			mLoading.dismiss();
			// Cleared so that a second hideLoading does nothing.
			mLoading = null;
		}
	}

	/**
	 * Runs onDoBackGround on a new thread, then onCompleted on the UI thread.
	 */
	public static void doBackGround(final IDoBackGround mIDoBackGround) {
		new Thread(new Runnable() {
			public void run() {
				// isCancelled is always false here; this method offers no way to cancel.
				mIDoBackGround.onDoBackGround(false);
				// Posted only after onDoBackGround returns, so onCompleted sees what it wrote; if
				// the background work throws, the thread ends and onCompleted never runs.
				handlerDoWork(new IHandler() {
					public void doWork() {
						mIDoBackGround.onCompleted();
					}
				});
			}
		}).start();
	}

	/**
	 * Runs the work on the UI thread, after what is already queued there.
	 */
	public static void handlerDoWork(final IHandler mIHandler) {
		// The runnable runs after the messages already queued on the main looper, even when this
		// is called from the UI thread itself.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mIHandler.doWork();
			}
		});
	}
}
