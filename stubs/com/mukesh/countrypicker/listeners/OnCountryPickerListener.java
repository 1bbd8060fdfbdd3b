// Stand-in for CountryPicker (com.mukesh.countrypicker), not served: only the members this app calls.
package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
