/*
 * Builds the user search filter screen: home country, country to visit, gender, language,
 * interests and an age range, and returns the chosen filters to the user list. The current
 * selections live in companion-object fields, so they outlast the fragment's view while the user
 * visits the language and interest choice screens and returns. onViewCreated loads saved filters
 * from SharedPreferencesUtil only when no selection exists yet. onResume then applies the
 * navigation args those choice screens pass back. Search writes the filters to preferences, sets
 * them as the activity result and navigates to the user list. Cancel, back and reset restore the
 * defaults from a new Filters.
 */
package com.nornevik.nornevik.ui.users

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.Utils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsersFiltersFragment :
    BaseFragment(R.layout.fragment_users_filters), OnCountryPickerListener {

    /**
     * Holds the interest array and language code passed back from the choice screens; onResume
     * reads them once, guarded by argsApplied.
     */
    private val args: UsersFiltersFragmentArgs by navArgs()
    private var mCountryPicker: CountryPicker? = null
    private var mWantVisitCountryPicker: CountryPicker? = null
    /**
     * Tells onSelectCountry(Country) which row receives the picked country; it must be set before
     * the picker reports a choice.
     */
    private var mCountryPickerFor: Int = CountryPickerForHome
    /**
     * Becomes true after the first onResume, so later resumes of the same instance do not apply
     * the same navigation args again.
     */
    private var argsApplied = false
    /**
     * Gender codes and display names are read from the application resources when the fragment is
     * built, and are matched by index: genderNames[i] is the label for genderCodes[i].
     */
    private val genderCodes = TMApplication.instance.resources.getStringArray(R.array.gender_codes)
    private val genderNames = TMApplication.instance.resources.getStringArray(R.array.gender_names)

    /**
     * Both arrays are filled in onViewCreated with a "no select" entry at index 0, whose code is
     * "", followed by the application's locale list. Index i in one array therefore matches index
     * i in the other.
     */
    private var languageNames: Array<String>? = null
    private var languageCodes: Array<String>? = null

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

         mCountryPicker = CountryPicker.Builder()
            .with(requireContext())
            .listener(this)
            .sortBy(CountryPicker.SORT_BY_NAME)
            .build()

        mWantVisitCountryPicker = CountryPicker.Builder()
            .with(requireContext())
            .listener(this)
            .sortBy(CountryPicker.SORT_BY_NAME)
            .build()

        // let is used without ?., so the block runs even when no filters were saved; savedFilters
        // is only null-checked before initViewsDisplay.
        SharedPreferencesUtil.getInstance(requireContext())?.getFilters().let { savedFilters ->
            val languageText = mutableListOf<String>()
            languageText.add(resources.getString(R.string.filter_no_select))
            languageText.addAll(getTMApplication().locNames)
            // Example: with locNames [English, French], languageNames becomes [no-select, English,
            // French] and languageCodes becomes ["", en-code, fr-code].
            languageNames = languageText.toTypedArray()

            val codesText = mutableListOf<String>()
            codesText.add("")
            codesText.addAll(getTMApplication().locCodes)
            languageCodes = codesText.toTypedArray()

            val ageRangeSeekBar: RangeSeekBar = requireView().findViewById(R.id.ageRange)
            // Each slider move rewrites the label and stores it in ageRangeText, so
            // initViewsDisplay can keep a range the user chose over the saved one.
            ageRangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar,
                                            leftValue: Float,
                                            rightValue: Float,
                                            isFromUser: Boolean) {
                    ageRangeText = "${leftValue.toInt()} ー ${rightValue.toInt()}"
                    requireView().findViewById<TextView>(R.id.textViewAgeRange).text = ageRangeText
                }
                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            })

            // Saved filters are only loaded into the fields when nothing is selected yet
            var reset =
                    selectedLanguage.isNullOrEmpty()
                    && selectedInterest.isEmpty()
                    && selectedCountry.isNullOrEmpty()
                    && selectedWantVisitCountry.isNullOrEmpty()
                    && selectedGender.isNullOrEmpty()
            // When reset is false, initFilterFields leaves the companion state alone, so the views
            // show the selections already in memory rather than the saved ones.
            savedFilters?.let { initViewsDisplay(it, reset) }

            setOnClickListeners()
        }
    }

    /**
     * Copies filters into the companion fields (only when reset is true) and then makes every row
     * reflect the fields; each empty selection falls back to its clear handler.
     */
    private fun initViewsDisplay(filters: Filters, reset: Boolean) {
        initFilterFields(filters, reset)
        if (selectedLanguage.isNullOrEmpty()) {
            onClearLanguage()
        } else {
            // getIndex returns 0 for an unknown code, so a language missing from the list shows
            // the "no select" name instead of failing.
            requireView().findViewById<TextView>(R.id.textLanguage).text = languageCodes?.let {
                languageNames?.get(getIndex(it, selectedLanguage))
            } ?: ""
        }

        // A null or unknown gender code also maps to index 0, so the first gender name is shown.
        requireView().findViewById<TextView>(R.id.genderTextView).text =
                genderNames[getIndex(genderCodes, selectedGender)]

        if (selectedCountry.isNullOrEmpty()) {
            onClearCountry()
        } else {
            // The picker target is set to home before onSelectCountry is called directly, so the
            // saved country fills the home row and not the visit row.
            mCountryPickerFor =
                    CountryPickerForHome
            mCountryPicker?.let {
                selectedCountry?.let { code ->
                    onSelectCountry(it.getCountryByISO(code))
                }
            }
        }

        if (selectedInterest.isEmpty()) {
            onClearInterest()
        }

        if (selectedWantVisitCountry.isNullOrEmpty()) {
            onClearWantVisitCountry()
        } else {
            // The same handler fills the visit row once the target is switched; a code the picker
            // cannot resolve is skipped and the row keeps its previous text.
            mCountryPickerFor =
                CountryPickerForWantVisit
            selectedWantVisitCountry?.let { code ->
                mCountryPicker?.let {
                    it.getCountryByISO(code)?.let { country ->
                        onSelectCountry(country)
                    }
                }
            }
        }

        if (filters.isAgeEnabled) {
            // A range already set from the slider wins; only a missing one is rebuilt from the
            // saved bounds, e.g. ageStart 20 and ageEnd 35 give "20 ー 35".
            if (ageRangeText.isNullOrEmpty()) {
                ageRangeText = "${filters.ageStart} ー ${filters.ageEnd}"
            }
            requireView().findViewById<TextView>(R.id.textViewAgeRange).text = ageRangeText

            requireView().findViewById<RangeSeekBar>(R.id.ageRange).setProgress(
                filters.ageStart.toFloat(),
                filters.ageEnd.toFloat()
            )
        } else {
            // When the age filter is off, the label and slider fall back to the full range bounds.
            requireView().findViewById<TextView>(R.id.textViewAgeRange).text = "18 ー 100"
            requireView().findViewById<RangeSeekBar>(R.id.ageRange).setProgress(
                Filters.AGE_MIN.toFloat(),
                Filters.AGE_MAX.toFloat()
            )
        }

        setViewVisibility()
    }

    /**
     * Each clear icon and flag image is hidden when its row still shows the "no select" text and
     * shown otherwise. It runs after any change to these rows, and the display text is the only
     * thing it checks.
     */
    private fun setViewVisibility() {
        requireView().findViewById<ImageView>(R.id.clearLanguage).visibility =
            if (requireView().findViewById<TextView>(R.id.textLanguage).text == getString(R.string.filter_no_select))
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<ImageView>(R.id.clearCountry).visibility =
            if (requireView().findViewById<TextView>(R.id.textCountry).text == getString(R.string.filter_no_select))
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<ImageView>(R.id.clearWantVisitCountry).visibility =
            if (requireView().findViewById<TextView>(R.id.textWantVisitCountry).text == getString(R.string.filter_no_select))
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<ImageView>(R.id.clearInterest).visibility =
            if (requireView().findViewById<TextView>(R.id.textViewInterest).text == getString(R.string.filter_no_select))
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<ImageView>(R.id.imageCountry).visibility =
            if (requireView().findViewById<TextView>(R.id.textCountry).text == getString(R.string.filter_no_select))
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<ImageView>(R.id.imageWantVisitCountry).visibility =
            if (requireView().findViewById<TextView>(R.id.textWantVisitCountry).text == getString(R.string.filter_no_select))
                View.GONE
            else
                View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Interest and language come back from the choice screens as navigation args. A non-empty
        // arg replaces the stored selection, and an empty one keeps it. The args are applied once.
        val interestArg = if (argsApplied) arrayOf<String>() else args.stringArray
        val languageArg = if (argsApplied) "" else args.selectedLanguage
        argsApplied = true
        if (interestArg.isEmpty() && selectedInterest.isEmpty()) {
            onClearInterest()
        } else {
            if (interestArg.isNotEmpty()) {
                selectedInterest = interestArg.toMutableList()
            }
            requireView().findViewById<TextView>(R.id.textViewInterest).text = Utils.getInterests(
                if (selectedInterest.isEmpty()) interestArg.toMutableList() else selectedInterest
            )
        }

        // With no language arg and no stored language, the row is cleared and the method returns
        // early, so the lookup below never runs for an empty code.
        if (languageArg.isEmpty() && selectedLanguage.isNullOrEmpty()) {
            onClearLanguage()
            setViewVisibility()
            return
        }
        else if (languageArg.isNotEmpty()) {
            selectedLanguage = languageArg
        }
        // The name is looked up in the application's unpadded locale lists, not in languageNames,
        // so no offset for the "no select" entry applies here.
        requireView().findViewById<TextView>(R.id.textLanguage).text =
            getTMApplication().locNames[getTMApplication().locCodes.indexOf(selectedLanguage)]

        setViewVisibility()
    }

    private fun setOnClickListeners() {
        // Several rows register both a label and its enclosing layout, so a tap on either opens
        // the same picker.
        requireView().findViewById<QMUIRoundButton>(R.id.buttonCancel)?.setOnClickListener	{
            onCancelClicked()
        }

        requireView().findViewById<Button>(R.id.btnReset)?.setOnClickListener	{
            onResetFilters()
        }
        requireView().findViewById<TextView>(R.id.tvHomeCountry)?.setOnClickListener {
            onSelectCountry()
        }
        requireView().findViewById<LinearLayout>(R.id.llHomeCountry)?.setOnClickListener {
            onSelectCountry()
        }
        requireView().findViewById<ImageView>(R.id.clearCountry)?.setOnClickListener {
            onClearCountry()
        }
        requireView().findViewById<TextView>(R.id.tvVisitCountry)?.setOnClickListener {
            onSelectWantVisitCountry()
        }
        requireView().findViewById<LinearLayout>(R.id.llVisitCountry)?.setOnClickListener {
            onSelectWantVisitCountry()
        }
        requireView().findViewById<ImageView>(R.id.clearWantVisitCountry)?.setOnClickListener {
            onClearWantVisitCountry()
        }
        requireView().findViewById<LinearLayout>(R.id.genderLayout)?.setOnClickListener {
            onGenderClicked()
        }
        requireView().findViewById<LinearLayout>(R.id.languageLayout)?.setOnClickListener {
            onLanguageSingleClicked()
        }
        requireView().findViewById<ImageView>(R.id.clearLanguage)?.setOnClickListener {
            onClearLanguage()
        }
        requireView().findViewById<LinearLayout>(R.id.linearInterests)?.setOnClickListener {
            onSelectInterestsClicked()
        }
        requireView().findViewById<ImageView>(R.id.clearInterest)?.setOnClickListener {
            onClearInterest()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.buttonSearch)?.setOnClickListener {
            onSearchClicked()
        }

        // Back, like Cancel, puts the companion state back to a default Filters before leaving, so
        // the next visit starts empty and loads the saved filters again.
        onBackClick {
            initFilterFields(Filters(), true)
            findNavController().popBackStack()
        }
    }

    /**
     * Saves the filters, passes them to the host activity under the "filters" extra with
     * RESULT_OK, and then navigates to the user list.
     */
    private fun onSearchClicked() {
        val intent = Intent()
        val filters = getFilters()
        SharedPreferencesUtil.getInstance(requireContext())?.putFilters(filters)

        intent.putExtra("filters", filters)
        lifecycleActivity?.setResult(Activity.RESULT_OK, intent)

        findNavController().navigate(
            UsersFiltersFragmentDirections.actionUsersFiltersFragmentToNavigationUsers()
        )
    }

    private fun onCancelClicked() {
        initFilterFields(Filters(), true)
        findNavController().popBackStack()
    }

    /**
     * Puts defaults into the fields and views but does not write preferences; the saved filters
     * change only on Search.
     */
    private fun onResetFilters() {
        initViewsDisplay(Filters(), true)
    }

    /**
     * Shows the picker first and then sets the target. This works because the choice comes back
     * later through the listener callback.
     */
    private fun onSelectCountry() {
        mCountryPicker?.showDialog(requireActivity() as AppCompatActivity)
        mCountryPickerFor =
            CountryPickerForHome
    }

    /**
     * Clearing sets the code to null, and an empty code in getFilters means no country filter; the
     * flag is blanked with a transparent color.
     */
    private fun onClearCountry() {
        requireView().findViewById<TextView>(R.id.textCountry).setText(R.string.filter_no_select)
        requireView().findViewById<ImageView>(R.id.clearCountry).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imageCountry)
            .setImageResource(R.color.transparent)

        selectedCountry = null
    }

    private fun onClearLanguage() {
        // Language is cleared to "" rather than null; both count as empty in the isNullOrEmpty
        // checks used here.
        selectedLanguage = ""
        requireView().findViewById<TextView>(R.id.textLanguage).setText(R.string.filter_no_select)
        requireView().findViewById<ImageView>(R.id.clearLanguage).visibility = View.GONE
    }

    private fun onClearInterest() {
        selectedInterest.clear()
        requireView().findViewById<TextView>(R.id.textViewInterest).setText(R.string.filter_no_select)
        requireView().findViewById<ImageView>(R.id.clearInterest).visibility = View.GONE
    }

    private fun onClearWantVisitCountry() {
        requireView().findViewById<TextView>(R.id.textWantVisitCountry).setText(R.string.filter_no_select)
        requireView().findViewById<ImageView>(R.id.clearWantVisitCountry).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imageWantVisitCountry)
            .setImageResource(R.color.transparent)

        selectedWantVisitCountry = null
    }

    private fun onSelectWantVisitCountry() {
        // Uses the same picker instance as the home country; only mCountryPickerFor tells the
        // callback which row to fill.
        mCountryPicker?.showDialog(requireActivity() as AppCompatActivity)
        mCountryPickerFor =
            CountryPickerForWantVisit
    }

    private fun onGenderClicked() {
        val checkableDialogBuilder = QMUIDialog.CheckableDialogBuilder(requireContext())
        // The dialog opens with the current gender checked, or index 0 when none matches; picking
        // an item stores its code and shows its name right away.
        checkableDialogBuilder.setCheckedIndex(getIndex(genderCodes, selectedGender))
            .addItems(
                genderNames,
                DialogInterface.OnClickListener { dialog, which ->
                    checkableDialogBuilder.setCheckedIndex(which)
                    selectedGender = genderCodes[which]
                    requireView().findViewById<TextView>(R.id.genderTextView).text = genderNames[which]
                    dialog.dismiss()
                })
            .show()
    }

    private fun onLanguageSingleClicked() {
        // Sends the current language, or "" when none is set, to the choice screen, which returns
        // its pick in the selectedLanguage arg read in onResume.
        findNavController().navigate(
            UsersFiltersFragmentDirections.actionUsersFiltersFragmentToFragmentLanguageChoice(
                true, selectedLanguage ?: ""
            )
        )
    }

    private fun onSelectInterestsClicked() {
        // The current destination id is passed to the interests screen, and nothing happens when
        // the controller has no current destination.
        findNavController().currentDestination?.let {
            findNavController().navigate(
                UsersFiltersFragmentDirections.actionUsersFiltersFragmentToFragmentInterestsChoice(
                    true, selectedInterest.toTypedArray(), it.id
                )
            )
        }
    }

    /**
     * Builds a Filters from the companion selections and the slider. Progress floats are truncated
     * to Int, so a left thumb at 25.7 gives ageStart 25.
     */
    private fun getFilters(): Filters {
        val filters = Filters()
        filters.wantVisitCountry = selectedWantVisitCountry
        filters.country = selectedCountry
        filters.language = selectedLanguage
        filters.sex = selectedGender
        filters.interest = selectedInterest
        filters.ageStart = requireView().findViewById<RangeSeekBar>(R.id.ageRange).leftSeekBar.progress.toInt()
        filters.ageEnd = requireView().findViewById<RangeSeekBar>(R.id.ageRange).rightSeekBar.progress.toInt()

        return filters
    }

    /**
     * Fills the home or visit row with the country's name, flag and code, depending on the target
     * set before the picker opened.
     */
    override fun onSelectCountry(country: Country) {
        if (mCountryPickerFor == CountryPickerForHome) {
            requireView().findViewById<TextView>(R.id.textCountry).text = country.name
            requireView().findViewById<ImageView>(R.id.imageCountry).setImageResource(country.flag)
            selectedCountry = country.code
        } else {
            requireView().findViewById<TextView>(R.id.textWantVisitCountry).text = country.name
            requireView().findViewById<ImageView>(R.id.imageWantVisitCountry).setImageResource(country.flag)
            selectedWantVisitCountry = country.code
        }

        setViewVisibility()
    }

    /**
     * Linear search that returns the first index whose element equals item, or 0 when none does; a
     * null item never matches these string arrays, so it also gives 0.
     */
    private fun getIndex(items: Array<String>, item: String?): Int {
        for (index in items.indices) {
            if (item == items[index])
                return index
        }
        return 0
    }

    private fun getTMApplication(): TMApplication {
        return TMApplication.instance
    }

    companion object {
        val TAG = "UsersFiltersFragment"

        private const val CountryPickerForHome = 0
        private const val CountryPickerForWantVisit = 1

        /**
         * Kept in the companion object rather than the instance, so the selections survive the
         * fragment being rebuilt while the choice screens are open.
         */
        private var selectedInterest: MutableList<String> = mutableListOf()
        private var selectedWantVisitCountry: String? = null
        private var selectedCountry: String? = null
        private var selectedLanguage: String? = null
        private var selectedGender: String? = null
        private var ageRangeText: String? = null

        /**
         * Copies filters into the shared selections only when reset is true. A null sex becomes
         * "", and the age label returns to the default "18 ー 100".
         */
        fun initFilterFields(filters: Filters, reset: Boolean) {
            if (reset) {
                selectedLanguage = filters.language
                selectedInterest = filters.interest
                selectedCountry = filters.country
                selectedWantVisitCountry = filters.wantVisitCountry
                selectedGender = filters.sex ?: ""
                ageRangeText = "18 ー 100"
            }
        }
    }
}
