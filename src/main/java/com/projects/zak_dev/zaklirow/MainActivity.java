/*
 * Runs a scripted chat screen in which tapping a message button posts the button's text as a sent
 * bubble, relabels the button with a random prompt, and 800 ms later posts a canned reply chosen
 * by exact string match. sendMessage, replyGenerator and receiveMessage run in that order and
 * share msgContainer, which sendMessage looks up before receiveMessage uses it. Each of the three
 * icons loads an interstitial ad. The info icon also feeds the rating question into the chat once
 * its ad closes or fails, and the reply to that question opens DialogBox. A banner ad loads with
 * the screen.
 */
package com.projects.zak_dev.zaklirow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in sendMessage, not in onCreate, so it stays null until the first message is sent;
     * receiveMessage depends on that assignment.
     */
    public LinearLayout msgContainer;
    public ScrollView scrollV;
    /**
     * Reassigned by every icon click.
     */
    public InterstitialAd myInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Display Banner
        final AdView adView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // handling all the system needed for clicking on each icons (calling & camera & info page)
        final ImageView phoneImgView = findViewById(R.id.phoneImg);
        final ImageView cameraImgView = findViewById(R.id.cameraImg);
        final ImageView infoImgView = findViewById(R.id.infoImg);
        // buttons clickable
        phoneImgView.setClickable(true);
        cameraImgView.setClickable(true);
        infoImgView.setClickable(true);


        // 1- calling
        phoneImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ad is requested on every tap; only onAdLoaded is handled, so a failed load
                // leaves the screen unchanged.
                myInterstitialAd = new InterstitialAd(MainActivity.this.getBaseContext());
                myInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                myInterstitialAd.loadAd(adRequest);
                myInterstitialAd.setAdListener(new AdListener(){
                   public void onAdLoaded(){
                       myInterstitialAd.show();
                   }
                });
            }
        });

        // 2- camera
        cameraImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad flow as the phone icon.
                myInterstitialAd = new InterstitialAd(MainActivity.this.getBaseContext());
                myInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                myInterstitialAd.loadAd(adRequest);
                myInterstitialAd.setAdListener(new AdListener(){
                   public void onAdLoaded(){
                       myInterstitialAd.show();
                   }
                });
            }
        });

        // 3- info
        infoImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myInterstitialAd = new InterstitialAd(MainActivity.this.getBaseContext());
                myInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                myInterstitialAd.loadAd(adRequest);
                myInterstitialAd.setAdListener(new AdListener(){
                   public void onAdLoaded(){
                       myInterstitialAd.show();
                   }
                    // Failure and closing both post the rating question, so the chat continues
                    // whether or not an ad was seen.
                    public void onAdFailedToLoad(int error){
                        sendMessage("Should i give 5 stars for this application ?");
                    }
                    public void onAdClosed(){
                        sendMessage("Should i give 5 stars for this application ?");
                    }
                });
            }
        });
    }

    public void sendMe(View v){
    }

    /**
     * Sends whatever the tapped button currently shows, then relabels it; every entry in responses
     * has a matching case in replyGenerator.
     */
    public void msgBtnClick(View v){
        String[] responses = {"Do you have friends ?","I like this application",
                "Tell me a joke","What kind of food you like ?","Can you be my friend ?","Hi!",
                "What do you like to do for fun ?","How are you ?","What is your name?","How old are you ?"};
        // getting the values to pass them as arguments to next functions
        Button msgButton = (Button)v;
        String msgSend = msgButton.getText().toString();
        // call the function sendMessage to sending the message
        sendMessage(msgSend);
        // changing the message on button
        Random rand = new Random();
        // nextInt(10) yields 0 to 9; for example 3 picks "What kind of food you like ?". The same
        // prompt can come up twice in a row.
        int randNum = rand.nextInt(responses.length);
        String textOnButton = responses[randNum];
        msgButton.setText(textOnButton);
    }

    /**
     * Adds a sent bubble and schedules the reply. msgToSend is read inside the Runnable, so it
     * must stay effectively final.
     */
    public void sendMessage(String msgToSend){
        // Short time in the default locale, for example "3:07 PM" under US English.
        String msgTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        // Sets the shared container that receiveMessage later adds to.
        msgContainer = findViewById(R.id.msgContainer);
        // Inflating with a parent but attachToRoot false gives each view layout params from that
        // parent without attaching it; the rows are added explicitly below.
        final TableRow msgRow = (TableRow) getLayoutInflater().inflate(R.layout.sender_msg_row,msgContainer,false);
        TextView msgTextView = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt,msgRow,false);
        TextView msgTimeView = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_time,msgRow,false);
        msgTextView.setText(msgToSend);
        msgTimeView.setText(msgTime);
        // The text goes in column 0 and the time in column 1.
        msgRow.addView(msgTextView,0);
        msgRow.addView(msgTimeView,1);
        msgContainer.addView(msgRow);
        scrollDown();
        // new Handler() binds to the calling thread's looper, and the 800 ms delay lets the sent
        // bubble appear before the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                replyGenerator(msgToSend);
            }
        },800);
    }

    /**
     * Matching is exact and case-sensitive. Text with no case leaves msgToReceive null, and
     * receiveMessage still adds a bubble for it. Only the rating question sets dialogBox, which
     * makes receiveMessage open DialogBox.
     */
    public void replyGenerator(String msgFromUser){
        String msgToReceive = null;
        boolean dialogBox = false;
        switch (msgFromUser){
            case "Do you have friends ?":
                msgToReceive = "Guess what , i just got a friend , it's you :P";
                break;
            case "I like this application":
                msgToReceive = "Ohh really thank you , Can you please give 5 stars <3 .";
                break;
            case "Tell me a joke":
                msgToReceive = "A snake kid asks his mom, \"Mom, are we poisonous?\" His mother says, \"Why do you want to know?\" The snake kid says, \"because I just bit my tongue.\"";
                break;
            case "What kind of food you like ?":
                msgToReceive = "I like pizzzzaaaaaaaaa .";
                break;
            case "Can you be my friend ?":
                msgToReceive = "Why not , you are my best friend , i hope you are enjoying watching my show on tv and youtube .";
                break;
            case "Hi!":
                msgToReceive = "Hello, I am so happy to talk with you :D , It's a great day to meet you :)";
                break;
            case "What do you like to do for fun ?":
                msgToReceive = "I like to play with my friends ";
                break;
            case "How are you ?":
                msgToReceive = "I am fine , thank you <3";
                break;
            case "What is your name?":
                msgToReceive = "My name is wengie ";
                break;
            case "How old are you ?":
                msgToReceive = "I am 32 years old so big heheheh";
                break;
            case "Should i give 5 stars for this application ?":
                msgToReceive = "Yeah sure it would be a great pleasure <3";
                dialogBox = true;
                break;
        }
        receiveMessage(msgToReceive,dialogBox);
    }

    /**
     * Adds a received bubble; when showDialogBox is true, it also opens DialogBox on top of the
     * chat.
     */
    public void receiveMessage(String msgToReceive,boolean showDialogBox){
        String msgTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        // Reads msgContainer as set by sendMessage, so a sendMessage call must come first.
        final TableRow msgRow = (TableRow) getLayoutInflater().inflate(R.layout.receiver_msg_row,msgContainer,false);
        TextView msgTextView = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_txt,msgRow,false);
        TextView msgTimeView = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_time,msgRow,false);
        msgTextView.setText(msgToReceive);
        msgTimeView.setText(msgTime);
        msgRow.addView(msgTextView,0);
        msgRow.addView(msgTimeView,1);
        msgContainer.addView(msgRow);
        scrollDown();
        // DialogBox starts over the chat, which stays beneath it on the back stack.
        if(showDialogBox) {
            Intent dialogBoxIntent = new Intent(MainActivity.this, DialogBox.class);
            startActivity(dialogBoxIntent);
        }
    }
    public void scrollDown(){
        // Looked up again on every call.
        scrollV = findViewById(R.id.scrollV);
        // The 100 ms delay lets the scroll run after the newly added row is laid out, so the
        // bottom includes it.
        scrollV.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollV.fullScroll(ScrollView.FOCUS_DOWN);
            }
        },100);
    }
}
