// Stand-in for the ad service (Google Mobile Ads), with no network: loadAd() makes an ad ready
// at once; show() uses a ready ad up and closes it at once, as a user would; with none ready it
// does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always false here; the real ad returns true while a request is under way.
     */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
