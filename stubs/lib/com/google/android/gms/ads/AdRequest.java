// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which loads no ad in this build: an ad
// request, built empty.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
