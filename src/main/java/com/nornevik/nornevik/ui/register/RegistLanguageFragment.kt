/*
 * Runs the language step of registration: it lists every language name from the application,
 * checks the boxes from the user's stored languages, and filters the list as the search text
 * changes. On Next it saves the checked language codes to the user and moves to the photo step.
 * Setup is split over the lifecycle. onViewCreated sets up the toolbar and search view, onStart
 * wires the buttons and back handling, and onResume rebuilds the adapter. Because of that split,
 * the search listener reaches whichever adapter is current through the nullable field.
 */
package com.nornevik.nornevik.ui.register

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.ui.common.ListViewTextItem
import com.nornevik.nornevik.ui.common.RecyclerLanguageAdapter

class RegistLanguageFragment : BaseFragment(R.layout.fragment_regist_language), SearchView.OnQueryTextListener {

    /**
     * Null until the first onResume; before that, Next sees zero checked items and search text
     * does nothing.
     */
    private var adapter: RecyclerLanguageAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TMApplication.instance.getUser {}

        val activity: RegisterBaseActivity? = requireActivity() as? RegisterBaseActivity
        activity?.let {
            // Uses the layout's toolbar as the action bar with an up arrow and a blank title; this
            // is skipped when the host is not a RegisterBaseActivity.
            it.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.title = ""
        }

        //サーチビュー初期化
        requireView().findViewById<SearchView>(R.id.searchView)?.isActivated = true
        // Opens the search field expanded and non-iconified, then clears focus so it starts
        // unfocused; the listener sends typing to onQueryTextChange.
        requireView().findViewById<SearchView>(R.id.searchView)?.onActionViewExpanded()
        requireView().findViewById<SearchView>(R.id.searchView)?.isIconified = false
        requireView().findViewById<SearchView>(R.id.searchView)?.clearFocus()
        requireView().findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(this)
    }

    override fun onStart() {
        super.onStart()

        val activity: RegisterBaseActivity? = requireActivity() as? RegisterBaseActivity
        activity?.startProgress(requireView().findViewById<View>(R.id.progressBar)?.findViewById<ProgressBar>(R.id.progressBar), 4, 5)


        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener {
            onClickNext()
        }

        // The toolbar up arrow and back both return to the country step.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(RegistLanguageFragmentDirections.actionRegistLanguageFragmentToRegistCountryFragment())
        }

        onBackClick {
            navigate(RegistLanguageFragmentDirections.actionRegistLanguageFragmentToRegistCountryFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt from the stored user languages on every resume, so checks not saved
        // through Next are reset.
        initListView()
    }

    private fun initListView() {
        val locNames = application.getLocNames()
        val selectedLocs: ArrayList<String> = getUser()?.languages ?: ArrayList()
        val locCodes = application.getLocCodes()
        val locs = mutableListOf<ListViewTextItem>()
        locNames.forEachIndexed { index, text ->
            val isChecked = selectedLocs.contains(locCodes[index]) || selectedLocs.contains(locNames[index])
            locs.add(ListViewTextItem(text, isChecked))
        }
        adapter = RecyclerLanguageAdapter(locs, false)
        requireView().findViewById<RecyclerView>(R.id.selectedList)?.adapter = adapter
    }

    private fun onClickNext() {
        // With no adapter or nothing checked, the count is 0, the error text shows and nothing is
        // saved.
        val checkedCount: Int = adapter?.items?.count { it.isChecked } ?: 0
        if (checkedCount == 0) {
            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
            return
        }

        val locCodes = application.getLocCodes()
        val checkList = mutableListOf<String>()
        // Each item's index is used to look up locCodes, matching how initListView built the items
        // in locNames order; codes are saved even for rows that were matched by name.
        adapter?.items?.forEachIndexed({ index, item ->
            if (item.isChecked) {
                checkList.add(locCodes[index])
            }
        })

        getUser()?.languages = ArrayList(checkList)

        navigate(RegistLanguageFragmentDirections.actionRegistLanguageFragmentToRegistPhotoFragment())
    }

    /**
     * Returning false leaves submit to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each text change reruns the adapter's filter with the current text; returning true marks
        // the change as handled.
        adapter?.filter?.filter(newText)
        return true
    }
}
