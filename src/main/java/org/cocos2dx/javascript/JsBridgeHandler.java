/*
 * Forwards native results for purchases, local currency, ads, Google sign-in, saved snapshots and
 * subscriptions to the script layer by evaluating one cc.director.emit call per method. Each
 * method posts a Runnable to the activity's GL thread, so the script engine is touched only there
 * and not on the caller's thread. Event names are plain string literals and must match the script
 * listeners exactly.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class JsBridgeHandler implements IJsBridgeHandler {
	final String LOG_TAG = ConstDef.LogTag;
	/**
	 * Supplies runOnGLThread; it is set once in the constructor and never replaced.
	 */
	private Cocos2dxActivity activity;

	public JsBridgeHandler(Cocos2dxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void AfterPurchased(String productId) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "AfterPurchased:" + productId);
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"purchase_success\", \"%s\") ", productId)
				);
			}
		});
	}

	@Override
	public void LocalCurrencyReady() {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "LocalCurrencyReady trig");
				// String.format has no arguments or format specifiers here, so the text passes
				// through unchanged.
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"local_currency_fecthed\") ")
				);
			}
		});
	}

	@Override
	public void rewardedVideoClosed() {
		// Logs on the caller's thread before posting, whereas most methods here log inside the
		// Runnable.
		Log.d(LOG_TAG, "rewardedVideoClosed");
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Emits the same text as ConstDef.REWARDED_VIDEO_AD_CLOSE_SUCC but as a separate
				// literal, so changing one does not change the other.
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"video_closed\") ")
				);
			}
		});
	}

	@Override
	public void clickAds() {
		//运营事件
		Log.d(LOG_TAG, "clickAds");
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"ads_clicked\") ")
				);
			}
		});
	}

	@Override
	public void FetchedPurchaseHistory() {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"fetched_purchase_history\") ")
				);
			}
		});
	}

	@Override
	public void loginGoogleSuccess(String userInfo) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "loginGoogleSuccess");
				// JSONObject.quote wraps userInfo in double quotes and escapes quotes, backslashes
				// and control characters, so {"a":1} reaches script as the string "{\"a\":1}", not
				// as an object.
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"login_success\", %s) ", JSONObject.quote(userInfo))
				);
			}
		});
	}

	@Override
	public void loginGoogleFail() {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "loginGoogleFail");
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"login_fail\") ")
				);

			}
		});
	}

	@Override
	public void logoutGoogleSuccess() {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "logoutGoogleSuccess");
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"logout_success\") ")
				);
			}
		});
	}

	@Override
	public void loadSnapshot(String snapshot) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "loadSnapshot");
				// The snapshot is quoted the same way, so its text arrives as one string argument.
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"load_snapshot\", %s) ", JSONObject.quote(snapshot))
				);
			}
		});
	}

	@Override
	public void getSubsResult(String json) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(LOG_TAG, "getSubsResult");
				Cocos2dxJavascriptJavaBridge.evalString(
						String.format(" cc.director.emit(\"get_subs_result\", %s) ", JSONObject.quote(json))
				);
			}
		});
	}
}
