/*
 * Shows language items as checkable text rows in a RecyclerView, with a case-insensitive substring
 * filter and a limit of 5 checked languages. Filter results replace itemsFiltered, which binding
 * reads. The check state is stored on the items, so the limit counts every checked item, even
 * hidden ones. When isFromSearch is true, each newly checked language is passed to the registered
 * listener as a one-item list; unchecking sends nothing.
 */
package com.nornevik.nornevik.ui.common

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import es.dmoral.toasty.Toasty
import java.util.Locale

/**
 * The list instance is never swapped, but clicks change the isChecked field of its elements.
 */
class RecyclerLanguageAdapter(val items: List<ListViewTextItem>, val isFromSearch: Boolean) : RecyclerView.Adapter<RecyclerLanguageAdapter.RecyclerLanguageViewHolder>(), Filterable {

    private var languageFilter: LanguageFilter? = null
    private var itemsFiltered: List<ListViewTextItem>? = items
    /**
     * May be null, in which case selections are not reported.
     */
    private var listener: LanguageSelectListener? = null

   /**
    * Receives only newly checked languages, one at a time, and only when isFromSearch is true.
    */
   interface LanguageSelectListener{
       fun onLanguageSelected(language: List<ListViewTextItem>)
   }

    fun setLanguageSelectListener(listener: LanguageSelectListener?){
        this.listener = listener
    }

    /**
     * The same matching as the interest filter: lowercased with Locale.ROOT, so "eng" matches
     * "English".
     */
    inner class LanguageFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty constraint shows the whole list again.
            if (constraint.isNotEmpty()) {
                val filteredItems = ArrayList<ListViewTextItem>()
                for (item in items) {
                    val field = item.text
                    if (field.toLowerCase(Locale.ROOT).contains(constraint.toString().toLowerCase(Locale.ROOT))) {
                        filteredItems.add(item)
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            } else {
                results.count = items.size
                results.values = items
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Replaces the visible list and refreshes all rows at once.
            itemsFiltered = results.values as List<ListViewTextItem>
            notifyDataSetChanged()
        }

    }

    class RecyclerLanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cv: CheckedTextView = view.findViewById(R.id.checkedText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerLanguageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_text, parent, false))

    override fun onBindViewHolder(holder: RecyclerLanguageViewHolder, position: Int) {
        // The position refers to the filtered list.
        itemsFiltered?.get(position)?.let { item ->
            val cv = holder.cv
            cv.text = item.text

            // Resets the check mark on each bind because holders are recycled.
            if(item.isChecked){
                cv.setCheckMarkDrawable(R.drawable.ic_check_primary_24dp)
            }else{
                cv.setCheckMarkDrawable(R.color.white)
            }
            cv.isChecked = item.isChecked

            // The listener is rebound each time, so it always acts on the item now shown in this
            // holder.
            cv.setOnClickListener {
                if(cv.isChecked){
                    cv.setCheckMarkDrawable(R.color.white)
                    cv.isChecked = false
                    item.isChecked = false
                }else{
                    // The count runs over all items, including hidden ones. With 5 already
                    // checked, a sixth click shows the limit toast and changes nothing.
                    val checked = items.count{ it.isChecked }
                    if(checked == 5) {
                        Toasty.info(TMApplication.instance, TMApplication.instance.getString(R.string.languages_limit), Toast.LENGTH_SHORT, true).apply{
                            // The toast sits at the top, 250 pixels down.
                            setGravity(Gravity.TOP, 0,250)
                        }.show()
                        return@setOnClickListener
                    }
                    cv.setCheckMarkDrawable(R.drawable.ic_check_primary_24dp)
                    cv.isChecked = true
                    item.isChecked = true
                    if(isFromSearch){
                        // A fresh single-item list is sent, not the full set of checked languages.
                        listener?.onLanguageSelected(java.util.ArrayList<ListViewTextItem>().apply { add(item) })
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when no filtered list is set.
     */
    override fun getItemCount() = itemsFiltered?.size ?: 0

    /**
     * Creates the filter once and returns that same instance afterwards.
     */
    override fun getFilter(): Filter {
        languageFilter = if (languageFilter == null) {
            LanguageFilter()
        } else {
            languageFilter
        }

        return languageFilter!!
    }


}
