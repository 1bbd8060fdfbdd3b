/*
 * Lazily returns the host activity's default ViewModel factory; calling it before the fragment is
 * attached throws through requireActivity.
 */
package com.nornevik.nornevik.ui.mateClub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
