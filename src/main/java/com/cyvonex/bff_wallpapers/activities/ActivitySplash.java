/*
 * Shows the splash layout for four seconds, then opens MainActivity and closes itself. The launch
 * intent's "nid" and "external_link" extras decide whether a link is also opened on top of
 * MainActivity. A back press before the delay ends sets the finished flag, which cancels the
 * hand-off.
 */
package com.cyvonex.bff_wallpapers.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import c.e.c.y;

import com.cyvonex.bff_wallpapers.R;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Set only by onBackPressed and read by the delayed Runnable, so leaving the splash early
     * stops MainActivity from being launched afterwards.
     */
    Boolean finished=false;
    long notificationId=0;
    String externalLink="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        y.a(this, getString(R.string.appKey), y.a_2.INTERSTITIAL, y.a_2.REWARDED_VIDEO, y.a_2.BANNER);

        // Both extras are read only when "nid" is present. Without it, the defaults 0 and "" send
        // the timer down the plain MainActivity path.
        if(getIntent().hasExtra("nid")) {
            notificationId = getIntent().getLongExtra("nid",0);
            externalLink = getIntent().getStringExtra("external_link");
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if(!finished) {

                    // NOTIFICATION ONLY
                    if (notificationId != 0) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    } else {
                        if (!externalLink.equals("") && !externalLink.equals("no_url")) {
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            i = new Intent(Intent.ACTION_VIEW, Uri.parse(externalLink));
                            startActivity(i);
                        } else {
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                        }
                    }
                    // Removes the splash so that back from MainActivity does not return to it.
                    finish();

                }

            }
        }, 4000L);

    }

    @Override
    public void onBackPressed() {
        finished = true;
        super.onBackPressed();
    }
}
