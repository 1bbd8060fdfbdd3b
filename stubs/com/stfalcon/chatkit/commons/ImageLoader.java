// Stand-in for ChatKit (com.stfalcon.chatkit), not served: only the members this app calls.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads an image url into a view; the app hands in its own (Glide) loader. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
