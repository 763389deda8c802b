package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.DisplayH3Text
import com.tellarel.theleague.ui.DisplayH4Text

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
