/*
 * Returns the same wrapped fragment on every call, acting as an owner producer.
 */
package com.nornevik.nornevik.ui.mateClub

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
