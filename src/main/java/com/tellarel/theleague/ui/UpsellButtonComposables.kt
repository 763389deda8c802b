/*
 * Holds ready-made Compose pieces for upsell buttons as lambda values rather than functions. Each
 * label lambda is RowScope content that is passed as a button's content. Each layout lambda wraps
 * one label in WideButton, OutlinedWideButton or BlockButton. Some layouts go one step further and
 * pass the button through a BoxScope lambda to Padding, so a layout chains label, button and
 * padding. Every onClick is an empty lambda, so tapping these buttons does nothing.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Button contents and sample layouts for the upsell buttons.
 */
internal object UpsellPaginationComposables {
    /**
     * The RowScope receiver matches the content type that WideButton takes.
     */
    val becomeMemberButton: @Composable RowScope.() -> Unit = {
        Text("Become a Member")
    }

    val becomeMemberLayout: @Composable () -> Unit = {
        WideButton(onClick = {}, content = becomeMemberButton)
    }

    val reviewInProgressButton: @Composable RowScope.() -> Unit = {
        Text("Review in Progress")
    }

    /**
     * Passes enabled = false, so this is the only button here shown disabled; the other layouts
     * leave enabled unset.
     */
    val reviewInProgressLayout: @Composable () -> Unit = {
        WideButton(onClick = {}, enabled = false, content = reviewInProgressButton)
    }

    val referFriendButton: @Composable RowScope.() -> Unit = {
        Text("Refer a Friend")
    }

    val referFriendLayout: @Composable () -> Unit = {
        OutlinedWideButton(onClick = {}, content = referFriendButton)
    }

    val returningUserButton: @Composable RowScope.() -> Unit = {
        Text("RETURNING USER")
    }

    /**
     * The receiver is BoxScope rather than RowScope so this lambda can be handed to Padding. The button
     * inside still takes RowScope content.
     */
    val paddedReturningUserButton: @Composable BoxScope.() -> Unit = {
        OutlinedWideButton(
            onClick = {},
            colors = ButtonDefaults.outlinedButtonColors(Color.Transparent, Color.White),
            border = BorderStroke(2.dp, Color.White),
            content = returningUserButton
        )
    }

    /**
     * Chains three lambdas: Padding runs paddedReturningUserButton in BoxScope, which builds the
     * outlined button that runs returningUserButton in RowScope.
     */
    val returningUserLayout: @Composable () -> Unit = {
        Padding(content = paddedReturningUserButton)
    }

}

/**
 * Same label, button and padding chain for block-style buttons.
 */
internal object UpsellComposables {

    // ---- Block: UnlockLikes button ----

    val unlockBlockButton: @Composable RowScope.() -> Unit = {
        Text("Unlock Full List of Likes")
    }

    val paddedUnlockBlockButton: @Composable BoxScope.() -> Unit = {
        BlockButton(onClick = {}, content = unlockBlockButton)
    }

    val unlockBlockLayout: @Composable () -> Unit = {
        Padding(content = paddedUnlockBlockButton)
    }

    // ---- OutlinedBlock: UnlockLikes outlined button ----

    val outlinedUnlockBlockButton: @Composable RowScope.() -> Unit = {
        Text("Unlock Full List of Likes")
    }

    /**
     * Uses its own label lambda rather than unlockBlockButton, though the text is the same, so
     * either label can change without affecting the other.
     */
    val paddedOutlinedUnlockBlockButton: @Composable BoxScope.() -> Unit = {
        OutlinedBlockButton(onClick = {}, content = outlinedUnlockBlockButton)
    }

    val outlinedUnlockBlockLayout: @Composable () -> Unit = {
        Padding(content = paddedOutlinedUnlockBlockButton)
    }

    // ---- Icon button ----

    val paddedSpacer: @Composable BoxScope.() -> Unit = {
        IconButton(onClick = {})
    }

    /**
     * IconButton gets only onClick and no content lambda, unlike every other button here.
     */
    val emptySpacerLayout: @Composable () -> Unit = {
        Padding(content = paddedSpacer)
    }

}
