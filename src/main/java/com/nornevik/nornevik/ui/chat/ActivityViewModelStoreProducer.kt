/*
 * Returns the hosting activity's ViewModelStore when invoked, so ViewModels are activity-scoped;
 * requireActivity throws if detached.
 */
package com.nornevik.nornevik.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
