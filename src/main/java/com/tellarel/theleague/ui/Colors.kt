package com.tellarel.theleague.ui

import androidx.compose.ui.graphics.Color

// The theme's colours, read by Kotlin callers as top-level vals (ColorsKt.java holds the same
// values as decompiled Java getters, which Kotlin cannot read as properties).
val purple200 = Color(0xFFBB86FC)
val purple500 = Color(0xFF6200EE)
val purple700 = Color(0xFF3700B3)
val teal200 = Color(0xFF03DAC5)
val leagueBlue = Color(0xFF25DBC9)
val leagueBlueDark = Color(0xFF258899)
val leagueGold = Color(0xFFB7A65F)
val leagueAlmostWhite = Color(0xFFF4F4F4)
val leagueBorderGray = Color(0xFFE5E5E5)
val leagueUnselectedGray = Color(0xFFD6D6D6)
val leagueDisabledGray = Color(0xFFC4C4C4)
val leagueDarkGray = Color(0xFFBABABA)
val leagueMediumGray = Color(0xFF8F8F8F)
val leagueDarkestGray = Color(0xFF232323)
val leagueOffBlack = Color(0xFF1A1A1A)
val lightGray = Color(0xFFFAFAFA)
val lightBlue = Color(0xFFF1FCFB)
val leagueDisabledGrayWithAlpha = Color(0xFF4DC4C4C4)
val leagueMediumGrayWithAlpha = Color(0xFF808F8F8F)
val leagueOffGray = Color(0xFF424447)
val leagueFormInputBackground = Color(0xFFF4F4F2)
val leagueProgressBarBackground = Color(0xFFEFEEEA)
val leagueErrorMessage = Color.Red
