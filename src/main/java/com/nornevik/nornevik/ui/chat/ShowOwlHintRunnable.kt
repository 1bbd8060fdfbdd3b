package com.nornevik.nornevik.ui.chat

import android.widget.ImageView
import android.widget.TextView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.ui.mateClub.ChatAnimationUtil

/**
 * Class that override run Runnable to show hint layout
 *
 * @param fragment
 */
internal class ShowOwlHintRunnable(private val fragment: ChatMessageFragment) : Runnable {
    /**
     * Does nothing when the owl view is missing. isShowedHint is set even if no activity is
     * attached.
     */
    override fun run() {
        fragment.requireView().findViewById<ImageView?>(R.id.ivFlyingOwlSuggestion)
            ?.let { view ->
                fragment.isShowedHint = true
                fragment.lifecycleActivity?.let { activity ->
                    fragment.hideKeyboard()
                    // One hint is picked at random; an empty chat_hints array would make random()
                    // throw.
                    val hintList = activity.resources.getStringArray(R.array.chat_hints)
                    fragment.requireView().findViewById<TextView>(R.id.tvOwlExplanation).text =
                        hintList[hintList.indices.random()]

                    val tvOwlExplanation = fragment.requireView()
                        .findViewById<TextView>(R.id.tvOwlExplanation)
                    // The owl moves out in three ways: a tap on the owl, a tap on the text, or
                    // after 3000 ms.
                    ChatAnimationUtil.moveOwlIn(view, tvOwlExplanation)
                    view.setOnClickListener {
                        ChatAnimationUtil.moveOwlOut(view, tvOwlExplanation)
                    }
                    tvOwlExplanation
                        .setOnClickListener {
                            ChatAnimationUtil.moveOwlOut(view, tvOwlExplanation)
                            // Clears every pending callback and message on the handler, including
                            // the delayed move-out below.
                            fragment.handler?.removeCallbacksAndMessages(null)
                        }
                    // Tapping the owl does not cancel this, so the move-out can run twice.
                    fragment.handler?.postDelayed({
                        ChatAnimationUtil.moveOwlOut(view, tvOwlExplanation)
                    }, 3000)
                }
            }
    }
}
