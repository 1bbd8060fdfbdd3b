package com.nornevik.nornevik.ui.chat

import com.nornevik.nornevik.utils.CountdownVoiceHelper

internal object OutgoingVoiceStopAction : () -> Unit {
    /**
     * Stops the shared countdown animation; holds no state of its own.
     */
    override fun invoke() {
        CountdownVoiceHelper.stopAnimation()
    }
}
