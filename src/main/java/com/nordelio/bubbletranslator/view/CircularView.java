/*
 * Custom view that draws one filled circle in a colour read from the XML attribute, blue when
 * unset. The measure pass asks for at least 128 pixels plus padding on each axis. Drawing uses the
 * shorter side as the diameter. Saved state is the superclass state wrapped in a Bundle, which
 * restore unwraps again.
 */
package com.nordelio.bubbletranslator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.nordelio.bubbletranslator.R;

/**
 * CircularView creates circle shape view
 */
public class CircularView extends View {

    private Paint paintShape;
    private int fillColor;
    private Context mContext;
    /**
     * Minimum content size in pixels, used by onMeasure before padding is added.
     */
    private int shapeWidth = 128;
    private int shapeHeight = 128;

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupAttributes(attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state goes under a fixed key so onRestoreInstanceState can pull it back
        // out under the same key.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Anything that is not a Bundle is passed to the superclass as it is.
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    /**
     * Initialize the attributes of the view.
     */
    private void setupAttributes(AttributeSet attrs) {
        // Obtain a typed array of attributes
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CircularView, 0, 0);
        try {
            // The colour falls back to blue when it is unset. The finally block recycles the array
            // even if reading fails.
            fillColor = a.getColor(R.styleable.CircularView_fillColor, Color.BLUE);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintShape = new Paint();
        paintShape.setColor(fillColor);
        paintShape.setStrokeWidth(4.5f);
        int circle;
        // The shorter side sets the diameter so the circle always fits; a 200 by 120 view gives a
        // circle 120 across.
        if(getWidth() < getHeight()) {
            circle = getWidth();
        }else {
            circle = getHeight();
        }
        // Centre and radius both use half the diameter, so on a non-square view the circle sits at
        // the top-left; for 120 it is centred at (60, 60) with radius 60, and integer division
        // turns 121 into 60.
        canvas.drawCircle(circle / 2, circle / 2, circle / 2, paintShape);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Interpret the specs
        int minw = shapeWidth + getPaddingLeft() + getPaddingRight();
        // resolveSizeAndState takes the minimum for an unspecified spec, caps it at the limit for
        // AT_MOST, and uses the given size for EXACTLY.
        int w = resolveSizeAndState(minw, widthMeasureSpec, 0);

        int minh = shapeHeight + getPaddingBottom() + getPaddingTop();
        int h = resolveSizeAndState(minh, heightMeasureSpec, 0);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            Toast.makeText(mContext, "onTouchEvent", Toast.LENGTH_SHORT).show();
            postInvalidate();
            // Returning true on ACTION_DOWN makes the view receive the rest of the same gesture.
            handled = true;
        }
        return handled;
    }
}
