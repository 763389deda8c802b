/*
 * Lays out the SMS code entry page: a top bar holding a back button, and below it a PinScreen. The
 * screen keeps no state of its own. It packs the caller's phone number, code text and processing
 * flag into CodeEntryValues, and packs the three event lambdas into CodeEntryActions. Every user
 * event therefore goes straight back to the caller through the matching lambda.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tellarel.theleague.ui.IconButton
import com.tellarel.theleague.ui.RoomyTopBar
import com.tellarel.theleague.ui.leagueOffBlack
import com.tellarel.theleague.ui.auth.sms.PinScreen

@Composable

fun SmsCodeEntryScreen(
    fullPhoneNumber: String,
    code: String,
    isProcessing: Boolean,
    onBackClick: () -> Unit,
    onCodeChange: (String) -> Unit,
    onVerifyClick: () -> Unit,
    onResendCodeClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            RoomyTopBar {
                IconButton(
                    color = leagueOffBlack,
                    onClick = onBackClick
                )
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // New wrapper objects are built on each recomposition and hold only the current
            // arguments, so PinScreen always sees the latest values.
            PinScreen(
                CodeEntryValues(
                    fullPhoneNumber = fullPhoneNumber,
                    code = code,
                    isProcessing = isProcessing
                ),
                CodeEntryActions(
                    codeChangeHandler = onCodeChange,
                    verifyHandler = onVerifyClick,
                    resendHandler = onResendCodeClick
                )
            )
        }
    }
}
