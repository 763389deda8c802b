// Stand-in for OnCountryPickerListener of the country picker (com.github.mukesh:country-picker).
package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
