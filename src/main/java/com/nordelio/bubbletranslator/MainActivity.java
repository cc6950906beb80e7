/*
 * Checks the overlay permission once in onCreate and finishes in both branches, so no activity
 * stays open. If the user grants the permission on the settings page, the launcher must be opened
 * again to start the bubble.
 */
package com.nordelio.bubbletranslator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Launcher: starts the bubble when the app may draw over other apps, otherwise opens the page
 * where the user allows it. It has no screen of its own.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Settings.canDrawOverlays(this)) {
            startService(new Intent(this, BubbleService.class));
        } else {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
        finish();
    }
}
