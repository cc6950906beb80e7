/*
 * Keeps one FloatingViewManager per service instance, built on the first start command. The
 * bubble's click adds the panel through that same manager. The panel's close button removes every
 * floating view, and the manager then calls onFinishFloatingView, which ends the service.
 */
package com.nordelio.bubbletranslator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import com.nordelio.bubbletranslator.view.TranslatePanelView;

import widget.com.pluto.floatingview.FloatingViewListener;
import widget.com.pluto.floatingview.FloatingViewManager;

/**
 * Floats the bubble; tapping it floats the translate panel, whose close button takes both away
 * and stops this Service.
 */
public class BubbleService extends Service implements FloatingViewListener {

    private FloatingViewManager mFloatingViewManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check means a repeated startService call reuses the existing bubble instead of
        // floating a second one.
        if (mFloatingViewManager == null) {
            mFloatingViewManager = new FloatingViewManager(this, this);
            View bubble = LayoutInflater.from(this).inflate(R.layout.bubble, null);
            bubble.setOnClickListener(v -> showTranslatePanel());
            mFloatingViewManager.addViewToWindow(bubble);
        }
        // START_NOT_STICKY: if the system kills the service, it is not restarted, so the bubble
        // only returns when the launcher starts it again.
        return START_NOT_STICKY;
    }

    private void showTranslatePanel() {
        TranslatePanelView panel = new TranslatePanelView(this);
        // One call removes the bubble and the panel together, and that removal is what ends the
        // service.
        panel.setCloseClickListener(mFloatingViewManager::removeAllViewToWindow);
        mFloatingViewManager.addViewToWindow(panel);
    }

    @Override
    public void onFinishFloatingView() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because nothing binds to this service; it runs only through startService.
        return null;
    }
}
