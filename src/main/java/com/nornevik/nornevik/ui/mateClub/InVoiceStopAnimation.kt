/*
 * A callback that stops the CountdownVoiceHelper animation when invoked and holds no state.
 */
package com.nornevik.nornevik.ui.mateClub

import com.nornevik.nornevik.utils.CountdownVoiceHelper

internal object InVoiceStopAnimation : () -> Unit {
    override fun invoke() {
        CountdownVoiceHelper.stopAnimation()
    }
}
