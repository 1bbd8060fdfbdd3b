/*
 * Calls the owner producer on every invoke and returns that owner's ViewModelStore, deferring the
 * lookup.
 */
package com.nornevik.nornevik.ui.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
