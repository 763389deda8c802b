/*
 * Adapts flat phone-entry values and callbacks into the PhoneEntryState and SmsEventListener
 * objects that SmsAuthScreen expects, inside a Scaffold with a back button in its top bar. Each
 * recomposition builds fresh anonymous state and listener objects from the current parameters.
 * Events from SmsAuthScreen go straight back to the caller's lambdas, so the caller owns every
 * state change.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellarel.theleague.ui.BackButton
import com.tellarel.theleague.ui.RoomyTopBar
import com.tellarel.theleague.ui.auth.sms.Country
import com.tellarel.theleague.ui.auth.sms.PhoneErrors
import com.tellarel.theleague.ui.auth.sms.PhoneEntryState
import com.tellarel.theleague.ui.auth.sms.SmsAuthScreen
import com.tellarel.theleague.ui.auth.sms.SmsEventListener
import com.tellarel.theleague.ui.leagueOffBlack

@Composable
fun PhoneEntryScreen(
    country: Country,
    number: String,
    countryCallingCodes: List<Country>,
    errors: PhoneErrors,
    isProcessing: Boolean,
    onBackClick: () -> Unit,
    onCountryChange: (Country) -> Unit,
    onNumberChange: (String) -> Unit,
    onSendCodeClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            RoomyTopBar {
                // The button only reports the click; what happens next is left to onBackClick.
                BackButton(
                    color = leagueOffBlack,
                    onClick = onBackClick
                )
            }
        },
    ) { paddingValues ->

        // Local copies so the state object's properties don't resolve to themselves
        val selectedCountry = country
        val enteredNumber = number
        val callingCodes = countryCallingCodes
        val currentErrors = errors
        val processing = isProcessing
        val countryChange = onCountryChange
        val numberChange = onNumberChange
        val sendCodeClick = onSendCodeClick

        // Padding from the Scaffold keeps the SMS content clear of the top bar.
        Box(
            modifier = Modifier
                .padding(paddingValues)
        ) {
            // The object holds the values from this composition, so changes reach SmsAuthScreen
            // only when the caller recomposes this screen with new arguments.
            val state = object : PhoneEntryState {
                override val isLoading: Boolean = processing
                override val number: String = enteredNumber
                override val country: Country = selectedCountry
                override val countryCallingCodes: List<Country> = callingCodes
                override val errors: PhoneErrors = currentErrors
            }

            // Each method forwards its argument unchanged to the matching parameter lambda, with
            // no validation or filtering here.
            val listener = object : SmsEventListener {
                override fun onCountryChange(country: Country) = countryChange(country)

                override fun onNumberChange(number: String) = numberChange(number)

                override fun onSendCodeClick() = sendCodeClick()
            }

            SmsAuthScreen(
                state = state,
                actionHandler = listener,
            )
        }
    }
}
