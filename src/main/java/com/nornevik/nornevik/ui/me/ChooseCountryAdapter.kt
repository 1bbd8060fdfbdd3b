/*
 * Shows country codes in a RecyclerView, each row with a flag and a localized name from LocalUtil,
 * plus a remove button. The adapter never changes the list itself. It passes the clicked position
 * to the registered RemoveCountryListener, and the list changes only when the owner hands a new
 * one to swapAdapter, which redraws every row. The row layout comes from resId and must contain
 * the three view ids the holder looks up.
 */
package com.nornevik.nornevik.ui.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornevik.nornevik.R
import com.nornevik.nornevik.utils.LocalUtil

class ChooseCountryAdapter(private val resId: Int, private var countriesList: List<String>) : RecyclerView.Adapter<ChooseCountryAdapter.ChooseCountryViewFolder>() {

    /**
     * Null until setRemoveCountryListener is called, so remove clicks before that do nothing.
     */
    private var listener: RemoveCountryListener? = null

    fun setRemoveCountryListener(listener: RemoveCountryListener) {
        this.listener = listener
    }

    class ChooseCountryViewFolder(view: View) : RecyclerView.ViewHolder(view) {
        val civEditCountry: ImageView = view.findViewById(R.id.civEditCountry)
        val tvEditCountry: TextView = view.findViewById(R.id.tvEditCountry)
        val ibEditRemoveCountry: ImageButton = view.findViewById(R.id.ibEditRemoveCountry)
    }

    interface RemoveCountryListener {
        fun onClickRemoveCountry(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseCountryViewFolder {
        return ChooseCountryViewFolder(LayoutInflater.from(parent.context).inflate(resId, parent, false))
    }

    override fun onBindViewHolder(holder: ChooseCountryViewFolder, position: Int) {
        holder.civEditCountry.setImageResource(LocalUtil.getLocaleFlagImage(countriesList[position]))
        holder.tvEditCountry.text = LocalUtil.getLocaleNameFromCountry(countriesList[position])
        holder.ibEditRemoveCountry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is the one captured at bind time. Because swapAdapter rebinds every
                // row, it indexes the list that was last bound.
                listener?.onClickRemoveCountry(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return countriesList.size
    }

    fun swapAdapter(list: List<String>) {
        this.countriesList = list
        notifyDataSetChanged()
    }

}
