/*
 * Shows the splash layout, then posts a task on a Handler for the main thread that,
 * SPLASH_DELAY_MS later, starts MainActivity and finishes this activity, so Back from the main
 * screen does not return here.
 */
package com.miterix.newsultimate.newsapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    // How long the splash shows before the main screen opens.
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }, SPLASH_DELAY_MS);
    }
}
