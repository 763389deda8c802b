package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.DisplayH3Text
import com.tellarel.theleague.ui.DisplayH4Text
import com.tellarel.theleague.ui.ElevatedButton
import com.tellarel.theleague.ui.PromptButtonGroup

// Shared composable lambda instances for the sign-up-or-login prompt.
object SignUpOrLoginComposables2 {
  /**
   * Built once when the object initialises and reused by every composition.
   */
  val promptHeader: @Composable ColumnScope.() -> Unit = {
        DisplayH3Text(stringResource(AppResources.string.promptHeader))
      }

  val promptBody: @Composable ColumnScope.() -> Unit = {
        DisplayH4Text(stringResource(AppResources.string.promptBody))
      }

  val wideButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.wideButtonText))
      }

  /**
   * No receiver scope here.
   */
  val content: @Composable () -> Unit = {
        Prompt {}
      }
}

/**
 * The prompt of the sign-up screens that asks to accept the terms first: the kit's Prompt with
 * the header, body and button above; the button calls onDismiss.
 */
@Composable
fun Prompt(
    onDismiss: () -> Unit = {},
    buttons: @Composable () -> Unit = {
        PromptButtonGroup {
            ElevatedButton(onClick = onDismiss, content = SignUpOrLoginComposables2.wideButton)
        }
    }
) {
    com.tellarel.theleague.ui.Prompt(
        header = { Column(content = SignUpOrLoginComposables2.promptHeader) },
        body = { Column(content = SignUpOrLoginComposables2.promptBody) },
        buttons = { buttons() }
    )
}
