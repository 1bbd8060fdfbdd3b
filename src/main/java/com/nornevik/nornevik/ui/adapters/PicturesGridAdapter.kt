/*
 * Shows a grid of pictures loaded from string URIs, where the marker entry "addItem" is drawn as
 * an add button instead of a photo. Taps and long presses are reported through
 * OnPhotoClickListener, and updateList swaps the whole list and rebinds every cell.
 */
package com.nornevik.nornevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication

open class PicturesGridAdapter(private var list: List<String>) : RecyclerView.Adapter<PicturesGridAdapter.PicturesViewHolder>() {


    private var mListener: OnPhotoClickListener? = null

    interface OnPhotoClickListener {
        fun onPhotoClick(uri: String, picturesList: List<String>)
        /**
         * Has an empty default, so listeners that ignore long presses need not implement it.
         */
        fun onPhotoLongClick(position: Int) {}
    }

    fun setOnPhotoClickListener(listener: OnPhotoClickListener) {
        mListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicturesViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.pictures_layout, parent, false)
        return PicturesViewHolder(v)
    }

    override fun onBindViewHolder(holder: PicturesViewHolder, position: Int) {
        // The click handlers are set again on each bind with the bound position.
        setOnClicks(holder, position)

        if (list[position] == "addItem") {
            Glide.with(TMApplication.instance).load(R.drawable.ic_add_button)
                .placeholder(R.drawable.default_placeholder_square).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.roundedImageView)
        } else {
            Glide.with(TMApplication.instance).load(list[position])
                .placeholder(R.drawable.default_placeholder_square).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.roundedImageView)
        }
    }

    private fun setOnClicks(holder: PicturesViewHolder, position: Int) {
        holder.roundedImageView.setOnClickListener {
            // The tapped value is "addItem" for the add cell, and the list passed along includes
            // that entry.
            mListener?.onPhotoClick(list[position], list)
        }
        holder.roundedImageView.setOnLongClickListener {
            // A long press on the add cell returns false, so it is not consumed and no callback
            // fires; on a photo, the position is reported and the event is consumed.
            if (list[position] != "addItem") {
                mListener?.onPhotoLongClick(position)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }


    class PicturesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val roundedImageView: RoundedImageView = view.findViewById(R.id.moreImage)
    }


    /**
     * Replaces the list and rebinds all cells; no per-item change events are sent.
     */
    fun updateList(updatedList: List<String>) {
        list = updatedList
        notifyDataSetChanged()
    }

}
