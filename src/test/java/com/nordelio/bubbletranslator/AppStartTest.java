/*
 * Drives the launcher and the service under Robolectric, and reads what they put on screen from
 * the shadow window manager through floatingViews. The two launcher tests differ only in the
 * overlay setting. The bubble test walks one full cycle: start, tap the bubble, then close the
 * panel.
 */
package com.nordelio.bubbletranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nordelio.bubbletranslator.view.CircularView;
import com.nordelio.bubbletranslator.view.TranslatePanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheBubbleServiceWhenOverlaysAreAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
        // setup() runs onCreate through resume, and onCreate calls finish, so the activity is
        // already finishing when get() returns.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(BubbleService.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherAsksForTheOverlayPermissionOtherwise() {
        // No setCanDrawOverlays call here, so this test relies on the shadow's default of overlays
        // not being allowed.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The data URI carries this app's package name, which MainActivity builds from
        // getPackageName().
        assertEquals("package:com.nordelio.bubbletranslator", started.getDataString());
        assertNull(shadowOf(activity).getNextStartedService());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bubbleFloatsOpensThePanelAndClosingStopsTheService() {
        // startCommand(0, 1) passes flags 0 and startId 1; onStartCommand is what adds the bubble.
        BubbleService service = Robolectric.buildService(BubbleService.class).create().startCommand(0, 1).get();
        List<View> views = floatingViews(service);
        assertEquals(1, views.size());
        View bubble = views.get(0);
        assertTrue(bubble instanceof CircularView);

        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point 10 ms later counts as a tap. The view posts
        // the click instead of running it at once, so the main looper must be idled before the
        // click listener has run.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Pins the toast text the bubble's touch handling is expected to show.
        assertEquals("onTouchEvent", ShadowToast.getTextOfLatestToast());
        views = floatingViews(service);
        assertEquals(2, views.size());
        // The views list keeps add order, so the panel, added after the bubble, sits at index 1.
        View panel = views.get(1);
        assertTrue(panel instanceof TranslatePanelView);

        ((ImageView) panel.findViewById(R.id.iv_close)).performClick();
        // Clicking close removes the views synchronously, so these checks need no extra idle.
        assertTrue(floatingViews(service).isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(bubble.isAttachedToWindow());
    }

    /**
     * Reads the views added through the service's own WindowManager, the same one
     * FloatingViewManager writes into.
     */
    private static List<View> floatingViews(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }
}
