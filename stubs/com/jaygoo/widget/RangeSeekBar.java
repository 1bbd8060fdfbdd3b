// Stand-in for RangeSeekBar (com.jaygoo.widget), not served: only the members this app calls.
package com.jaygoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-thumb slider between min and max (XML attributes app:rsb_min / app:rsb_max, default 0 and
 * 100). Dragging a thumb or setProgress moves the values and tells the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBar dragged;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) readRange(context, attrs);
        leftSeekBar = new SeekBar(min);
        rightSeekBar = new SeekBar(max);
    }

    /**
     * Only rsb_min and rsb_max are read, and the library's other attributes, such as rsb_mode,
     * steps, tick marks and colours, are ignored, while RangeSeekBar reads them.
     */
    private void readRange(Context context, AttributeSet attrs) {
        int minId = context.getResources().getIdentifier("rsb_min", "attr", context.getPackageName());
        int maxId = context.getResources().getIdentifier("rsb_max", "attr", context.getPackageName());
        if (minId == 0 || maxId == 0) return;
        boolean minFirst = minId < maxId;
        TypedArray a = context.obtainStyledAttributes(attrs, minFirst ? new int[]{minId, maxId} : new int[]{maxId, minId});
        try {
            min = a.getFloat(minFirst ? 0 : 1, min);
            max = a.getFloat(minFirst ? 1 : 0, max);
        } finally {
            a.recycle();
        }
        if (max <= min) throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    /** Puts the thumbs at these values (clamped to min..max, left never past right). */
    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(min, Math.min(max, Math.min(leftValue, rightValue)));
        float right = Math.max(min, Math.min(max, Math.max(leftValue, rightValue)));
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, false);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float thumbRadius() {
        return dp(10);
    }

    private float xOf(float value) {
        float r = thumbRadius(), start = getPaddingLeft() + r, end = getWidth() - getPaddingRight() - r;
        return start + (end - start) * (value - min) / (max - min);
    }

    private float valueAt(float x) {
        float r = thumbRadius(), start = getPaddingLeft() + r, end = getWidth() - getPaddingRight() - r;
        if (end <= start) return min;
        float f = Math.max(0f, Math.min(1f, (x - start) / (end - start)));
        return min + f * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is a fixed 36dp plus padding, while RangeSeekBar works out its height from
        // its thumb, track and indicator settings.
        int wanted = (int) dp(36) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The look is fixed here: a grey track, a blue range and two white thumbs with a 10dp
        // radius, while RangeSeekBar draws its configured colours, thumb drawables and tick marks.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float l = xOf(leftSeekBar.progress), r = xOf(rightSeekBar.progress);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(min), cy, xOf(max), cy, paint);
        paint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
        canvas.drawLine(l, cy, r, cy, paint);
        for (float x : new float[]{l, r}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            paint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - xOf(leftSeekBar.progress)), dr = Math.abs(x - xOf(rightSeekBar.progress));
                dragged = dl < dr || (dl == dr && x < xOf(leftSeekBar.progress)) ? leftSeekBar : rightSeekBar;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragged == leftSeekBar);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null && listener != null) listener.onStopTrackingTouch(this, dragged == leftSeekBar);
                dragged = null;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // Values move smoothly here, with no steps and no minimum interval between the thumbs,
        // both of which RangeSeekBar can enforce.
        float v = valueAt(x);
        if (dragged == leftSeekBar) leftSeekBar.progress = Math.min(v, rightSeekBar.progress);
        else rightSeekBar.progress = Math.max(v, leftSeekBar.progress);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
    }
}
