/*
 * Returns the fragment's arguments Bundle on each call, and throws IllegalStateException instead
 * of returning null when none were set.
 */
package com.nornevik.nornevik.ui.chat

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
    val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
