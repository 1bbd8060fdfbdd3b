package com.nornevik.nornevik.ui.chat

import com.nornevik.nornevik.utils.CountdownVoiceHelper

internal object ReplyVoiceStopAction : () -> Unit {
    /**
     * Stops the shared countdown animation; nothing else happens here.
     */
    override fun invoke() {
        CountdownVoiceHelper.stopAnimation()
    }
}
