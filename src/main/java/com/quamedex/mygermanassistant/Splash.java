package com.quamedex.mygermanassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is FEATURE_NO_TITLE, which must be requested before setContentView. 1024 is
        // FLAG_FULLSCREEN.
        requestWindowFeature(1);
        getWindow().addFlags(1024);
        setRequestedOrientation(1);
        setContentView(R.layout.activity_splash);
        // The sleep runs on a background thread. Because navigation sits in finally, MainActivity
        // opens even if the sleep is interrupted.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000L);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    Splash.this.startActivity(intent);
                    Splash.this.finish();
                }
            }
        }.start();
    }

    /**
     * Back is ignored while the splash shows.
     */
    @Override
    public void onBackPressed() {
    }
}
