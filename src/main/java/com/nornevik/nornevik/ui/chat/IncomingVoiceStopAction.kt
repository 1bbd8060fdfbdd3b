package com.nornevik.nornevik.ui.chat

import com.nornevik.nornevik.utils.CountdownVoiceHelper

internal object IncomingVoiceStopAction : () -> Unit {
    /**
     * Stops the shared countdown animation; keeps no state itself.
     */
    override fun invoke() {
        CountdownVoiceHelper.stopAnimation()
    }
}
