/*
 * Returns true for every non-empty path except those ending in .gif in any case, e.g. "a.GIF"
 * gives false and "a.jpg" true.
 */
package com.nornevik.nornevik.ui.chat

import android.text.TextUtils
import java.util.Locale
import top.zibin.luban.CompressionPredicate

internal object ImageCompressionFilter : CompressionPredicate {
    override fun apply(path: String): Boolean {
        return if (TextUtils.isEmpty(path)) {
            false
        } else !path.toLowerCase(Locale.ROOT).endsWith(".gif")
    }
}
