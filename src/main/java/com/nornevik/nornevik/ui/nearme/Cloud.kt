/*
 * Moves one cloud bitmap rightwards across a canvas and wraps it back past the left edge once it
 * goes beyond the right edge. Each draw call advances the position and then paints, so the
 * caller's redraw rate sets the speed.
 */
package com.nornevik.nornevik.ui.nearme

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication

open class Cloud(
    private val position: Point,
    private val increment: Double,
    private val cloudSize: Double,
    private val paint: Paint?
) {
    companion object {

        /**
         * Decoded once and shared by every cloud when the companion is first used, so the
         * application instance must exist by then.
         */
        private val bitmap: Bitmap = BitmapFactory.decodeResource(
            TMApplication.instance.resources,
            R.drawable.cloud
        )

        fun createCloud(positionX: Int, positionY: Int, paint: Paint?): Cloud {
            val position = Point(positionX, positionY)
            val increment = 1.5
            val cloudSize = bitmap.width.toDouble()
            return Cloud(position, increment, cloudSize, paint)
        }
    }

    fun draw(canvas: Canvas) {
        // A cloud built with a null paint neither moves nor draws.
        paint?.let {
            move(canvas.width)
            canvas.drawBitmap(bitmap, position.x.toFloat(), position.y.toFloat(), it)
        }
    }

    private fun move(width: Int) {
        // toInt truncates toward zero. So x = 0 becomes 1, a 1 px step, while x = -10 becomes -8,
        // a 2 px step.
        position.set((position.x + increment).toInt(), position.y)
        if (!isInside(width)) {
            reset()
        }
    }

    private fun isInside(width: Int) = position.x <= width

    private fun reset() {
        // Puts the cloud's right edge one pixel left of the canvas: a bitmap 120 wide gives x =
        // -121.
        position.x = (-cloudSize - 1).toInt()
    }
}
