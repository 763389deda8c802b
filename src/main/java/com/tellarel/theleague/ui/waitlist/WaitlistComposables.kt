/*
 * Holds a ready-made composable lambda for an info icon that callers can pass wherever a slot
 * takes no arguments.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.leagueBlue

/**
 * Each caller gets the same lambda instance, held once in this object. Its "Info" content
 * description is what screen readers announce for the icon.
 */
object WaitlistComposables {
    // 25dp info icon tinted with the league blue
    val infoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppResources.AppDrawables.infoIcon),
            contentDescription = "Info",
            modifier = Modifier.size(25.dp),
            tint = leagueBlue
        )
    }
}
