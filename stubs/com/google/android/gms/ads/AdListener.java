// Stand-in for the ad service (Google Mobile Ads): the screens override onAdClosed().
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
