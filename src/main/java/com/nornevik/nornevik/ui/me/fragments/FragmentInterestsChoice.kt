/*
 * Lists every interest from the interest_values and interest_labels resource arrays as a
 * checkable, searchable list, and returns the chosen values to the screen that opened it. Setup
 * waits for TMApplication to return the logged-in user, whose interests pre-check the list on the
 * profile-edit path. The navigation arguments set the starting selection, the screens that Back
 * and Save lead to, and how many picks Save accepts. Save reads the checked flags back from the
 * adapter by position.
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
import com.nornevik.nornevik.ui.common.ListViewInterestItem
import com.nornevik.nornevik.ui.common.RecyclerInterestAdapter
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentInterestsChoice : BaseFragment(R.layout.fragment_interests_choice),
    SearchView.OnQueryTextListener {

    private val args: FragmentInterestsChoiceArgs by navArgs()
    private var loginUser: User? = null
    private var adapter: RecyclerInterestAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TMApplication.instance.getUser {
            loginUser = it
            initFragmentInterest()
        }
    }

    private fun initFragmentInterest() {
        view?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.edit_profile_toolbar_menu)
        // Opens the search field expanded but without focus, so the keyboard does not appear, then
        // sends query changes to this fragment's filter callbacks.
        view?.findViewById<SearchView>(R.id.searchView)?.isActivated = true
        view?.findViewById<SearchView>(R.id.searchView)?.onActionViewExpanded()
        view?.findViewById<SearchView>(R.id.searchView)?.isIconified = false
        view?.findViewById<SearchView>(R.id.searchView)?.clearFocus()
        view?.findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(this)
        initView()
    }

    private fun initView() {
        val interestValues = TMApplication.instance.resources.getStringArray(R.array.interest_values)
        val interestsLabels = TMApplication.instance.resources.getStringArray(R.array.interest_labels)
        val interestItemList: MutableList<ListViewInterestItem> = mutableListOf()
        val selectedItem: List<String> = getCurrentSelectedList(args.cameFrom)
        // Labels and values are paired by index, so the two resource arrays must share one order,
        // and values must be at least as long as labels.
        for (i in interestsLabels.indices) {
            // Looks up a drawable named tag_interest_ plus the value, and getIdentifier returns 0
            // when no such drawable exists.
            val idResource: Int = resources.getIdentifier("tag_interest_" + interestValues[i], "drawable", requireActivity().packageName)
            // An item starts checked when the prior selection holds its label or its value in
            // lowercase. Selection entries are not lowercased, so a mixed-case entry never
            // matches.
            val isChecked: Boolean = selectedItem.contains(interestsLabels[i].lowercase())
                    || selectedItem.contains(interestValues[i].lowercase())
            interestItemList.add(ListViewInterestItem(idResource, interestsLabels[i], isChecked))
        }
        adapter = RecyclerInterestAdapter(interestItemList, args.isFromSearch)
        view?.findViewById<RecyclerView>(R.id.selectedList)?.adapter = adapter

        // Back returns the starting selection unchanged and discards any ticks made here. The
        // profile-edit route passes no arguments.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            if (args.isFromSearch)
                navigate(FragmentInterestsChoiceDirections
                        .actionFragmentInterestsChoiceToUsersFiltersFragment("", selectedItem.toTypedArray()))
            else if (args.cameFrom == R.id.createClubFragment) {
                navigate(FragmentInterestsChoiceDirections
                        .actionFragmentInterestsChoiceToCreateClubFragment(selectedItem.toTypedArray(), null))
            } else
                navigate(FragmentInterestsChoiceDirections
                        .actionFragmentInterestsChoiceToProfileEditFragment())
        }
        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                val selectedInterests = getSelectedInterests(interestValues)
                // An empty selection is always rejected. Search and club creation accept any other
                // count, but profile editing accepts only 3 or 4, so 5 picks show the error snack.
                if (selectedInterests.isNotEmpty()) {
                    if (args.isFromSearch)
                        navigate(FragmentInterestsChoiceDirections
                                .actionFragmentInterestsChoiceToUsersFiltersFragment(
                                    "",
                                    getSelectedInterests(interestValues).toTypedArray()
                                ))
                    else if (args.cameFrom == R.id.createClubFragment) {
                        navigate(FragmentInterestsChoiceDirections
                                .actionFragmentInterestsChoiceToCreateClubFragment(
                                    getSelectedInterests(interestValues).toTypedArray(),
                                    null
                                ))
                    } else if (selectedInterests.size == 3 || selectedInterests.size == 4) {
                        // Only the profile path writes the choice onto loginUser before it leaves.
                        loginUser?.interest = selectedInterests
                        navigate(FragmentInterestsChoiceDirections
                                .actionFragmentInterestsChoiceToProfileEditFragment())
                    } else
                        showErrorSnack(getString(R.string.error_select_interest))
                } else
                    showErrorSnack(getString(R.string.error_select_interest))
            }
            // Every menu click is reported as handled, including clicks on items other than save.
            return@setOnMenuItemClickListener true
        }
        view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.action_save)?.let {
            it.title = Utils.setColoredText(it.title.toString(), R.color.save_item_color)
        }
    }

    private fun getSelectedInterests(interestValues: Array<String>): List<String> {
        val selectedInterests: MutableList<String> = mutableListOf()
        // Adapter positions index into interestValues, so this result holds only while items keep
        // the order in which initView built them.
        adapter?.items?.forEachIndexed { index, listViewInterestItem ->
            if (listViewInterestItem.isChecked)
                selectedInterests.add(interestValues[index])
        }
        return selectedInterests
    }

    override fun onStop() {
        // Removes any error snack before the screen stops, so it is not left showing.
        dismissErrorSnack()
        super.onStop()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        adapter?.filter?.filter(newText)
        return true
    }

    private fun getCurrentSelectedList(currentId: Int): List<String> {
        // Club-creation and user-filter entries take their selection from args. Any other caller
        // uses the user's stored interests, or an empty list if the user or the list is null.
        return when(currentId) {
            R.id.createClubFragment -> args.selectedInterest.toList()
            R.id.usersFiltersFragment -> args.selectedInterest.toList()
            else -> loginUser?.interest ?: listOf()
        }
    }
}
