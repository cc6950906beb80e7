/*
 * Keeps every added view in a list, so removeAllViewToWindow can take each one off, empty the list
 * and call the listener once. The listener is called even when the list was already empty.
 */
package widget.com.pluto.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows views floating over other apps, each in an overlay window of its own, and takes them off
 * together, telling its FloatingViewListener when they are gone.
 */
public class FloatingViewManager {

    private final WindowManager mWindowManager;
    private final FloatingViewListener mFloatingViewListener;
    private final List<View> mFloatingViews = new ArrayList<>();

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.mFloatingViewListener = listener;
    }

    public void addViewToWindow(View view) {
        // WRAP_CONTENT sizes the window to the view. TYPE_APPLICATION_OVERLAY needs the
        // draw-over-other-apps permission. FLAG_NOT_FOCUSABLE leaves key input with the app below.
        // TRANSLUCENT keeps transparent pixels see-through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(view, params);
        // The view goes into the list only after addView returns, so a view that failed to attach
        // is never removed later.
        mFloatingViews.add(view);
    }

    public void removeAllViewToWindow() {
        for (View view : mFloatingViews) {
            // removeViewImmediate detaches each view synchronously, so all of them are off screen
            // before the listener runs.
            mWindowManager.removeViewImmediate(view);
        }
        // The list is cleared after the loop rather than during it, so the iteration never hits a
        // ConcurrentModificationException.
        mFloatingViews.clear();
        mFloatingViewListener.onFinishFloatingView();
    }
}
