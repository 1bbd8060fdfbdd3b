/*
 * Registration screen where the user picks up to four countries they want to visit. Each slot has
 * a name text, a flag image and a clear button. Picks live in companion-object fields, so they
 * outlast this fragment instance, and onResume repaints the slots from them. onClick routes every
 * tap by view id. Clear buttons empty a slot. Tapping a slot's text records which slot it is in
 * selectForId and opens the picker, whose callback onSelectCountry fills that slot. Next checks
 * the picks, stores their codes on the user and moves on.
 */
package com.nornevik.nornevik.ui.register

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.mukesh.countrypicker.listeners.OnCountryPickerListener
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication

class RegisterWantVisitCountryFragment : BaseFragment(R.layout.fragment_register_visit_country), OnCountryPickerListener, View.OnClickListener {

    /**
     * Set in onViewCreated. onClickPicker builds a new picker from it on each tap, and
     * listener(this) sends the chosen country to onSelectCountry.
     */
    private var builder: CountryPicker.Builder? = null
    /**
     * View id of the slot text tapped last. onSelectCountry compares it with each slot's text id
     * to decide which slot receives the picked country.
     */
    private var selectForId = 0

    /**
     * Companion fields belong to the class, not the instance, so picks persist when the user
     * leaves this screen and comes back. Only resetCountries or a clear button empties them.
     */
    companion object {
        private var country1: Country? = null
        private var country2: Country? = null
        private var country3: Country? = null
        private var country4: Country? = null

        fun resetCountries() {
            country1 = null
            country2 = null
            country3 = null
            country4 = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TMApplication.instance.getUser {}
        super.onViewCreated(view, savedInstanceState)

        builder = CountryPicker.Builder().with(requireActivity()).listener(this).sortBy(1)
        // Every clear button starts hidden. onResume runs after this and shows the buttons again
        // for slots that already hold a country.
        view.findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.clearCountry2)?.visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.clearCountry3)?.visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.clearCountry4)?.visibility = View.INVISIBLE


        // The toolbar becomes the action bar only when the host is a RegisterBaseActivity. Any
        // other host gets no action bar setup here.
        when (val activity = requireActivity()) {
            is RegisterBaseActivity -> {
                activity.setSupportActionBar(view.findViewById(R.id.toolbar))
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.title = ""


            }
        }
    }

    override fun onStart() {
        super.onStart()
        when (val activity = requireActivity()) {
            is RegisterBaseActivity -> {
                activity.startProgress(view?.findViewById<View>(R.id.progressBar)?.findViewById<ProgressBar>(R.id.progressBar), 7, 8)
            }
        }
        // Listeners are attached in onStart, so they are attached again each time the fragment
        // restarts. All of them go to onClick, which tells the controls apart by view id.
        view?.findViewById<ImageView>(R.id.clearCountry1)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.clearCountry2)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.clearCountry3)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.clearCountry4)?.setOnClickListener(this)

        view?.findViewById<TextView>(R.id.textCountry1)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.textCountry2)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.textCountry3)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.textCountry4)?.setOnClickListener(this)

        view?.findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener(this)

        // The toolbar up arrow and the back press both navigate to the interest screen rather than
        // simply popping the back stack.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            this.navigate(RegisterWantVisitCountryFragmentDirections.actionRegisterWantVisitCountryFragmentToRegistInterestFragment())
        }
        onBackClick {
            this.navigate(RegisterWantVisitCountryFragmentDirections.actionRegisterWantVisitCountryFragmentToRegistInterestFragment())
        }

    }

    override fun onResume() {
        super.onResume()
        // Restores slots filled during an earlier visit. Empty slots are skipped and keep their
        // default text and hidden clear button.
        country1?.let {
            view?.findViewById<TextView>(R.id.textCountry1)?.text = it.name
            view?.findViewById<ImageView>(R.id.imageCountry1)?.setImageResource(it.flag)
            view?.findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.VISIBLE
        }
        country2?.let {
            view?.findViewById<TextView>(R.id.textCountry2)?.text = it.name
            view?.findViewById<ImageView>(R.id.imageCountry2)?.setImageResource(it.flag)
            view?.findViewById<ImageView>(R.id.clearCountry2)?.visibility = View.VISIBLE
        }
        country3?.let {
            view?.findViewById<TextView>(R.id.textCountry3)?.text = it.name
            view?.findViewById<ImageView>(R.id.imageCountry3)?.setImageResource(it.flag)
            view?.findViewById<ImageView>(R.id.clearCountry3)?.visibility = View.VISIBLE
        }
        country4?.let {
            view?.findViewById<TextView>(R.id.textCountry4)?.text = it.name
            view?.findViewById<ImageView>(R.id.imageCountry4)?.setImageResource(it.flag)
            view?.findViewById<ImageView>(R.id.clearCountry4)?.visibility = View.VISIBLE
        }
    }

    private fun onClickNext() {
        // The map works only as a set of codes, because its values are never read. wantVisit keeps
        // the codes in slot order. Empty slots are skipped, so gaps are allowed: picks in slots 2
        // and 4 give a list of two codes.
        val countries = HashMap<String, String>()
        val wantVisit = ArrayList<String>()
        country1?.let {
            countries[it.code] = ""
            wantVisit.add(it.code)
        }
        country2?.let {
            countries[it.code] = ""
            wantVisit.add(it.code)
        }
        country3?.let {
            countries[it.code] = ""
            wantVisit.add(it.code)
        }
        country4?.let {
            countries[it.code] = ""
            wantVisit.add(it.code)
        }

        // A duplicate code collapses in the map, so differing sizes mean the same country was picked twice
        if (wantVisit.size != countries.size) {
            view?.findViewById<TextView>(R.id.textViewError)?.setText(R.string.error_same_country_selected)
            view?.findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
        } else if (wantVisit.size == 0) {
            view?.findViewById<TextView>(R.id.textViewError)?.setText(R.string.error_select_wtv_country)
            view?.findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
        } else {
            // If getUser() returns null, the list is not stored, but navigation still goes ahead.
            getUser()?.wantVisitCountry = wantVisit
            this.navigate(RegisterWantVisitCountryFragmentDirections.actionRegisterWantVisitCountryFragmentToRegistIntroductionFragment())
        }
    }


    /**
     * Each slot is tested separately against selectForId. Only the slot whose text id matches gets
     * the name, flag, visible clear button and stored country.
     */
    override fun onSelectCountry(country: Country) {
        if (selectForId == view?.findViewById<TextView>(R.id.textCountry1)?.id) {
            view?.findViewById<TextView>(R.id.textCountry1)?.text = country.name
            view?.findViewById<ImageView>(R.id.imageCountry1)?.setImageResource(country.flag)
            view?.findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.VISIBLE
            country1 = country
        }
        if (selectForId == view?.findViewById<TextView>(R.id.textCountry2)?.id) {
            view?.findViewById<TextView>(R.id.textCountry2)?.text = country.name
            view?.findViewById<ImageView>(R.id.imageCountry2)?.setImageResource(country.flag)
            view?.findViewById<ImageView>(R.id.clearCountry2)?.visibility = View.VISIBLE
            country2 = country
        }
        if (selectForId == view?.findViewById<TextView>(R.id.textCountry3)?.id) {
            view?.findViewById<TextView>(R.id.textCountry3)?.text = country.name
            view?.findViewById<ImageView>(R.id.imageCountry3)?.setImageResource(country.flag)
            view?.findViewById<ImageView>(R.id.clearCountry3)?.visibility = View.VISIBLE
            country3 = country
        }
        if (selectForId == view?.findViewById<TextView>(R.id.textCountry4)?.id) {
            view?.findViewById<TextView>(R.id.textCountry4)?.text = country.name
            view?.findViewById<ImageView>(R.id.imageCountry4)?.setImageResource(country.flag)
            view?.findViewById<ImageView>(R.id.clearCountry4)?.visibility = View.VISIBLE
            country4 = country
        }
    }

    /**
     * Each block compares the tapped view's id with one control's id. A clear button sets its
     * slot's text back to the select string, blanks the flag and hides itself. It also nulls the
     * companion field, so onResume and onClickNext no longer see that country.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (v.id == view?.findViewById<ImageView>(R.id.clearCountry1)?.id) {
                view?.findViewById<TextView>(R.id.textCountry1)?.setText(R.string.select)
                // A transparent color resource is set as the image, which removes the flag while
                // keeping the view's space.
                view?.findViewById<ImageView>(R.id.imageCountry1)?.setImageResource(R.color.transparent)
                view?.findViewById<ImageView>(R.id.clearCountry1)?.visibility = View.INVISIBLE
                country1 = null
            }
        }

        v?.let {
            if (v.id == view?.findViewById<ImageView>(R.id.clearCountry2)?.id) {
                view?.findViewById<TextView>(R.id.textCountry2)?.setText(R.string.select)
                view?.findViewById<ImageView>(R.id.imageCountry2)?.setImageResource(R.color.transparent)
                view?.findViewById<ImageView>(R.id.clearCountry2)?.visibility = View.INVISIBLE
                country2 = null
            }
        }

        v?.let {
            if (v.id == view?.findViewById<ImageView>(R.id.clearCountry3)?.id) {
                view?.findViewById<TextView>(R.id.textCountry3)?.setText(R.string.select)
                view?.findViewById<ImageView>(R.id.imageCountry3)?.setImageResource(R.color.transparent)
                view?.findViewById<ImageView>(R.id.clearCountry3)?.visibility = View.INVISIBLE
                country3 = null
            }
        }

        v?.let {
            if (v.id == view?.findViewById<ImageView>(R.id.clearCountry4)?.id) {
                view?.findViewById<TextView>(R.id.textCountry4)?.setText(R.string.select)
                view?.findViewById<ImageView>(R.id.imageCountry4)?.setImageResource(R.color.transparent)
                view?.findViewById<ImageView>(R.id.clearCountry4)?.visibility = View.INVISIBLE
                country4 = null
            }
        }

        // All four slot texts take the same action. onClickPicker records the tapped view's id,
        // and that id is how onSelectCountry later knows which slot to fill.
        if (v?.id == view?.findViewById<TextView>(R.id.textCountry1)?.id)
            onClickPicker(v)

        if (v?.id == view?.findViewById<TextView>(R.id.textCountry2)?.id)
            onClickPicker(v)

        if (v?.id == view?.findViewById<TextView>(R.id.textCountry3)?.id)
            onClickPicker(v)

        if (v?.id == view?.findViewById<TextView>(R.id.textCountry4)?.id)
            onClickPicker(v)

        if (v?.id == view?.findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.id) {
            onClickNext()
        }

    }

    /**
     * The parameter shadows the fragment's view property, so inside this method view means the
     * tapped slot. selectForId is set before the sheet opens so the callback can find the slot.
     * The host must be a RegisterBaseActivity for the cast to succeed.
     */
    private fun onClickPicker(view: View?) {
        view?.let {
            selectForId = view.id
            builder?.build()?.showBottomSheet(requireActivity() as RegisterBaseActivity)
        }
    }
}
