package com.tellarel.theleague.activities.infosheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.R
import com.tellarel.theleague.ui.DisplayBody2Text
import androidx.compose.foundation.layout.Box

object InfoSheetComposables {

    /**
     * Shown under the waitlist header once the prospects have loaded and there are none.
     */
    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.padding(MainContentPadding)) {
            DisplayBody2Text(stringResource(R.string.waitlist_no_prospects))
        }
    }
}
