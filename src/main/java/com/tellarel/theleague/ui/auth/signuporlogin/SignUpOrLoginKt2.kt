/*
 * Draws the sign-up-or-login screen: a top bar with a back button, a large uppercase title, an
 * optional line naming the last login method, a prompt ending in a tappable email-link phrase,
 * three icon buttons and a text button. Every action is handed to a callback from the caller, and
 * the screen keeps no state of its own beyond the remembered click handler. The email link is
 * found by tagging its span with a string annotation, then checking whether the tapped character
 * offset falls inside that annotation. Private helpers supply the shared text styling.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellarel.theleague.ui.Button
import com.tellarel.theleague.ui.IconButton
import com.tellarel.theleague.ui.R
import com.tellarel.theleague.ui.RoomyTopBar
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.baskerVilleFontFamily
import com.tellarel.theleague.ui.leagueBlue
import com.tellarel.theleague.ui.leagueOffBlack

/**
 * The builder and the click handler both look up annotations by this tag, so they must use the
 * same value.
 */
private val EmailLinkTag = "EmailLinkTag"

@Composable
fun SignUpOrLoginScreen(
    lastLoginMethod: String?,
    onBackClick: () -> Unit,
    onGoWithFacebookClick: () -> Unit,
    onGoWithSmsClick: () -> Unit,
    onGoWithLinkedInClick: () -> Unit,
    onGoWithEmailClick: () -> Unit,
    onEmailMeLinkClick: () -> Unit,
) {
    // The style and annotation are pushed after the prompt is appended, so they cover only the
    // link text that follows.
    val annotatedString = buildAnnotatedString {
        // The trailing space keeps the prompt apart from the link, and the annotated span starts
        // right after it.
        val text = stringResource(R.string.email_link_prompt) + " "
        append(text)
        pushStyle(SpanStyle(color = leagueBlue))
        pushStringAnnotation(
            tag = EmailLinkTag,
            annotation = ""
        )
        append(stringResource(R.string.email_me_link))
    }
    Scaffold(
        topBar = {
            RoomyTopBar { IconButton(color = leagueOffBlack, onClick = onBackClick) }
        }
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The column spans two-thirds of the width, with 16dp between children.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.66f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Label(text = stringResource(R.string.sign_up_or_login_title).uppercase())
                // When no method is known, this line is left out entirely.
                lastLoginMethod?.let { method ->
                    AnnotatedText(text = stringResource(R.string.last_login_method, method))
                }
                // Example: with a 20-character prompt including its space, taps at offsets 0–19
                // find no annotation and do nothing, while offset 20 onward matches.
                ClickableText(
                    onClick = remember(annotatedString, onEmailMeLinkClick) {
                        { offset: Int ->
                            // Only a click on the email link span triggers the callback
                            annotatedString.getStringAnnotations(EmailLinkTag, offset, offset)
                                .firstOrNull()?.let {
                                    onEmailMeLinkClick()
                                }
                            // Without an explicit Unit, the lambda would end with the nullable
                            // result of let, and its inferred type would not be (Int) -> Unit.
                            Unit
                        }
                    },
                    text = annotatedString
                )
                // The buttons go in order: Facebook, SMS, LinkedIn. Their content comes from
                // SignUpOrLoginComposables.
                Button(
                    onGoWithFacebookClick,
                    content = SignUpOrLoginComposables.blockButtonFirstIcon
                )
                Button(
                    onGoWithSmsClick,
                    content = SignUpOrLoginComposables.blockButtonSecondIcon
                )
                Button(
                    onGoWithLinkedInClick,
                    content = SignUpOrLoginComposables.blockButtonThirdIcon
                )
                TextButton(
                    onClick = onGoWithEmailClick,
                    content = SignUpOrLoginComposables.textButton
                )
            }
        }
    }
}

/**
 * With the default no-op handler, this renders styled text that reacts to nothing.
 */
@Composable
private fun AnnotatedText(text: String) = ClickableText(AnnotatedString(text))

/**
 * Wraps the foundation ClickableText with a fixed, centred 19sp Baskerville style; the handler
 * receives the tapped character offset.
 */
@Composable
private fun ClickableText(
    text: AnnotatedString,
    onClick: (Int) -> Unit = {},
) = androidx.compose.foundation.text.ClickableText(
    text = text,
    style = TextStyle(
        color = leagueOffBlack,
        fontSize = 19.sp,
        fontFamily = baskerVilleFontFamily,
        textAlign = TextAlign.Center
    ),
    onClick = onClick
)

/**
 * The title uses body1 typography, raised to 48sp.
 */
@Composable
private fun Label(text: String) = Text(
    text = text,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.body1.copy(
        color = leagueOffBlack,
        fontSize = 48.sp
    )
)

/**
 * Shows SignUpOrLoginComposables.socialButtons inside the app theme.
 */
@Composable
fun Preview() {
    appTheme(
        content = SignUpOrLoginComposables.socialButtons
    )
}
