/*
 * Builds the phone-number step of an SMS code flow: a calling-code picker next to a number field
 * that accepts only digits, an optional error line below them, and a send-code button. Every value
 * comes from the passed PhoneEntryState, and every user action is forwarded to the
 * SmsEventListener. The only state the screen keeps itself is whether the picker menu is open.
 * While state.isLoading is true, the picker, the number field and the button are disabled. The
 * picker lays a clickable overlay over a read-only calling-code field by using
 * TwoItemsMeasurePolicy.
 */
package com.tellarel.theleague.ui.auth.sms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.DisplaySubtitle
import com.tellarel.theleague.ui.OnboardingButton
import com.tellarel.theleague.ui.OnboardingHeader
import com.tellarel.theleague.ui.PhoneMaskText
import com.tellarel.theleague.ui.appTheme

/**
 * This screen will show a country-field with a phone mask for a user to enter their phone
 * number.
 */
@Composable
fun SmsAuthScreen(state: PhoneEntryState, actionHandler: SmsEventListener) {
    OnboardingHeader(
        header = stringResource(AppResources.IconResources.smsLogin),
        description = stringResource(AppResources.IconResources.sendSmsCodeAndVerify)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(35.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The country and number shown here are only what the state holds, so any edit appears
            // on screen only after the listener updates the state and this composable recomposes.
            CountryPhoneField(
                country = state.country,
                error = state.errors.phoneNumber,
                countryCallingCodes = state.countryCallingCodes,
                number = state.number,
                onCountryChange = actionHandler::onCountryChange,
                onNumberChange = actionHandler::onNumberChange,
                enabled = !state.isLoading
            )

            OnboardingButton(
                enabled = !state.isLoading,
                onClick = actionHandler::onSendCodeClick,
                content = SmsScreenLambdas.MediumButtonLambda
            )
        }
    }
}

/**
 * Each preview renders inside appTheme by calling one of the prebuilt composables in
 * SmsScreenLambdas, so these functions contain no layout of their own.
 */
@Composable
private fun PreviewSmsAuthScreen() =
    appTheme {
        SmsScreenLambdas.PhoneFieldWithActionLambda()
    }

@Composable
private fun PreviewPhoneNumberField() =
    appTheme {
        SmsScreenLambdas.DefaultPhoneFieldWithActionLambda()
    }

@Composable
private fun PreviewCountryDropdown() =
    appTheme {
        SmsScreenLambdas.ValidPhoneFieldWithActionLambda()
    }

@Composable
private fun PreviewNumberField() =
    appTheme {
        SmsScreenLambdas.InvalidPhoneFieldWithActionLambda()
    }

@Composable
private fun CountryDropdown(
    modifier: Modifier = Modifier,
    value: CountryCallingCode,
    countryCallingCodes: List<CountryCallingCode>,
    onValueChange: (CountryCallingCode) -> Unit,
    enabled: Boolean
) {
    // remember keeps the open or closed flag across recompositions, starting closed; both
    // dismissing and selecting set it back to false.
    var expanded by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        // TwoItemsMeasurePolicy sizes the overlay Box to the field's measured size and places both
        // at the origin, so the overlay covers the field exactly within the 60dp width. The field
        // is read-only and its onValueChange does nothing, so the calling code can only change
        // through the dropdown.
        Layout(
            content = {
                PhoneMaskText(
                    value = value.callingCode,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    readOnly = true,
                    textStyle = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )
                // Transparent overlay that toggles the dropdown over the read-only field
                Box(
                    Modifier
                        .clickable(enabled = enabled) {
                            // This toggles the flag, so a second tap while the menu is open closes
                            // it. When enabled is false, the click is not handled at all.
                            expanded = !expanded
                        }
                        .fillMaxSize()
                )
            },
            measurePolicy = TwoItemsMeasurePolicy,
            modifier = modifier.width(60.dp)
        )
        // Selecting closes the menu first and then reports the code upward. The displayed value
        // changes only when the caller passes a new value back in.
        CountryCallingCodeDropDown(
            expanded = expanded,
            items = countryCallingCodes,
            selectedItem = value,
            onDismissRequest = { expanded = false },
            onSelect = {
                expanded = false
                onValueChange(it)
            }
        )
    }
}

@Composable
@Suppress("LongParameterList")
private fun CountryPhoneField(
    country: CountryCallingCode,
    countryCallingCodes: List<CountryCallingCode>,
    number: String,
    error: String? = null,
    onCountryChange: (CountryCallingCode) -> Unit,
    onNumberChange: (String) -> Unit,
    enabled: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            CountryDropdown(
                value = country,
                countryCallingCodes = countryCallingCodes,
                onValueChange = onCountryChange,
                enabled = enabled
            )
            PhoneNumberField(
                value = number,
                onValueChange = onNumberChange,
                enabled = enabled
            )
        }

        // The subtitle is added only when an error string is present; with null, the column holds
        // just the row.
        error?.let {
            DisplaySubtitle(
                modifier = Modifier.padding(top = 4.dp),
                text = error
            )
        }
    }
}

@Composable
private fun PhoneNumberField(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean
) {
    // Every edit is reduced to its digits before it is reported. For example, typing "(555) 12-3"
    // reports "555123". The field shows whatever value comes back, so the filtering takes effect
    // only if the caller stores the reported string.
    PhoneMaskText(
        value = value,
        onValueChange = { onValueChange(it.asPhoneNumber) },
        enabled = enabled,
        placeholder = SmsScreenLambdas.PhoneMaskLambda,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        )
    )
}

// Keeps only the digits of the entered text
private val String.asPhoneNumber: String
    get() = filter { it in '0'..'9' }
