/*
 * Shows one picture in a zoomable TouchImageView: newInstance puts the name in the arguments,
 * onCreate copies it into pictureName, and onViewCreated hands it to Glide as the load model.
 */
package com.nornevik.nornevik.ui.pictureView

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ortiz.touchview.TouchImageView
import com.nornevik.nornevik.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Key shared by newInstance and onCreate; both must use it for the name to arrive.
 */
private const val ARG_PICTURE_NAME = "param1"

@AndroidEntryPoint
class PictureViewFragment : Hilt_PictureViewFragment(R.layout.fragment_picture_view) {

    private var pictureName: String? = null

    companion object {
        fun newInstance(pictureName: String) =
            PictureViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PICTURE_NAME, pictureName)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pictureName = it.getString(ARG_PICTURE_NAME)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ALL keeps both the source and the decoded image in the disk cache; the placeholder shows
        // while loading and the error drawable shows if the load fails.
        Glide.with(requireActivity()).load(pictureName)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.avatar_upload_error_square)
            .placeholder(R.drawable.default_placeholder_square)
            .into(requireView().findViewById<TouchImageView>(R.id.ivFullScreenPictureView))
    }
}
