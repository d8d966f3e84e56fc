package com.mbridge.msdk.videocommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the Mintegral ad SDK's rounded image view (the SDK is not served by any registry).
 * item_vip's guide image only needs an ImageView under this name.
 */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
