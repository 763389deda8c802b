/*
 * Builds the popular-likes prompt from nested composable lambdas: rootPrompt passes paddingPrompt
 * to Root, which fills ThreePartLayout's title, body and buttons slots with popularPrompt,
 * waitingPrompt and groupPrompt. Each piece is stored as a property typed with the scope receiver
 * its slot expects, so it can be passed directly as a content argument.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content pieces of the "popular" likes prompt, composed together by rootPrompt.
object PromptComposables {
  val popularPrompt: @Composable BoxScope.() -> Unit =
          {
            DisplayH4Text("YOU'RE POPULAR")
          }

  val waitingPrompt: @Composable BoxScope.() -> Unit =
          {
            DisplayH3Text(
                    text =
                            "Matches are waiting for you to say yes! Upgrade to Investor to see" +
                                    " all your Likes, or buy an Extra Batch to see our top picks."
            )
          }

  val unlockButton: @Composable RowScope.() -> Unit =
          {
            Text("Unlock Full List of Likes")
          }

  val batchButton: @Composable RowScope.() -> Unit =
          {
            Text("See a Batch of Top Likes")
          }

  /**
   * ElevatedButton takes unlockButton and CustomButton takes batchButton as RowScope content,
   * stacked in the column that groupPrompt supplies.
   */
  val buttonGroup: @Composable ColumnScope.() -> Unit =
          {
            ElevatedButton(onClick = {}, content = unlockButton)
            CustomButton(onClick = {}, content = batchButton)
          }

  val groupPrompt: @Composable BoxScope.() -> Unit =
          {
            CenteredColumn(content = buttonGroup)
          }

  val paddingPrompt: @Composable BoxScope.() -> Unit =
          {
            ThreePartLayout(title = popularPrompt, body = waitingPrompt, buttons = groupPrompt)
          }

  /**
   * Has no scope receiver, so unlike the other pieces it can be invoked from any composable as the
   * entry point.
   */
  val rootPrompt: @Composable () -> Unit =
          {
            Root(content = paddingPrompt)
          }
}
