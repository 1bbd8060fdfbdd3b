/*
 * ListView that measures itself tall enough for all its rows, so it never scrolls on its own and
 * can sit inside a scrolling parent.
 */
package com.nornevik.nornevik.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because the top two bits
     * hold the mode. AT_MOST with that size lets the list report the summed height of every row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //инициализируем новый код измерения
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        //передаем код высоты в родительский метод
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Copies the measured height into the layout params so later layout passes keep the
        // expanded size. This assumes the params are already set, as they are once the view is in
        // a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
