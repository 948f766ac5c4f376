package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener; see AdView.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
