/*
 * Builds three font families from app font resources and two Material typographies, then wraps
 * Text in small composables that draw with one typography slot each. The two typographies are
 * equal except for h1 (50sp against 60sp, with line height equal to size) and subtitle1 (15sp
 * against 19sp). Each Display*Text helper wraps its String in an AnnotatedString and forwards to
 * the matching Display* function, which reads MaterialTheme.typography at composition, so its
 * output depends on the Typography installed by the enclosing theme. The previews wrap each helper
 * in AppTheme so that those styles apply.
 */
package com.tellarel.theleague.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

// The font families and the two typographies below are the half of this file that
// TypographyKt2.java holds as decompiled Java.
val baskerVilleFontFamily = FontFamily(
    Font(AppResources.Fonts.baskerVille, FontWeight.Normal),
    Font(AppResources.Fonts.baskerVilleItalic, FontWeight.Normal, FontStyle.Italic)
)

/**
 * Both entries load the same font resource, one under Normal and one under ExtraBold, so a request
 * for ExtraBold resolves to this same file.
 */
val akzidenzGroteskProMedCndFontFamily = FontFamily(
    Font(AppResources.Fonts.akzidenzGroteskProMedCnd, FontWeight.Normal),
    Font(AppResources.Fonts.akzidenzGroteskProMedCnd, FontWeight.ExtraBold)
)

/**
 * Only a Normal weight is declared, so any weight asked of this family is matched against this
 * single font.
 */
val neueHaasUnicaW1gFontFamily = FontFamily(Font(AppResources.Fonts.neueHaasUnicaW1g, FontWeight.Normal))

/**
 * h6 and overline are not set here or in typography, so they keep the Material defaults that
 * DisplayH6, DisplayOverline and DisplayCaptionLarge build on.
 */
val smallTypography = Typography(
    h1 = TextStyle(fontSize = 50.sp, fontWeight = FontWeight.Normal, fontFamily = akzidenzGroteskProMedCndFontFamily, lineHeight = 50.sp),
    h2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily),
    h3 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily),
    subtitle1 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = baskerVilleFontFamily),
    body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default),
    body2 = TextStyle(color = leagueOffGray, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily),
    button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default),
    caption = TextStyle(color = leagueDarkGray, fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily)
)

/**
 * body2 and caption carry their own colors, and those colors override the surrounding content
 * color wherever these slots are used unchanged.
 */
val typography = Typography(
    h1 = TextStyle(fontSize = 60.sp, fontWeight = FontWeight.Normal, fontFamily = akzidenzGroteskProMedCndFontFamily, lineHeight = 60.sp),
    h2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily),
    h3 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily),
    subtitle1 = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Normal, fontFamily = baskerVilleFontFamily),
    body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default),
    body2 = TextStyle(color = leagueOffGray, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily),
    button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default),
    caption = TextStyle(color = leagueDarkGray, fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = neueHaasUnicaW1gFontFamily)
)

/**
 * Draws in leagueErrorMessage instead of the theme's content color, so this subtitle keeps that
 * color on any surface.
 */
@Composable
fun DisplaySubtitle(modifier: Modifier = Modifier, text: String) {

    // The copy keeps body1's family and weight and changes only the size, from 16sp to 15sp.
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.body1.copy(
            fontSize = 15.sp
        ),
        color = leagueErrorMessage
    )
}

@Composable
fun DisplayH3(text: AnnotatedString) {

    // Center alignment only shows when the text wraps or is given more width than it needs, since
    // no modifier is passed.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h3
    )
}

@Composable
fun DisplayH3Text(text: String) {
    DisplayH3(AnnotatedString(text))
}

@Composable
private fun DisplayH3Preview() {
    AppTheme {
        DisplayH3Text("H3")
    }
}

@Composable
fun DisplayH4(text: AnnotatedString) {

    // The style is built here instead of read from the theme, so size and family stay 40sp
    // Akzidenz whichever typography is active; color falls back to Text's default content color.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 40.sp,
            fontFamily = akzidenzGroteskProMedCndFontFamily
        )
    )
}

@Composable
fun DisplayH4Text(text: String) {
    DisplayH4(AnnotatedString(text))
}

@Composable
private fun DisplayH4Preview() {
    AppTheme {
        DisplayH4Text("H4")
    }
}

@Composable
fun DisplayH6(text: AnnotatedString) {

    // With no h6 in either typography, this always draws in the Material default h6 style.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )
}

@Composable
fun DisplayH6Text(text: String) {
    DisplayH6(AnnotatedString(text))
}

@Composable
private fun DisplayH6Preview() {
    AppTheme {
        DisplayH6Text("H6")
    }
}

@Composable
fun DisplayButton(text: AnnotatedString) {

    // The button slot is 16sp Medium in the default family in both typographies.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button
    )
}

@Composable
fun DisplayButtonText(text: String) {
    DisplayButton(AnnotatedString(text))
}

@Composable
private fun DisplayButtonPreview() {
    AppTheme {
        DisplayButtonText("Button")
    }
}

@Composable
fun DisplayCaption(text: String) {

    // Uses body1 resized to 15sp with a 23sp line height instead of the caption slot, and sets no
    // alignment, so lines start at the text's natural edge.
    Text(
        text = text,
        style = MaterialTheme.typography.body1.copy(
            fontSize = 15.sp,
            lineHeight = 23.sp
        )
    )
}

@Composable
fun DisplayCaptionLarge(text: String) {

    // h6 is the Material default here too, so only its size and line height change: 42sp text on
    // 46sp lines.
    Text(
        style = MaterialTheme.typography.h6.copy(fontSize = 42.sp, lineHeight = 46.sp),
        text = text,
    )
}

/**
 * Unlike the other previews this one is public, so code outside this file can call it.
 */
@Composable
fun DisplayCaptionLargePreview() {
    AppTheme {
        DisplayCaptionLarge("Caption")
    }
}

@Composable
fun DisplayBody1(text: AnnotatedString) {

    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun DisplayBody1Text(text: String) {
    DisplayBody1(AnnotatedString(text))
}

@Composable
private fun DisplayBody1Preview() {
    AppTheme {
        DisplayBody1Text("Body1")
    }
}

@Composable
fun DisplayBody2(text: AnnotatedString) {

    // body2 sets leagueOffGray in its style, and because no color argument is passed, that gray is
    // what is drawn.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
}

@Composable
fun DisplayBody2Text(text: String) {
    DisplayBody2(AnnotatedString(text))
}

@Composable
private fun DisplayBody2Preview() {
    AppTheme {
        DisplayBody2Text("Body2")
    }
}

@Composable
fun DisplayOverline(text: AnnotatedString) {
    // overline is not set in either typography, so it uses the Material default.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.overline
    )
}

@Composable
fun DisplayOverlineText(text: String) {
    DisplayOverline(AnnotatedString(text))
}

@Composable
private fun DisplayOverlinePreview() {
    AppTheme {
        DisplayOverlineText("Overline")
    }
}
