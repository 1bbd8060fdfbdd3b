/*
 * Shows a list of interest tags in a RecyclerView, each row as a small icon plus a label. Each row
 * inflates the small tag layout, then the bind step maps the tag value to its display label
 * through the parallel interest_labels and interest_values arrays and loads a drawable looked up
 * by a name built from the value.
 */
package com.nornevik.nornevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornevik.nornevik.R

class TagsRecyclerAdapter(private val tags: List<String?>? = null) :
    RecyclerView.Adapter<TagsRecyclerAdapter.TagsViewHolder>() {
    class TagsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagImg: ImageView = view.findViewById(R.id.tag_img)
        val tagText: TextView = view.findViewById(R.id.tag_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsViewHolder =
        TagsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.tag_layout_small, parent, false)
        )

    override fun onBindViewHolder(holder: TagsViewHolder, position: Int) =
        geTagData(holder, position)

    /**
     * A null list gives zero rows, so RecyclerView never asks for a bind in that case.
     */
    override fun getItemCount(): Int = tags?.size ?: 0
    private fun geTagData(holder: TagsViewHolder, position: Int) {
        if (tags != null) {
            val titleList = holder.itemView.context.resources.getStringArray(R.array.interest_labels)
            val valueList =
                holder.itemView.context.resources.getStringArray(R.array.interest_values)

            // Tag drawables are named after the tag value
            val tagImgId = holder.itemView.context.resources.getIdentifier(
                "tag_interest_${tags[position]}",
                "drawable",
                holder.itemView.context.packageName
            )
            // Labels and values are parallel arrays
            val title = titleList.getOrNull(valueList.indexOf(tags[position])) ?: tags[position]
            // If the value is not in interest_values, indexOf gives -1, getOrNull returns null and
            // the raw tag value is shown instead.
            holder.tagText.text = title
            // getIdentifier returns 0 when no drawable has the built name.
            holder.tagImg.setImageResource(tagImgId)
        }
    }
}
