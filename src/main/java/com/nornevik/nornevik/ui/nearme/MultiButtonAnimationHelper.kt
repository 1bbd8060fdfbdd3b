/*
 * Fans six buttons out from a view and pulls them back, with all state held in one companion
 * object shared by every caller. calculatePentagonVertices must run first: it computes six target
 * points from the display size, builds the buttons, styles them from the user's wantVisitCountry
 * list and adds them to the layout. animateButtons moves the buttons between a start point near a
 * given view and those targets. updateButtonSelected turns the index-4 button into a take-off
 * button and flies the index-5 plane toward a chosen country button, and updateCountryButtons
 * restyles one country slot. showCountryDeleteHint shows and later hides an explanation view
 * through two main-looper handlers.
 */
package com.nornevik.nornevik.ui.nearme

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.Utils
import com.nornevik.nornevik.utils.ViewAnimationUtils

import kotlin.math.cos
import kotlin.math.sin

class MultiButtonAnimationHelper {

    /**
     * Every method that touches buttons does nothing while it is null, that is, before
     * calculatePentagonVertices has run.
     */
    companion object {
        /**
         * Index of the button given the plane image, which becomes the take-off button; index 5
         * gets plane_only and is the one that flies.
         */
        const val BUTTON_PLANE = 4
        /**
         * Shown on a country slot with no country chosen, and also the value compared against
         * wantVisitCountry entries to detect an empty slot.
         */
        const val DEFAULT_BUTTON_TEXT = "set"

        /**
         * Final side length in pixels of every button, read from a dimension resource when the
         * companion is first used; enter grows to it, exit shrinks from it, and the delete hint is
         * offset by 1.8 times it.
         */
        val size: Int = TMApplication.instance.resources.getDimension(R.dimen.plain_button_size).toInt()
        /**
         * Distance in pixels from the circle centre to each country vertex; it is also passed, as
         * an Int, to the flag cropping helper.
         */
        private val radius: Float = TMApplication.instance.resources.getDimension(R.dimen.distance_between_buttons)

        /**
         * Indices 0 to 3 are country slots and 4 and 5 are the two plane buttons, so
         * NUM_OF_BUTTONS - 2 separates them throughout.
         */
        private const val NUM_OF_BUTTONS = 6
        /**
         * Milliseconds the delete hint stays visible before the timed hide, so 30 seconds.
         */
        private const val SHOW_EXPLANATION_DURATION = 30000
        /**
         * Four country vertices, so consecutive ones are 2π/4 = π/2 radians apart.
         */
        private const val NUM_OF_SIDES = NUM_OF_BUTTONS - 2


        /**
         * Point the buttons fly out from and back to; written only when animateButtons shows them
         * and read by both animations.
         */
        private var startPositionX = 0f
        private var startPositionY = 0f

        /**
         * Index i matches the button's tag, its vertex in pentagonVertices and, for 0 to 3, its
         * entry in wantVisitCountry.
         */
        var buttons: Array<Button?>? = null

        // Angle offset added to every vertex of the polygon.
        private const val POSITION_CORRECTION = 11

        // Start size of the buttons and vertical offset of their start position.
        private const val BUTTON_START_SIZE = 5


        private const val TAKE_OFF_TEXT = "TAKE OFF!!"
        /**
         * Holds six points despite the name: four on the circle and two at its centre, where index
         * i is the target of button i.
         */
        var pentagonVertices: Array<Point?>? = null
        /**
         * Set true when a country is selected and false when a plane button is pressed.
         */
        var isTakeOffButton = false
        /**
         * handler posts the delayed showing of the delete hint and cancelHandler its timed hiding;
         * hiding clears both.
         */
        private var handler : Handler? = null
        var cancelHandler : Handler? = null

        /**
         * Milliseconds each enter or exit animation runs; also the delay before the delete hint
         * appears.
         */
        private const val ANIMATION_DURATION = 400

        // Start delays of the buttons when they fly out and when they fly back.
        private val enterDelay = intArrayOf(80, 120, 160, 40, 0, 0)
        /**
         * On entry the country buttons start in the order 3, 0, 1, 2 at 40, 80, 120 and 160 ms. On
         * exit they leave in the order 2, 1, 0, 3 at 0, 40, 80 and 120 ms, and the index-4 plane
         * button, first on entry, leaves last at 160 ms.
         */
        private val exitDelay = intArrayOf(80, 40, 0, 120, 160, 0)

        /**
         * Flies a button from the start point to its vertex while growing it from
         * BUTTON_START_SIZE to size pixels. All three animations run together after the button's
         * enter delay.
         */
        private fun playEnterAnimation(button: Button?, position: Int) {
            button?.let {

                val animatorSet = AnimatorSet()

                // The x animation tracks the button's centre: it starts at start x plus half the
                // current width, and each frame subtracts half the width the size animator is
                // changing. With width 5 and start x 100 it begins at 102 (5/2 is 2) and ends with
                // the button centred on the vertex x.
                val xPointsAnim = pentagonVertices?.get(position)?.let {
                    val start = startPositionX + button.layoutParams.width/2
                    val end = it.x.toFloat()
                    ValueAnimator.ofFloat(start, end)
                }
                xPointsAnim?.addUpdateListener {
                    val value = it.animatedValue as Float
                    button.x = value - button.layoutParams.width/2
                    button.requestLayout()
                }

                xPointsAnim?.duration = ANIMATION_DURATION.toLong()

                // The y animation positions the top edge without centring: it starts
                // BUTTON_START_SIZE below the start y and ends with the top edge on the vertex y.
                val yPointsAnim = pentagonVertices?.get(position)?.let {
                    val start = startPositionY + BUTTON_START_SIZE
                    val end = it.y.toFloat()
                    ValueAnimator.ofFloat(start, end)
                }
                yPointsAnim?.addUpdateListener {
                    val value = it.animatedValue as Float
                    button.y = value
                    button.requestLayout()
                }
                yPointsAnim?.duration = ANIMATION_DURATION.toLong()

                val sizeAnimator = ValueAnimator.ofInt(BUTTON_START_SIZE, size)
                sizeAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    button.layoutParams.width = value
                    button.layoutParams.height = value
                    // Changing layoutParams fields in place has no visible effect until
                    // requestLayout runs.
                    button.requestLayout()
                }

                sizeAnimator.duration  = ANIMATION_DURATION.toLong()
                // with() starts all three animators together, and startDelay holds back the whole
                // set.
                animatorSet.play(xPointsAnim).with(yPointsAnim).with(sizeAnimator)
                animatorSet.startDelay = enterDelay[position].toLong()
                animatorSet.start()
            }
        }

        /**
         * Reverses playEnterAnimation. x is set as the left edge starting from vertex x minus half
         * the current width, where enter left the button, and ends at startPositionX; y and size
         * also return to their start values. Nothing runs when the vertex is null.
         */
        private fun playExitAnimation(button: Button, position: Int) {
            val animatorSet = AnimatorSet()
            val curPoint = pentagonVertices?.get(position)
            // Inside run, x and y are the Point's fields, while button.x and button.y are the
            // view's.
            curPoint?.run {
                val xPointsAnim =
                    ValueAnimator.ofFloat(
                        x.toFloat() - button.layoutParams.width/2,
                        startPositionX
                    )

                xPointsAnim.addUpdateListener {
                    val value = it.animatedValue as Float
                    button.x = value
                    button.requestLayout()
                }
                xPointsAnim.duration = ANIMATION_DURATION.toLong()

                val yPointsAnim =
                    ValueAnimator.ofFloat(y.toFloat(), startPositionY + BUTTON_START_SIZE)
                yPointsAnim.addUpdateListener {
                    val value = it.animatedValue as Float
                    button.y = value
                    button.requestLayout()
                }
                yPointsAnim.duration = ANIMATION_DURATION.toLong()

                val sizeAnimator = ValueAnimator.ofInt(size, BUTTON_START_SIZE)
                sizeAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    button.layoutParams.width = value
                    button.layoutParams.height = value
                    button.requestLayout()
                }
                sizeAnimator.duration =  ANIMATION_DURATION.toLong()

                animatorSet.play(xPointsAnim).with(yPointsAnim).with(sizeAnimator)
                animatorSet.startDelay = exitDelay[position].toLong()
                animatorSet.start()
            }
        }

        /**
         * Each call replaces pentagonVertices and buttons and adds six new buttons to mainLayout.
         * The centre is half the display size in pixels, moved up 150 pixels.
         */
        fun calculatePentagonVertices(fragment: NearmeFragment, mainLayout: ConstraintLayout, user: User) {
            pentagonVertices = arrayOfNulls(NUM_OF_BUTTONS)
            val metrics = DisplayMetrics()
            (TMApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                metrics
            )
            val centerX = metrics.widthPixels / 2
            val centerY = metrics.heightPixels / 2

            pentagonVertices?.let {
                for (i in 0 until NUM_OF_BUTTONS) {
                    if (i < NUM_OF_BUTTONS - 2) {
                        // The angle in radians is 11 + i·π/2, and 11 is 3π/2 + 0.0044 modulo 2π.
                        // Because screen y grows downward, vertex 0 sits almost straight above the
                        // centre, 1 to its right, 2 below and 3 to the left. With radius 200,
                        // vertex 0 is about (centerX, centerY − 350).
                        it[i] = Point(
                            (radius * cos((POSITION_CORRECTION + i * Math.PI * 2 / NUM_OF_SIDES))).toInt() + centerX,
                            (radius * sin((POSITION_CORRECTION + i * Math.PI * 2 / NUM_OF_SIDES))).toInt() + centerY - 150
                        )
                    } else {
                        // plane buttons sit in the middle of the country buttons
                        it[i] = Point(centerX, (centerY - 150))
                    }
                }

                buttons = arrayOfNulls(it.size)

                buttons?.let { buttons ->
                    for (i in buttons.indices) {
                        // Built with the application context, not the fragment's.
                        buttons[i] = Button(TMApplication.instance)

                        // Buttons start hidden and BUTTON_START_SIZE pixels square, matching the
                        // start size of the enter animation.
                        buttons[i]?.let { button ->
                            val buttonLayoutParams = RelativeLayout.LayoutParams(
                                BUTTON_START_SIZE,
                                BUTTON_START_SIZE
                            )

                            button.layoutParams = buttonLayoutParams
                            button.x = 0f
                            button.y = 0f
                            button.tag = i

                            button.setOnClickListener(fragment)
                            button.setOnLongClickListener(fragment)

                            // Stays hidden until animateButtons shows it.
                            button.visibility = View.GONE

                            button.setTextColor(
                                ContextCompat.getColor(
                                    TMApplication.instance,
                                    R.color.colorPrimary
                                )
                            )

                            // With a null wantVisitCountry, no background or text is set here.
                            // Otherwise entries 0 to 3 are read, so the list needs at least four.
                            user.wantVisitCountry?.let { wantVisitCountry ->
                                if (i < NUM_OF_BUTTONS - 2 && wantVisitCountry[i] != DEFAULT_BUTTON_TEXT) {
                                    button.background = BitmapDrawable(
                                        TMApplication.instance.resources,
                                        Utils.getCroppedBitmapWithBorderForFlag(
                                            BitmapFactory.decodeResource(
                                                TMApplication.instance.resources,
                                                LocalUtil.getLocaleFlagImage(wantVisitCountry[i])
                                            ), radius.toInt(), ContextCompat.getColor(TMApplication.instance, R.color.map_icon_border)
                                        )
                                    )
                                } else if (i < NUM_OF_BUTTONS - 2) {
                                    button.setBackgroundResource(R.drawable.shape_2_circle_gradient)
                                } else {
                                    button.setBackgroundResource(
                                        if (i == BUTTON_PLANE) R.mipmap.plane
                                        else R.mipmap.plane_only
                                    )
                                }

                                if (i < NUM_OF_BUTTONS - 2) {
                                    // Text appears only on empty slots; slots with a flag carry
                                    // none.
                                    button.text = if (wantVisitCountry[i] == DEFAULT_BUTTON_TEXT) DEFAULT_BUTTON_TEXT else ""
                                }
                            }

                        }

                        mainLayout.addView(buttons[i])
                    }
                }
            }
        }

        /**
         * Showing places all six buttons at a point 80 pixels right of and 100 pixels above the
         * view's x and y, then animates them out. Index 5 stays invisible while it still travels
         * to the centre. Hiding only shrinks the buttons back to that point and leaves their
         * visibility unchanged.
         */
        fun animateButtons(view: View, show: Boolean) {
            buttons?.let { buttons ->
                if (show) {
                    startPositionX = view.x + 80
                    startPositionY = view.y + -100
                    for (i in 0 until NUM_OF_BUTTONS) {
                        buttons[i]?.let { button ->
                            button.x = startPositionX
                            button.y = startPositionY
                            if (i != buttons.size - 1) {
                                button.visibility = View.VISIBLE
                            }
                        }
                    }
                    for (i in buttons.indices) {
                        playEnterAnimation(buttons[i], i)
                    }
                } else {
                    for (i in buttons.indices) {
                        buttons[i]?.let {
                            playExitAnimation(it, i)
                        }
                    }
                }
            }
        }

        /**
         * A buttonNumber below 4 is a country selection; 4 or 5 resets the plane buttons.
         */
        fun updateButtonSelected(
            buttonNumber: Int,
            tvSelectedCountryName: TextView,
            user : User
        ) {

            buttons?.let { buttons ->
                if (buttonNumber < NUM_OF_BUTTONS - 2) {
                    // Index 4 becomes the take-off button once a country is chosen.
                    val buttonPlain = buttons[buttons.size - 2]

                    buttonPlain?.let {

                        // take off
                            isTakeOffButton = true
                            it.setTextColor(Color.WHITE)
                            it.setPadding(8, 0, 8, 0)
                            it.text = TAKE_OFF_TEXT
                            it.setBackgroundResource(R.mipmap.ic_take_off)

                        // display country name
                        Handler().postDelayed({
                            // Handler() uses the calling thread's looper, so this must run on a
                            // looper thread. Inside run, this is the vertex Point, while it is
                            // still the take-off button from the outer let. The label is centred
                            // on the vertex x and placed 0.8 × that button's height below the
                            // vertex y, so vertex y 300 and height 120 give 396.
                            pentagonVertices?.get(buttonNumber)?.run {
                                tvSelectedCountryName.text = user.wantVisitCountry?.get(buttonNumber)
                                    ?.let { countryCode -> Utils.getCountry(countryCode) }?.countryName
                                tvSelectedCountryName.x = this.x.toFloat() - tvSelectedCountryName.width / 2
                                tvSelectedCountryName.y = this.y + it.height * 0.8f
                            }
                        }, 150)
                    }

                    // start plane animation
                    val planeButton = buttons[buttons.size - 1]
                    // Elevation 8 draws the plane above its sibling buttons. The animate() chain
                    // starts by itself without a start() call and moves the plane's translation to
                    // the selected button's x and y over one second.
                    planeButton?.let {
                        planeButton.visibility = View.VISIBLE
                        planeButton.elevation = 8f
                        buttons[buttonNumber]?.let { buttonWithSelectedCity ->
                            planeButton.animate()
                                ?.translationX(buttonWithSelectedCity.x)
                                ?.translationY(buttonWithSelectedCity.y)
                                ?.setDuration(1000)
                        }
                    }
                } else {
                    // hide plane button
                    isTakeOffButton = false
                    // Only the flying plane is hidden. The index-4 button gets its plane image
                    // back and loses its label, while its white text colour and padding remain.
                    val planeButton = buttons[buttons.size - 1]
                    planeButton?.let {
                        it.visibility = View.GONE
                    }
                    val planeButtonFake = buttons[buttons.size - 2]
                    planeButtonFake?.let {
                        it.setBackgroundResource(R.mipmap.plane)
                    }
                    planeButtonFake?.let {
                        it.text = ""
                    }
                }
            }
        }

        fun showCountryDeleteHint(llDeleteExplanation: View, show: Boolean) {
            if (show) {
                // Existing handlers are reused, so a later hide cancels every pending post.
                handler = handler ?: Handler(Looper.getMainLooper())
                cancelHandler = cancelHandler ?: Handler(Looper.getMainLooper())
                // The hint's y is vertex 0's y minus 1.8 × size, so vertex y 300 with size 100
                // gives 120, just above the top vertex. It falls back to 0 when vertex 0 is null,
                // and when pentagonVertices is null the hint is shown without being moved.
                handler?.postDelayed({
                    // position the explanation dialog
                    pentagonVertices?.let { vertices ->
                        llDeleteExplanation.y = vertices[0]?.y?.toFloat()?.minus((size * 1.8).toFloat()) ?: 0f
                        // The flag is cleared here and set again by both the timed hide and the
                        // explicit hide.
                        ViewAnimationUtils.stopAnimateCountryDeleteHint = false
                        ViewAnimationUtils.moveUpCountryDeleteHint(llDeleteExplanation)
                    }
                    llDeleteExplanation.visibility = View.VISIBLE
                    // Repeated show calls each post another pair of runnables on the same
                    // handlers, so one hide drops them all.
                    cancelHandler?.postDelayed({
                        ViewAnimationUtils.stopAnimateCountryDeleteHint = true
                        llDeleteExplanation.visibility = View.GONE
                    }, SHOW_EXPLANATION_DURATION.toLong())
                }, ANIMATION_DURATION.toLong())
            } else {
                // Dropping the pending show as well keeps a hint posted less than 400 ms ago from
                // reappearing after the hide.
                cancelHandler?.removeCallbacksAndMessages(null)
                ViewAnimationUtils.stopAnimateCountryDeleteHint = true
                handler?.removeCallbacksAndMessages(null)
                llDeleteExplanation.visibility = View.GONE
            }
        }

        // show the chosen country's flag on a button, or reset it to the default
        fun updateCountryButtons(buttonNumber: Int, add: Boolean, user: User) {
            buttons?.let {
                // buttonNumber must be a valid index of the six-entry array or the access throws.
                // When add is true, the flag is read from user.wantVisitCountry[buttonNumber], so
                // the list must already hold the new code.
                val button = it[buttonNumber]
                button?.let {
                    if (add) {
                        button.background = BitmapDrawable(
                            TMApplication.instance.resources,
                            Utils.getCroppedBitmapWithBorderForFlag(
                                BitmapFactory.decodeResource(
                                    TMApplication.instance.resources,
                                    LocalUtil.getLocaleFlagImage(user.wantVisitCountry[buttonNumber])
                                ), radius.toInt(), ContextCompat.getColor(TMApplication.instance, R.color.map_icon_border)
                            )
                        )
                        button.text = ""
                    } else {
                        button.setBackgroundResource(R.drawable.shape_2_circle_gradient)
                        button.text = DEFAULT_BUTTON_TEXT
                    }
                }
            }
        }
    }
}
