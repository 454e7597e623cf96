/*
 * All bodies are empty, and the context is ignored.
 */
package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's StartAppAd, which no package registry serves. It holds only
 * what MainActivity calls and shows no ads.
 */
public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void onBackPressed() {
	}

	public void onResume() {
	}
}
