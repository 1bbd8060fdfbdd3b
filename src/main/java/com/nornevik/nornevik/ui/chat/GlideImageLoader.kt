/*
 * Adapts a Glide RequestManager to the chat library's ImageLoader, so message images load at
 * original size, fitted and centered, with an error drawable on failure.
 */
package com.nornevik.nornevik.ui.chat

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.stfalcon.chatkit.commons.ImageLoader
import com.nornevik.nornevik.R

internal class GlideImageLoader(val glideRM: RequestManager) : ImageLoader {
    override fun loadImage(
        view: ImageView?,
        url: String?,
        payload: Any?
    ) {
        // A null view loads nothing.
        if (view != null)
            glideRM.load(url)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.avatar_upload_error)
                .into(view)
    }
}
