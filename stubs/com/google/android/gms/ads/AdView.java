// Stand-in for the ad SDK's banner view: the ad service is not rebuilt here, so no ad ever loads
// and the view stays an empty box of the size that its layout gives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
