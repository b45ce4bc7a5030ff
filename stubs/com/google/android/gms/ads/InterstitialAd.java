/* Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here, and nothing reaches a network):
 * only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded once loadAd is called; show() unloads it and closes it at once. */
public final class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
