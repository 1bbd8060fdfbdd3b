/*
 * Returns the host activity's ViewModelStore on each call, so view models are scoped to the
 * activity rather than the fragment.
 */
package com.nornevik.nornevik.ui.mateClub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
