// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which loads no ad in this build: events
// of a shown full-screen ad (never fired, since no ad loads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
