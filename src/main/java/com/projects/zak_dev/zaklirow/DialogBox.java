/*
 * Rating prompt screen: the yes handler opens a store page in whatever app handles an ACTION_VIEW
 * link, and the no handler loads an interstitial ad, showing it once loaded and finishing the
 * activity when it is closed or fails to load.
 */
package com.projects.zak_dev.zaklirow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DialogBox extends AppCompatActivity {

    public InterstitialAd myInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);
    }

    public void yesBtnClick(View v){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.projects.sp.zakliwen");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // The activity is not finished here, so it stays beneath the opened page.
        startActivity(intent);
    }
    public void noBtnClick(View v){
        // display ads
        myInterstitialAd = new InterstitialAd(DialogBox.this);
        myInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(adRequest);
        myInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                myInterstitialAd.show();
            }

            public void onAdClosed() {
                // Closing and load failure both end this activity; while the request is pending it
                // stays open.
                finish();
            }

            public void onAdFailedToLoad(int error) {
                finish();
            }
        });

    }
}
