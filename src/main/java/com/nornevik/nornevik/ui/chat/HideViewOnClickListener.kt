/*
 * Stateless singleton; GONE also removes the view's space from layout.
 */
package com.nornevik.nornevik.ui.chat

import android.view.View

/**
 * Hides the clicked view.
 */
internal object HideViewOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}
