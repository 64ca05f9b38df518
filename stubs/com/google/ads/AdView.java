/*
 * Stand-in for the AdMob banner SDK, which is an ad service and is not rebuilt here: an empty view
 * that the layout can hold, which loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    /**
     * The stub ignores adSize and adUnitId, whereas the SDK's view uses both to size and fill the
     * banner.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
