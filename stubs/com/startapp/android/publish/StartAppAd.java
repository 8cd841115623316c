// Stand-in for the StartApp SDK's StartAppAd: loads and shows no ads and uses no network.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showSlider(Activity activity) {
    }

    public boolean showAd() {
        return false;
    }

    public void loadAd() {
    }
}
