package com.nornevik.nornevik.ui.mateClub

import com.nornevik.nornevik.utils.CountdownVoiceHelper

internal object OutVoiceStopAnimation : () -> Unit {
    override fun invoke() {
        // Stateless object; each call stops the CountdownVoiceHelper animation.
        CountdownVoiceHelper.stopAnimation()
    }
}
