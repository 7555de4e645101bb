// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which loads no ad in this build: the
// native-ad layout's AdChoicesView, a plain FrameLayout (no ad is ever bound to it).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
