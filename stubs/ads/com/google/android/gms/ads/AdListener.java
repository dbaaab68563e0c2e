// Stand-in for the ads SDK's AdListener (no ads SDK is served): the two callbacks this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
