/*
 * Entry screen that loads a banner ad on creation. On the start tap it loads an interstitial and
 * opens the chat screen only after that ad is closed or fails to load.
 */
package com.projects.zak_dev.zaklirow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class welcomeActivity extends AppCompatActivity {
    public InterstitialAd myInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        // AdMob
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    public void toChatActivity(View v){
        // Declared final so the anonymous listener below can start it.
        final Intent chatActivity = new Intent(welcomeActivity.this,MainActivity.class);
        // Each tap starts its own ad request and overwrites the field; nothing happens until the
        // request succeeds or fails.
        myInterstitialAd = new InterstitialAd(welcomeActivity.this);
        myInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(adRequest);

        myInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){
                myInterstitialAd.show();
            }
            public void onAdClosed(){
                // Closing and load failure both lead on to the chat; this activity is not finished
                // and stays beneath it.
                startActivity(chatActivity);
            }
            public void onAdFailedToLoad(int error){
                startActivity(chatActivity);
            }
        });
    }
}
