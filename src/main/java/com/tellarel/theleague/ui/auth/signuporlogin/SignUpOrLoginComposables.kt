/*
 * Supplies reusable composable lambdas: RowScope slot contents that show label strings from
 * AppResources.IconResources, suitable to pass as button content, plus a no-argument lambda that
 * renders SignUpOrLoginScreen with fixed inputs. The object holds no state, and no call order is
 * needed.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.tellarel.theleague.ui.AppResources

object SignUpOrLoginComposables {

    val blockButtonFirstIcon: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = AppResources.IconResources.blockButtonFirstLabel))
    }

    val blockButtonSecondIcon: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = AppResources.IconResources.blockButtonSecondLabel))
    }

    val blockButtonThirdIcon: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = AppResources.IconResources.blockButtonThirdLabel))
    }

    /**
     * Passing a fresh TextStyle replaces the ambient text style rather than merging with it, and
     * only the weight is specified here.
     */
    val textButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = AppResources.IconResources.textButtonLabel),
            style = TextStyle(fontWeight = FontWeight.Normal),
        )
    }

    /**
     * The last login method is the literal "Facebook" and every click handler is an empty lambda,
     * so the screen renders but taps trigger nothing.
     */
    val socialButtons: @Composable () -> Unit = {
        SignUpOrLoginScreen(
            lastLoginMethod = "Facebook",
            onBackClick = {},
            onGoWithFacebookClick = {},
            onGoWithSmsClick = {},
            onGoWithLinkedInClick = {},
            onGoWithEmailClick = {},
            onEmailMeLinkClick = {},
        )
    }
}
