// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which loads no ad in this build: the
// error an ad load ends with.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The SDK's code for "no ad to show". */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
