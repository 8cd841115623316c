// Stand-in for the Google Mobile Ads SDK's AdView: an empty view that loads and shows no ad and
// uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
