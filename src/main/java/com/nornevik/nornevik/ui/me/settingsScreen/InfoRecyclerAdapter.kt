/*
 * Shows a list of notices in which each title row can expand to show its content just below it.
 * The ExpandableInfoModel list is shared, mutable state. Tapping a parent row flips its isExpanded
 * flag and then either inserts one CHILD row after it or removes the CHILD rows that follow it,
 * after which the whole list is refreshed. Text for both kinds of row is chosen by the user's
 * appLanguage.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.ExpandableInfoModel
import com.nornevik.nornevik.model.User
import java.text.SimpleDateFormat
import java.util.Locale

// Row types: 1 = parent (notice title), 2 = child (notice content)
class InfoRecyclerAdapter(
    private val infoObjects: MutableList<ExpandableInfoModel>,
    private val user: User
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any view type other than PARENT or CHILD falls back to the parent layout, so a holder is
     * always returned, but onBindViewHolder has no branch to fill it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ExpandableInfoModel.PARENT -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.expandable_parent_item, parent, false)
                ParentInfoViewHolder(v)
            }
            ExpandableInfoModel.CHILD -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.expandable_child_item, parent, false)
                ChildInfoViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.expandable_parent_item, parent, false)
                ParentInfoViewHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentObj = infoObjects[position]
        when (currentObj.type) {
            // The title is looked up only when appLanguage is non-null; otherwise the TextView
            // gets null and shows nothing.
            ExpandableInfoModel.PARENT -> {
                (holder as ParentInfoViewHolder).tvPatentText.text = user.setting.appLanguage?.let { currentObj.infoParent?.title?.getTitle(it) }
                holder.ivParentArrow.setImageResource(
                        if (currentObj.isExpanded) R.drawable.ic_baseline_keyboard_arrow_up_24
                        else R.drawable.ic_baseline_keyboard_arrow_down_24
                )

                // The pattern gives a zero-padded year/month/day in the default locale; with a
                // null createdAt the timestamp text is left as it was.
                currentObj.infoParent?.createdAt?.let {
                    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    holder.tvParentTimestamp.text = dateFormat.format(it)
                }

                // The listener captures this bind's position, which stays correct because every
                // expand or collapse ends in notifyDataSetChanged, so all rows are bound again
                // after the list shifts.
                holder.clParentLayout.setOnClickListener {
                    if (currentObj.isExpanded) {
                        currentObj.isExpanded = false
                        collapseRow(position)
                        holder.ivParentArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    } else {
                        holder.ivParentArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                        currentObj.isExpanded = true
                        expandRow(position)
                    }
                }
            }
            ExpandableInfoModel.CHILD -> {
                (holder as ChildInfoViewHolder).tvInfoDetailText.text = user.setting.appLanguage?.let { currentObj.infoChild?.getContent(it) }
            }
        }
    }

    /**
     * Expanding the parent at 2 inserts its content as a CHILD row at 3 and shifts every later row
     * down by one.
     */
    private fun expandRow(position: Int) {
        val currentObj = infoObjects[position]
        val nextObjStartIndex = position + 1
        when (currentObj.type) {
            ExpandableInfoModel.PARENT -> {
                infoObjects.add(
                        nextObjStartIndex,
                        ExpandableInfoModel(ExpandableInfoModel.CHILD, currentObj.infoParent?.content)
                )
                notifyDataSetChanged()
            }
            ExpandableInfoModel.CHILD -> {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only PARENT rows are handled. With [P, C, P], collapsing index 0 removes the C at 1, then
     * stops because index 1 now holds a parent; the size check ends the loop when the last parent
     * is collapsed.
     */
    private fun collapseRow(position: Int) {
        val currentObj = infoObjects[position]
        var nextObjStartIndex = position + 1
        if (currentObj.type == ExpandableInfoModel.PARENT){
            // Remove every child row up to the next parent row
            while (nextObjStartIndex != infoObjects.size && infoObjects[nextObjStartIndex].type != ExpandableInfoModel.PARENT){
                infoObjects.removeAt(nextObjStartIndex)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The model's type serves as the view type, which is how onCreateViewHolder picks a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return infoObjects[position].type
    }

    override fun getItemCount(): Int {
        return this.infoObjects.size
    }

    class ParentInfoViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tvPatentText: TextView = view.findViewById(R.id.tvPatentText)
        val ivParentArrow: ImageView = view.findViewById(R.id.ivParentArrow)
        val clParentLayout: ConstraintLayout = view.findViewById(R.id.clParentLayout)
        val tvParentTimestamp: TextView = view.findViewById(R.id.tvParentTimestamp)
    }

    class ChildInfoViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvInfoDetailText: TextView = view.findViewById(R.id.tvChildText)
    }
}
