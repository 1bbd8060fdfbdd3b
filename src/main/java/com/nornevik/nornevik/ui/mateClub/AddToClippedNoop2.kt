/*
 * An empty no-argument callback; invoking it has no effect at all.
 */
package com.nornevik.nornevik.ui.mateClub

internal object AddToClippedNoop2 : () -> Unit {
    override fun invoke() {}
}
