/*
 * Resolves the ViewModelStore from the owner producer at each call, so the owner is looked up
 * lazily.
 */
package com.nornevik.nornevik.ui.mateClub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
