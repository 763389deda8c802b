/*
 * Nests stored Compose lambdas into one tree: wrappedPaddedContent hands paddedContent to Padding,
 * which hands columnContent to ColumnCenterAligned, which draws three "Refer a Friend" buttons.
 * Every button's onClick is empty, so the buttons do nothing when tapped.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object RewardComposables {

    val referButtonContent: @Composable RowScope.() -> Unit = {
        Text("Refer a Friend")
    }


    val referButtonContentAlt: @Composable RowScope.() -> Unit = {
        Text("Refer a Friend")
    }


    val badgeBoxContent: @Composable BoxScope.() -> Unit = {
        OutlinedWideButton(onClick = {}, content = referButtonContentAlt)
    }


    val referButtonContentB: @Composable RowScope.() -> Unit = {
        Text("Refer a Friend")
    }


    /**
     * Call order sets screen order: a plain button, then BadgeBoxGold labelled "1" wrapping the
     * alt button, then the B button.
     */
    val columnContent: @Composable ColumnScope.() -> Unit = {
        OutlinedWideButton(onClick = {}, content = referButtonContent)
        BadgeBoxGold("1", badgeBoxContent)
        OutlinedWideButton(onClick = {}, content = referButtonContentB)
    }


    val paddedContent: @Composable BoxScope.() -> Unit = {
        ColumnCenterAligned(content = columnContent)
    }


    val wrappedPaddedContent: @Composable () -> Unit = {
        Padding(content = paddedContent)
    }
}
