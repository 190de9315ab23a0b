/*
 * Stand-in for the MobileCore ad SDK, which no registry serves. It holds only the members that Act
 * and Listen call, and shows no ads.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public final class MobileCore {
	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { INTERSTITIAL }

	/** Accepts the app's key and ad units; there is no ad service to register with. */
	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnits) {
	}

	/** Would show an interstitial ad; the stand-in shows none and calls no callback. */
	public static void showInterstitial(Activity activity, Object callback) {
	}
}
