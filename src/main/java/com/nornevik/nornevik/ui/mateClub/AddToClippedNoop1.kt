/*
 * Does nothing when invoked; it serves wherever a no-argument callback is required.
 */
package com.nornevik.nornevik.ui.mateClub

internal object AddToClippedNoop1 : () -> Unit {
    override fun invoke() {}
}
