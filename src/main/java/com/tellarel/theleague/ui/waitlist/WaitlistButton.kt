/*
 * Wraps a Material IconButton that shows the filled Info icon, passing the caller's modifier and
 * click handler straight through.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WaitlistButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    ) {
    IconButton(
        modifier = modifier,
        onClick = onClick) {
        // With a null contentDescription, accessibility services give this icon no spoken label.
        Icon(
            Icons.Filled.Info,
            contentDescription = null,
        )
    }
}
