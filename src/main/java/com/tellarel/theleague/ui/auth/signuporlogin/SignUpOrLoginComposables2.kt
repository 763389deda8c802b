package com.tellarel.theleague.ui.auth.signuporlogin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.DisplayH3Text
import com.tellarel.theleague.ui.DisplayH4Text

// Shared composable lambda instances for the sign-up-or-login prompt.
@Suppress("UNCHECKED_CAST")
object SignUpOrLoginComposables2 {
  /**
   * Built once when the object initialises and reused by every composition. The cast exposes the
   * calling shape: the scope receiver, then the Composer and the Int change flags.
   */
  val promptHeader: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(-985534447, false) @Composable { _: ColumnScope ->
        DisplayH3Text(stringResource(AppResources.string.promptHeader))
      } as Function3<ColumnScope, Composer, Int, Unit>

  val promptBody: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(-985534244, false) @Composable { _: ColumnScope ->
        DisplayH4Text(stringResource(AppResources.string.promptBody))
      } as Function3<ColumnScope, Composer, Int, Unit>

  val wideButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-985533578, false) @Composable { _: RowScope ->
        Text(stringResource(AppResources.string.wideButtonText))
      } as Function3<RowScope, Composer, Int, Unit>

  /**
   * No receiver scope here, so only the Composer and the Int flags remain, giving Function2.
   */
  val content: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985533524, false) @Composable {
        Prompt {}
      } as Function2<Composer, Int, Unit>
}
