// Stand-in for the ad service: logs that an ad was shown.
package com.x2.aulovin;

import android.app.Activity;
import android.util.Log;

public class AULController {
    public AULController(Activity activity) {
    }

    public void showAdsControl() {
        Log.i("AULController", "ad shown");
    }
}
