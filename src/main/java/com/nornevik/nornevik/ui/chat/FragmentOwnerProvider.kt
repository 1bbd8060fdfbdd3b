/*
 * Function object that always returns the fragment it was built with.
 */
package com.nornevik.nornevik.ui.chat

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
