/*
 * Renders a sign-up-or-login screen with Compose. It has a top bar with a back button, then a
 * centered column with a header, a description, two sign-up buttons and a terms row. The terms row
 * holds a checkbox and a sentence with two tagged link spans. All state is hoisted: the caller
 * supplies isTosAgreed and gets every change and click through callbacks. A tap on the sentence
 * gives a character offset, which is matched back to a tag to pick the callback.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.RoomyTopBar
import com.tellarel.theleague.ui.AppTheme
import com.tellarel.theleague.ui.IconButton
import com.tellarel.theleague.ui.Button
import com.tellarel.theleague.ui.baskerVilleFontFamily
import com.tellarel.theleague.ui.neueHaasUnicaW1gFontFamily
import com.tellarel.theleague.ui.leagueOffBlack
import com.tellarel.theleague.ui.leagueBlue
import com.tellarel.theleague.ui.leagueMediumGray

/**
 * The click handler finds link spans only by these tag strings, so the two values must differ; the
 * annotation values attached to them are never read.
 */
private val TosTag = "TosTag"
private val PrivacyPolicyTag = "EmailLinkTag"

/**
 * The opt-in is required because withAnnotation below is an experimental text API.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun SignUpOrLoginScreen(

    header : String,
    description :String,

    isTosAgreed: Boolean,

    onTosAgreedChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onGoWithFacebookClick: () -> Unit,
    onGoWithSmsClick: () -> Unit,
    onTosClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
) {
    //region text
    val tosPrefix = AppResources.IconResources.tosPrefix
    // The prefix and the delimiter are kept as resource ids and resolved inside the builder, while
    // the link texts are resolved here; all four go through stringResource during composition.
    val tosLinkText = stringResource(AppResources.IconResources.tosLinkText)
    val andDelimiter = AppResources.IconResources.andText
    val privacyPolicyLinkText = stringResource(AppResources.IconResources.privacyPolicyLinkText)
    // The sentence is prefix, space, link, " and ", link. For a 10-character prefix, the first
    // link starts at offset 11, and only offsets inside the two links map to a tag.
    val tosText = buildAnnotatedString {
        append(stringResource(tosPrefix)+ " ")
        withStyle(SpanStyle(color = leagueBlue)) {
            // The annotation is nested inside the style so the tagged range matches the
            // blue-colored range exactly.
            withAnnotation(tag = TosTag, annotation = "tos") {
                append(tosLinkText)
            }
        }
        // The spaces keep the words apart, and because they carry no annotation, taps on them
        // trigger nothing.
        append(" " + stringResource(andDelimiter) + " ")
        withStyle(SpanStyle(color = leagueBlue)) {
            withAnnotation(tag = PrivacyPolicyTag, annotation = "PrivacyPolicy") {
                append(privacyPolicyLinkText)
            }
        }
    }
    //endregion

    Scaffold(
        topBar = { RoomyTopBar() {
            // The only control in the top bar is a back icon wired straight to onBackClick.
            IconButton(
                color = leagueOffBlack,
                onClick = onBackClick
            )
        }
        },
        content = { innerPadding ->
            //region ui rendering
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth(),
            )
            {
                // The column takes 66% of the box width and is centered in it; spacedBy puts 16dp
                // between each pair of children.
                Column(

                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(0.66f),

                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,

                ) {

                    drawHeader(header)

                    //region description

                    drawDescription(description)

                    // This adds to the column spacing, so the gap between the description and the
                    // first button is 16 + 7 + 16 = 39dp.
                    Spacer(Modifier.height(7.dp))

                    //endregion


                    //region Sign Up Buttons

                    Button(

                        onGoWithFacebookClick,
                        true,
                        SignupButtons.firstButton
                    )

                    Button(

                        onGoWithSmsClick,
                        true, SignupButtons.secondButton
                    )
                    //endregion

                    //region TOS

                    Spacer(Modifier.height(30.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox is controlled: it shows only the isTosAgreed passed in, so
                        // it stays unchanged unless the caller feeds the new value back.
                        Checkbox(
                            checked = isTosAgreed,
                            onCheckedChange = onTosAgreedChange
                        )
                        // Each lookup uses start = end = offset, which returns the annotations
                        // covering the tapped character. The two links don't overlap, so at most
                        // one callback runs per tap, and a tap on plain text runs none.
                        drawClickableText(
                            tosText,
                            onClick = { offset ->
                                tosText.getStringAnnotations(TosTag, offset, offset)
                                    .firstOrNull()?.let {

                                        onTosClick()
                                    }
                                tosText.getStringAnnotations(PrivacyPolicyTag, offset, offset)
                                    .firstOrNull()?.let {

                                        onPrivacyPolicyClick()
                                    }
                            }
                        )
                    }
                    //endregion
                }
            }
            // endregion
        })

}

/**
 * This preview renders SignupButtons.communityBanner inside AppTheme rather than this
 * screen.
 */
@Preview
@Composable
fun preview_signuporlogin() {

    AppTheme(

        content = SignupButtons.communityBanner

    )
}
@Composable
private fun drawHeader(header : String) {

    // The line height equals the 48sp font size, so a wrapped header stacks its lines tightly.
    Text(
        text = header,
        style = MaterialTheme.typography.body1.copy(
            color = leagueOffBlack,
            fontSize = 48.sp,
            lineHeight = 48.sp
        ),
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun drawDescription(description: String){

    // The description uses the Baskerville family at 19sp and is centered through TextStyle rather
    // than a Text parameter.
    Text(
        text = description,
        style = TextStyle(
            color = leagueOffBlack,
            fontSize = 19.sp,
            fontFamily = baskerVilleFontFamily,
            textAlign = TextAlign.Center,
        ),
    )
}

@Composable
fun drawClickableText(text: AnnotatedString, onClick: (Int) -> Unit) {
    // ClickableText passes the tapped character offset to onClick. The gray 12sp base style
    // applies to plain text, and the link spans override its color with their own SpanStyle.
    ClickableText(
        text = text,
        style = TextStyle(
            color = leagueMediumGray,
            fontSize = 12.sp,
            fontFamily = neueHaasUnicaW1gFontFamily

        ),
        onClick = onClick
    )
}
