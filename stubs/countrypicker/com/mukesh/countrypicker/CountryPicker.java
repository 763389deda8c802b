// Stand-in for CountryPicker of the country picker (com.github.mukesh:country-picker): a dialog listing
// the countries the platform knows, by name, that hands the one tapped to the listener.
package com.mukesh.countrypicker;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryPicker {

    private final Context context;
    private final OnCountryPickerListener listener;

    private CountryPicker(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }

    public List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.getName(), b.getName()));
        return countries;
    }

    public void showDialog(Activity activity) {
        final List<Country> countries = getAllCountries();
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) names[i] = countries.get(i).getName();
        new AlertDialog.Builder(activity != null ? activity : context)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onSelectCountry(countries.get(which));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
