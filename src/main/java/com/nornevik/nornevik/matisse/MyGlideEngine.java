/*
 * Supplies the image loading that the Matisse picker asks its ImageEngine for, sending every
 * request through Glide bound to the given Context. Thumbnail calls decode a square bitmap of
 * resize by resize pixels, center-cropped over the placeholder. Full-image calls decode to resizeX
 * by resizeY at high priority. Both GIF methods decode through asBitmap, so each shows a single
 * still frame.
 */
package com.nornevik.nornevik.matisse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class MyGlideEngine implements ImageEngine {

    /**
     * Grid-cell load: override(resize, resize) with centerCrop fills a square with no
     * letterboxing, e.g. resize 200 scales a 400x300 photo to about 267x200 and then crops the
     * middle 200x200.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Same chain as loadThumbnail, so GIF cells look exactly like photo cells.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    /**
     * fitCenter keeps the whole picture inside resizeX by resizeY rather than cropping it, and
     * Priority.HIGH lets this load start ahead of normal-priority requests such as the thumbnails.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

        Glide.with(context)
                .asBitmap() // load gif as a static image
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
