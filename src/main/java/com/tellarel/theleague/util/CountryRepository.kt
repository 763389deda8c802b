package com.tellarel.theleague.util

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tellarel.theleague.ui.auth.sms.Country
import java.util.Locale

/**
 * The countries a phone number can be entered for, with their calling codes, from
 * libphonenumber's regions.
 */
object CountryRepository {
    @JvmField
    val instance = this

    /**
     * Every supported region, named in the given locale's language and sorted by that name.
     */
    @JvmStatic
    fun getCountryCallingCodes(locale: Locale): List<Country> {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return phoneUtil.supportedRegions
            .map { region ->
                Country(
                    region,
                    Locale("", region).getDisplayCountry(locale),
                    phoneUtil.getCountryCodeForRegion(region).toString()
                )
            }
            .sortedBy { it.name }
    }

    /**
     * The country of the first phone number written in the text, or null when it holds none.
     * Numbers without a '+' are read as US numbers.
     */
    fun findCountry(text: String?): Country? {
        if (text.isNullOrEmpty()) return null
        val phoneUtil = PhoneNumberUtil.getInstance()
        val match = phoneUtil.findNumbers(text, "US").firstOrNull() ?: return null
        val region = phoneUtil.getRegionCodeForNumber(match.number()) ?: return null
        return Country(
            region,
            Locale("", region).getDisplayCountry(Locale.getDefault()),
            match.number().countryCode.toString()
        )
    }
}
