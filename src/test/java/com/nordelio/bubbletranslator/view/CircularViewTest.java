/*
 * Renders CircularView under Robolectric's native graphics, so drawing produces real pixels, and
 * checks its fill colour, measured size and saved state. centreColour measures the view at its
 * preferred size, lays it out at that size, draws it into a bitmap and samples one pixel.
 */
package com.nordelio.bubbletranslator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.nordelio.bubbletranslator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static int centreColour(View view) {
        // UNSPECIFIED lets the view report its own preferred size, at least 128 px plus padding
        // according to the next test.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The point (64, 64) lies inside a view at least 128 px on each side, so it samples the
        // fill rather than a corner.
        return bitmap.getPixel(64, 64);
    }

    @Test
    public void fillsWithTheLayoutsColourOrBlue() {
        View bubble = LayoutInflater.from(activity).inflate(R.layout.bubble, null);
        // The layout supplies #1E88E5; a view built with no attributes falls back to Color.BLUE.
        assertEquals(Color.parseColor("#1E88E5"), centreColour(bubble));
        assertEquals(Color.BLUE, centreColour(new CircularView(activity, null)));
    }

    @Test
    public void measuresAtLeast128PixelsPlusPadding() {
        CircularView view = new CircularView(activity, null);
        view.setPadding(8, 8, 8, 8);
        // Width: UNSPECIFIED gives 128 + 8 + 8 = 144. Height: AT_MOST 100 caps that same 144 at
        // 100.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(144, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }

    @Test
    public void restoresTheStateItSaved() {
        CircularView view = new CircularView(activity, null);
        // The view needs an id for saveHierarchyState to store anything; its state is kept under
        // key 7.
        view.setId(7);
        SparseArray<Parcelable> container = new SparseArray<>();
        view.saveHierarchyState(container);
        assertTrue(((Bundle) container.get(7)).containsKey("instanceState"));
        // Restoring its own saved Bundle must not throw; that is all this line checks.
        view.restoreHierarchyState(container);
    }
}
