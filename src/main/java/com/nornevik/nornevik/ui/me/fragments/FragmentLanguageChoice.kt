/*
 * Lets the user pick languages from the app's list of locale names, either to edit the logged-in
 * user's languages or to choose one language for a user search. Setup waits until the application
 * hands back the current user, then wires the search view and builds the checked list and the
 * toolbar actions. The app's locale codes and names are parallel lists: names are shown and
 * matched, while codes are stored. The isFromSearch argument decides the flow. In search mode, a
 * selection reported through onLanguageSelected sends its first code to the users filters screen.
 * Otherwise, the toolbar save writes all checked codes onto the user and returns to profile
 * editing.
 */
package com.nornevik.nornevik.ui.me.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.common.ListViewTextItem
import com.nornevik.nornevik.ui.common.RecyclerLanguageAdapter
import com.nornevik.nornevik.utils.Utils

class FragmentLanguageChoice : BaseFragment(R.layout.choice_language_fragment),
    RecyclerLanguageAdapter.LanguageSelectListener, SearchView.OnQueryTextListener {
    private val args: FragmentLanguageChoiceArgs by navArgs()
    private var adapter: RecyclerLanguageAdapter? = null
    private var loginUser: User? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initLanguageChoice runs inside the callback, so loginUser is set before the list is
        // built from its languages.
        TMApplication.getInstance().getUser {
            loginUser = it
            initLanguageChoice()
        }
    }

    private fun initLanguageChoice() {
        view?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.edit_profile_toolbar_menu)
        // The search view is expanded and un-iconified and then loses focus, so it appears open
        // without holding input focus.
        view?.findViewById<SearchView>(R.id.searchView)?.isActivated = true
        view?.findViewById<SearchView>(R.id.searchView)?.onActionViewExpanded()
        view?.findViewById<SearchView>(R.id.searchView)?.isIconified = false
        view?.findViewById<SearchView>(R.id.searchView)?.clearFocus()
        view?.findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(this)
        initListView()
    }

    private fun initListView() {
        var userLanguages: ArrayList<String>?
        val locCodes = TMApplication.getInstance().getLocCodes()
        val locNames = TMApplication.getInstance().getLocNames()
        // In search mode the preselection is the single language passed in. Otherwise it is the
        // user's saved languages, or nothing if the user or that list is null.
        if (args.isFromSearch) {
            userLanguages = arrayListOf(args.selectedLanguage)
        } else {
            userLanguages = loginUser?.getLanguages()
        }
        val list = ArrayList<ListViewTextItem>()
        // An item is checked when the preselection holds either its code or its name. For example,
        // with codes [en, de], names [English, German] and saved [de], only German is checked.
        locNames.forEachIndexed { index, element ->
            list.add(
                ListViewTextItem(
                    element,
                    (userLanguages?.contains(locCodes[index]) == true || userLanguages?.contains(locNames[index]) == true)
                )
            )
        }
        adapter = RecyclerLanguageAdapter(list, args.isFromSearch)
        adapter?.setLanguageSelectListener(this)
        view?.findViewById<RecyclerView>(R.id.selectedList)?.adapter = adapter
        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                // This passes an empty list. Outside search mode, saveChange ignores it and reads
                // the adapter's items instead.
                saveLanguageChoice(ArrayList<ListViewTextItem>())
            }
            true
        }
        // Back navigation discards any selection. In search mode it returns an empty language and
        // an empty array to the filters screen.
        view?.findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener {
            if (args.isFromSearch) {
                navigate(
                    FragmentLanguageChoiceDirections
                        .actionFragmentLanguageChoiceToUsersFiltersFragment("", arrayOf())
                )
            }
            else{
                navigate(
                    FragmentLanguageChoiceDirections
                        .actionFragmentLanguageChoiceToProfileEditFragment()
                )
            }

        }
        view?.findViewById<Toolbar?>(R.id.toolbar)?.menu?.findItem(R.id.action_save)?.title =
            Utils.setColoredText(
                view?.findViewById<Toolbar?>(R.id.toolbar)?.menu?.findItem(R.id.action_save)?.title.toString(),
                R.color.save_item_color
            )

    }

    private fun saveLanguageChoice(language: List<ListViewTextItem>) {
        var selectedLanguageCodes = saveChange(language)
        // Nothing is written or navigated when no code was collected. In search mode only the
        // first code is forwarded; otherwise every collected code replaces the user's languages
        // before leaving.
        if (selectedLanguageCodes.isNotEmpty()) {
            if (args.isFromSearch) {
                navigate(
                    FragmentLanguageChoiceDirections
                        .actionFragmentLanguageChoiceToUsersFiltersFragment(selectedLanguageCodes[0], arrayOf())
                )
            }
            else{
                loginUser?.setLanguages(selectedLanguageCodes)
                navigate(
                    FragmentLanguageChoiceDirections
                        .actionFragmentLanguageChoiceToProfileEditFragment()
                )
            }
        } else {
            showErrorSnack(getString(R.string.error_select_language))
        }
    }

    private fun saveChange(language: List<ListViewTextItem>): ArrayList<String> {
        val locCodes = TMApplication.getInstance().getLocCodes()
        val locNames = TMApplication.getInstance().getLocNames()
        val saveLanguages = ArrayList<String>()
        var list = language
        if (!args.isFromSearch) {
            // Outside search mode, the whole adapter list is scanned instead of the list that was
            // passed in.
            list = adapter?.items as List<ListViewTextItem>
        }
        for (item in list) {
            if (item.isChecked) {
                // If either locale list is null or empty, nothing is collected, so the caller
                // shows the error snack.
                if (!locCodes.isNullOrEmpty() && !locNames.isNullOrEmpty()) {
                    // Maps a checked name back to its code by position. For example, German at
                    // index 1 of the names gives de at index 1 of the codes, which relies on both
                    // lists sharing the same order.
                    saveLanguages.add(locCodes[locNames.indexOf(item.text)])
                }
            }
        }
        return saveLanguages
    }

    override fun onStop() {
        // Dismisses any error snack before the screen stops so it does not stay on screen
        // afterwards.
        dismissErrorSnack()
        super.onStop()
    }

    override fun onLanguageSelected(language: List<ListViewTextItem>) {
        language?.let { saveLanguageChoice(it) }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the search view's default behavior.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each text change re-filters the adapter's list by the typed text, and a null text is
        // passed to the filter unchanged.
        adapter?.filter?.filter(newText)
        return true
    }

}
