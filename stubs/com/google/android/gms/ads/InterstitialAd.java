// Stand-in for the ad SDK's InterstitialAd: no ad network is reached. loadAd answers the listener
// later on the main looper (the app sets its listener after loading) with a loaded ad, and show()
// reports the ad closed the same way.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Only a test's own call sets this: loads then fail with ERROR_CODE_NO_FILL. */
    public static boolean failLoads;
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (failLoads) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        // The ad closes with no user action, even before any load, whereas the SDK waits for
        // dismissal.
        mainHandler.post(() -> listener.onAdClosed());
    }
}
