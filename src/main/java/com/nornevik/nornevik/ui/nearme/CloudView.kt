/*
 * Animates two clouds across the view by redrawing about every 5 ms. onSizeChanged builds the
 * clouds, and each onDraw paints them and schedules the next invalidate.
 */
package com.nornevik.nornevik.ui.nearme

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class CloudView : View {

    private val NUM_CLOUDS = 2
    private val DELAY = 5
    /**
     * Holds nulls until the first size change; onDraw skips null slots.
     */
    private var clouds = arrayOfNulls<Cloud>(NUM_CLOUDS)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private fun resize(width: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        repeat(NUM_CLOUDS) {
            // The second cloud starts exactly at the right edge. Its first move takes it past the
            // width, so it wraps to the left at once.
            val positionX = if (it == 0) 0 else width
            clouds[it] = Cloud.createCloud(positionX, 0, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real size change rebuilds the clouds, which restarts their positions.
        if (w != oldw || h != oldh)
            resize(w)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            clouds.forEach { cloud -> cloud?.draw(canvas) }
            // Reposting after every frame keeps the animation running for as long as the view is
            // drawn.
            handler.postDelayed(runnable, DELAY.toLong())
        }
    }

    private val runnable = Runnable {
        invalidate()
    }
}
