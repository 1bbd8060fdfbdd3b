/*
 * Shows interest items as an icon and a checkable text in a RecyclerView, with a case-insensitive
 * substring filter and a cap on how many items can be checked. The filter swaps a new list into
 * itemsFiltered, and binding reads rows from that list. The check state lives on the item objects
 * themselves, so the cap counts checked items across the full list, including hidden ones. The cap
 * is 10 when isFromSearch is true and 4 otherwise.
 */
package com.nornevik.nornevik.ui.common

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import es.dmoral.toasty.Toasty
import java.util.Locale

/**
 * The items list itself is never replaced, but the isChecked field of its elements is changed by
 * clicks.
 */
class RecyclerInterestAdapter(val items: List<ListViewInterestItem>, val isFromSearch: Boolean) : RecyclerView.Adapter<RecyclerInterestAdapter.RecyclerInterestViewHolder>(), Filterable {

    /**
     * Created on the first getFilter call and reused after that.
     */
    private var interestsFilter: InterestsFilter? = null
    /**
     * Starts as the full list and is replaced only by publishResults.
     */
    private var itemsFiltered: List<ListViewInterestItem>? = items

    inner class InterestsFilter : Filter() {
        /**
         * Filter runs this method off the main thread. For example, "mus" matches items with the
         * text "Music" and "Museums".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val filteredItems = ArrayList<ListViewInterestItem>()
                for (item in items) {
                    val field = item.text
                    // Both sides are lowercased with Locale.ROOT, so matching does not depend on
                    // the device locale.
                    if (field.toLowerCase(Locale.ROOT).contains(constraint.toString().toLowerCase(Locale.ROOT))) {
                        filteredItems.add(item)
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            } else {
                // An empty constraint restores the full, unfiltered list.
                results.count = items.size
                results.values = items
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The whole list is swapped and every row is redrawn, because no per-item diff is
            // computed.
            itemsFiltered = results.values as List<ListViewInterestItem>
            notifyDataSetChanged()
        }

    }

    class RecyclerInterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val cv: CheckedTextView = view.findViewById(R.id.checkedText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerInterestViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_interest, parent, false))

    override fun onBindViewHolder(holder: RecyclerInterestViewHolder, position: Int) {
        // The position indexes the filtered list, not items.
        itemsFiltered?.get(position)?.let { item ->
         holder.icon.setImageResource(item.icon)
            val cv = holder.cv
            cv.text = item.text

            // Both the drawable and the checked state are set because recycled holders still carry
            // the previous row's state.
            if (item.isChecked) {
                cv.setCheckMarkDrawable(R.drawable.ic_check_primary_24dp)
                cv.isChecked = true
            } else {
                cv.setCheckMarkDrawable(R.color.white)
                cv.isChecked = false
            }
            cv.isChecked = item.isChecked
            // A new listener replaces the old one on each bind and captures this row's item, so
            // clicks change the right object.
            cv.setOnClickListener {
                if (cv.isChecked) {
                    cv.setCheckMarkDrawable(R.color.white)
                    cv.isChecked = false
                    item.isChecked = false
                } else {
                    // Counting over items rather than itemsFiltered includes checked items that
                    // are hidden by the filter. For example, with 4 checked and isFromSearch
                    // false, the next check shows the toast and leaves the item unchecked.
                    val checked = items.count { it.isChecked }
                    val maxCheckedInterests = if(isFromSearch) 10 else 4
                    if (checked == maxCheckedInterests) {
                        Toasty.info(
                            TMApplication.instance,
                            String.format(TMApplication.instance.getString(R.string.interest_limit), maxCheckedInterests),
                            Toast.LENGTH_SHORT,
                            true
                        ).apply{
                            // The toast is placed at the top of the screen, 250 pixels down.
                            setGravity(Gravity.TOP, 0, 250)
                        }.show()
                        return@setOnClickListener
                    }
                    cv.setCheckMarkDrawable(R.drawable.ic_check_primary_24dp)
                    cv.isChecked = true
                    item.isChecked = true
                }
            }
        }
    }

    /**
     * Returns 0 when no filtered list is set.
     */
    override fun getItemCount() = itemsFiltered?.size ?: 0

    /**
     * Returns the same filter instance on every call.
     */
    override fun getFilter(): Filter {
        interestsFilter = if (interestsFilter == null) {
            InterestsFilter()
        } else {
            interestsFilter
        }

        return interestsFilter!!
    }

}
