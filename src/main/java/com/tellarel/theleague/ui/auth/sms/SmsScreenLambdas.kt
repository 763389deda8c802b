/*
 * Provides fixed Compose content for the SMS phone-entry screen in four variants: plain, default,
 * invalid and valid. Each variant pairs SmsAuthScreen with its own private PhoneEntryState holding
 * constant values and its own SmsEventListener whose handlers do nothing. Each variant also has a
 * WithAction form that places the plain lambda inside OnboardingScaffold. Because nothing is
 * stored or shared, the lambdas can be invoked in any order.
 */
package com.tellarel.theleague.ui.auth.sms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.OnboardingScaffold
import com.tellarel.theleague.ui.PhoneMask

/**
 * Each lambda calls its state and listener constructors inside its body without remember, so every
 * recomposition builds new instances.
 */
object SmsScreenLambdas {

    /**
     * The RowScope receiver lets this lambda fill a slot that expects row content. Its label is
     * looked up from a string resource id each time it composes.
     */
    val MediumButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = AppResources.IconResources.buttonLabel))
    }

    /**
     * The mask has groups of three, three and four X, ten in total. That matches the ten-digit
     * number used by every state class below.
     */
    val PhoneMaskLambda: @Composable () -> Unit = {
        PhoneMask("XXX-XXX-XXXX")
    }

    val PhoneFieldLambda: @Composable () -> Unit = {
        SmsAuthScreen(
            state = PhoneFieldState(),
            actionHandler = PhoneFieldListener()
        )
    }

    /**
     * This wraps the plain variant in OnboardingScaffold, and its onBackPress is a no-op.
     */
    val PhoneFieldWithActionLambda: @Composable () -> Unit = {
        OnboardingScaffold(
            onBackPress = {},
            content = PhoneFieldLambda
        )
    }

    /**
     * This state and listener hold exactly the same values as the PhoneField pair, so both
     * variants render identically.
     */
    val DefaultPhoneFieldLambda: @Composable () -> Unit = {
        SmsAuthScreen(
            state = DefaultPhoneFieldState(),
            actionHandler = DefaultPhoneFieldListener()
        )
    }

    val DefaultPhoneFieldWithActionLambda: @Composable () -> Unit = {
        OnboardingScaffold(
            onBackPress = {},
            content = DefaultPhoneFieldLambda
        )
    }

    /**
     * Differs from the default variant only in that errors carries a message.
     */
    val InvalidPhoneFieldLambda: @Composable () -> Unit = {
        SmsAuthScreen(
            state = InvalidPhoneFieldState(),
            actionHandler = InvalidPhoneFieldListener()
        )
    }

    val InvalidPhoneFieldWithActionLambda: @Composable () -> Unit = {
        OnboardingScaffold(
            onBackPress = {},
            content = InvalidPhoneFieldLambda
        )
    }

    /**
     * Differs from the default variant only in that isValid is true.
     */
    val ValidPhoneFieldLambda: @Composable () -> Unit = {
        SmsAuthScreen(
            state = ValidPhoneFieldState(),
            actionHandler = ValidPhoneFieldListener()
        )
    }

    val ValidPhoneFieldWithActionLambda: @Composable () -> Unit = {
        OnboardingScaffold(
            onBackPress = {},
            content = ValidPhoneFieldLambda
        )
    }

    /**
     * Every state class fixes the same country and number, an empty calling-code list and
     * isLoading false. isValid has no override, so it is a member of the class alone and not of
     * PhoneEntryState.
     */
    private class PhoneFieldState : PhoneEntryState {
        override val country = Country("US", "United States of America", "1")
        override val number = "5005550000"
        override val countryCallingCodes = emptyList<Country>()
        override val errors = PhoneErrors()
        override val isLoading = false
        val isValid = false
    }

    /**
     * All of these handler bodies are empty, so country changes, typing and send-code clicks leave
     * the shown state unchanged.
     */
    private class PhoneFieldListener : SmsEventListener {
        override fun onCountryChange(country: CountryCallingCode) {}
        override fun onNumberChange(number: String) {}
        override fun onSendCodeClick() {}
    }

    private class DefaultPhoneFieldState : PhoneEntryState {
        override val country = Country("US", "United States of America", "1")
        override val number = "5005550000"
        override val countryCallingCodes = emptyList<Country>()
        override val errors = PhoneErrors()
        override val isLoading = false
        val isValid = false
    }

    private class DefaultPhoneFieldListener : SmsEventListener {
        override fun onCountryChange(country: CountryCallingCode) {}
        override fun onNumberChange(number: String) {}
        override fun onSendCodeClick() {}
    }

    /**
     * The error text is a literal rather than a string resource.
     */
    private class InvalidPhoneFieldState : PhoneEntryState {
        override val country = Country("US", "United States of America", "1")
        override val number = "5005550000"
        override val countryCallingCodes = emptyList<Country>()
        override val errors = PhoneErrors("Phone number is invalid")
        override val isLoading = false
        val isValid = false
    }

    private class InvalidPhoneFieldListener : SmsEventListener {
        override fun onCountryChange(country: CountryCallingCode) {}
        override fun onNumberChange(number: String) {}
        override fun onSendCodeClick() {}
    }

    private class ValidPhoneFieldState : PhoneEntryState {
        override val country = Country("US", "United States of America", "1")
        override val number = "5005550000"
        override val countryCallingCodes = emptyList<Country>()
        override val errors = PhoneErrors()
        override val isLoading = false
        val isValid = true
    }

    private class ValidPhoneFieldListener : SmsEventListener {
        override fun onCountryChange(country: CountryCallingCode) {}
        override fun onNumberChange(number: String) {}
        override fun onSendCodeClick() {}
    }
}
