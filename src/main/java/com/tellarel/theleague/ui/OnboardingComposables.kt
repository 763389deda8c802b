/*
 * Holds prebuilt composable lambdas for the phone-number onboarding step, stored as properties so
 * each can be passed directly as a content slot. They nest: promptContent places phoneNumberPrompt
 * in OnboardingScaffold, phoneNumberPrompt places phoneNumberScreen under an OnboardingHeader, and
 * phoneNumberScreen lays out two PhoneMaskText fields above a Verify button. The remaining lambdas
 * build standalone buttons and a logo icon. No state is shared, every input value is fixed and
 * every callback is empty.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal object OnboardingComposables {

    val emptyContent: @Composable (() -> Unit) = {}
    /**
     * The RowScope receiver matches the content slot of OnboardingMediumButton, which is where
     * phoneNumberScreen passes this lambda.
     */
    val secondaryVerifyButton: @Composable (RowScope.() -> Unit) = { Text("Verify") }

    /**
     * The 35 dp spacing separates the number row from the button, and the 4 dp spacing inside the
     * row separates the two fields.
     */
    val phoneNumberScreen: @Composable (() -> Unit) = {
        Column(verticalArrangement = Arrangement.spacedBy(35.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // This narrow 60 dp field centers the country code "1", and the field after it
                // holds the ten-digit number with no fixed width.
                PhoneMaskText(
                    value = "1",
                    onValueChange = {},
                    modifier = Modifier.width(60.dp),
                    textStyle = TextStyle(textAlign = TextAlign.Center)
                )
                PhoneMaskText(
                    value = "5005550000",
                    onValueChange = {}
                )
            }
            OnboardingMediumButton(
                onClick = {},
                content = secondaryVerifyButton
            )
        }
    }

    /**
     * The header text and description sit above phoneNumberScreen, which is passed as the header's
     * content.
     */
    val phoneNumberPrompt: @Composable (() -> Unit) = {
        OnboardingHeader(
            header = "What's your number?",
            description = "Phone numbers help us verify our users are real. We will never share your phone number & it will not be visible on your profile.",
            content = phoneNumberScreen
        )
    }

    /**
     * No back handler leaves the top bar blank.
     */
    val promptContent: @Composable (() -> Unit) = {
        OnboardingScaffold(
            onBackPress = null,
            content = phoneNumberPrompt
        )
    }

    /**
     * The 13 by 25 dp size and the leagueOffBlack tint apply whatever colors the drawable has.
     */
    val logoImage: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(AppResources.AppDrawables.logo),
            contentDescription = stringResource(AppResources.IconResources.logoDescription),
            modifier = Modifier.size(13.dp, 25.dp),
            tint = leagueOffBlack
        )
    }

    val verifyButtonAlt: @Composable (RowScope.() -> Unit) = { Text("Verify") }

    /**
     * The BoxScope receiver is what lets spacerAlt hand this lambda to Padding as its content.
     */
    val paddingContent: @Composable (BoxScope.() -> Unit) = {
        OnboardingMediumButton(onClick = {}, content = verifyButtonAlt)
    }

    val spacerAlt: @Composable (() -> Unit) = {
        Padding(content = paddingContent)
    }

    val primaryVerifyButton: @Composable (RowScope.() -> Unit) = { Text("Verify") }

    /**
     * This matches paddingContent, except that it passes isEnabled = false.
     */
    val paddedContent: @Composable (BoxScope.() -> Unit) = {
        OnboardingMediumButton(isEnabled = false, onClick = {}, content = primaryVerifyButton)
    }

    val spacerContent: @Composable (() -> Unit) = {
        Padding(content = paddedContent)
    }

    val resendCodeButton: @Composable (RowScope.() -> Unit) = { Text(" Resend code") }

    /**
     * Despite its name, it draws a text button labelled Resend code, not a text field.
     */
    val phoneTextField: @Composable (() -> Unit) = {
        OnboardingTextButton(onClick = {}, content = resendCodeButton)
    }
}
