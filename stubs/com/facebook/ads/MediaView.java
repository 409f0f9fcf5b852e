// Stand-in for Audience Network's com.facebook.ads.MediaView: the view a native ad's icon or media goes in
// (it stays empty, as the stand-in's ads carry texts only).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
