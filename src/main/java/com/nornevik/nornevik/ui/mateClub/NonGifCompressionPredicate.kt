package com.nornevik.nornevik.ui.mateClub

import android.text.TextUtils
import java.util.Locale
import top.zibin.luban.CompressionPredicate

// Compresses only non-empty paths that are not GIFs
internal object NonGifCompressionPredicate : CompressionPredicate {
    override fun apply(path: String): Boolean {
        // Case-insensitive: "a.GIF" is skipped, "a.jpg" compressed; Locale.ROOT keeps casing
        // locale-independent.
        return !(TextUtils.isEmpty(path) || path.lowercase(Locale.ROOT).endsWith(".gif"))
    }
}
