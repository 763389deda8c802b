/*
 * Renders the SMS code entry screen from a CodeEntryState and sends user actions to a
 * CodeEntryCallbacks. PinScreen holds no state of its own. The entered code comes from state.code,
 * and each edit goes to onCodeChange, so the caller must pass the updated code back in for the
 * input to change. While isLoading is true, the input and both buttons are disabled. Three preview
 * functions render the screen with fixed states and no-op callbacks.
 */
package com.tellarel.theleague.ui.auth.sms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tellarel.theleague.ui.AppTheme
import com.tellarel.theleague.ui.OnboardingButton
import com.tellarel.theleague.ui.OnboardingHeader
import com.tellarel.theleague.ui.OnboardingTextButton
import com.tellarel.theleague.ui.PinInput
import com.tellarel.theleague.ui.R

private const val pinLength = 4

@Composable
fun PinScreen(state: CodeEntryState, actionHandler: CodeEntryCallbacks) {
    OnboardingHeader(
        stringResource(R.string.title),
        stringResource(R.string.subtitle, state.phoneNumber)
    ) {
        Column {
            PinInput(
                pin = state.code,
                pinLength = pinLength,
                onPinChange = actionHandler::onCodeChange,
                enabled = !state.isLoading
            )
            Spacer(Modifier.height(30.dp))
            // Verify is enabled only when nothing is loading and the code has exactly four
            // characters: "12" leaves it disabled and "1234" enables it.
            OnboardingButton(
                enabled = (!state.isLoading && state.code.length == 4),
                onClick = actionHandler::onVerifyClick
            ) {
                Text(stringResource(R.string.verify))
            }
            Spacer(Modifier.height(22.dp))
            // Resend is disabled while loading, so it cannot fire during a pending request.
            OnboardingTextButton(
                onClick = actionHandler::onResendCodeClick,
                enabled = !state.isLoading
            ) {
                Text(stringResource(R.string.resend_code))
            }
        }
    }
}

@Composable
fun PinScreenPreview() {
    AppTheme {
        PinScreen(
            state = CodeEntryState(phoneNumber = "+1 555 0100", code = "", isLoading = false),
            actionHandler = object : CodeEntryCallbacks {
                override fun onCodeChange(code: String) {}
                override fun onVerifyClick() {}
                override fun onResendCodeClick() {}
            }
        )
    }
}

@Composable
fun PinScreenErrorPreview() {
    AppTheme {
        PinScreen(
            state = CodeEntryState(phoneNumber = "+1 555 0100", code = "12", isLoading = false),
            actionHandler = object : CodeEntryCallbacks {
                override fun onCodeChange(code: String) {}
                override fun onVerifyClick() {}
                override fun onResendCodeClick() {}
            }
        )
    }
}

@Composable
fun PinScreenLoadingPreview() {
    AppTheme {
        PinScreen(
            state = CodeEntryState(phoneNumber = "+1 555 0100", code = "1234", isLoading = true),
            actionHandler = object : CodeEntryCallbacks {
                override fun onCodeChange(code: String) {}
                override fun onVerifyClick() {}
                override fun onResendCodeClick() {}
            }
        )
    }
}
