/*
 * Holds fixed-argument WaitlistContent renderings as composable lambdas, each paired with a
 * wrapper that hands it to PaddedContent with 40.dp, which must supply the BoxScope receiver these
 * lambdas need.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.PaddedContent

internal object WaitlistComposables4 {
  /**
   * Baseline variant; the others below change one or two of its arguments.
   */
  val `paddedNycButton`: @Composable BoxScope.() -> Unit = {
    WaitlistContent(false, "NYC", true, null, 369928, 411090, 52765, 57300, 0, {}, 30.dp)
  }

  val `sizedPaddedNycButton`: @Composable () -> Unit = {
    PaddedContent(40.dp, `paddedNycButton`)
  }

  /**
   * Differs from the baseline only in the first argument, true instead of false.
   */
  val `paddedNycButtonChecked`: @Composable BoxScope.() -> Unit = {
    WaitlistContent(true, "NYC", true, null, 369928, 411090, 52765, 57300, 0, {}, 30.dp)
  }

  val `sizedPaddedNycButtonChecked`: @Composable () -> Unit = {
    PaddedContent(40.dp, `paddedNycButtonChecked`)
  }

  /**
   * Differs in the third argument, false, and 10000000 in place of 0.
   */
  val `paddedNycButtonWide`: @Composable BoxScope.() -> Unit = {
    WaitlistContent(false, "NYC", false, null, 369928, 411090, 52765, 57300, 10000000, {}, 30.dp)
  }

  val `sizedPaddedNycButtonWide`: @Composable () -> Unit = {
    PaddedContent(40.dp, `paddedNycButtonWide`)
  }

  /**
   * Differs only in the final size, 15.dp instead of 30.dp.
   */
  val `paddedNycButtonSmall`: @Composable BoxScope.() -> Unit = {
    WaitlistContent(false, "NYC", true, null, 369928, 411090, 52765, 57300, 0, {}, 15.dp)
  }

  val `sizedPaddedNycButtonSmall`: @Composable () -> Unit = {
    PaddedContent(40.dp, `paddedNycButtonSmall`)
  }
}
