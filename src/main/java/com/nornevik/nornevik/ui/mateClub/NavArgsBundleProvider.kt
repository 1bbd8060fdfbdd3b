/*
 * Supplies the fragment's navigation arguments bundle, failing fast with IllegalStateException
 * when the fragment has no arguments.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
