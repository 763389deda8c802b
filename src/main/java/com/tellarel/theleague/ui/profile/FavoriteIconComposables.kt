package com.tellarel.theleague.ui.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.tellarel.theleague.ui.AppResources

/**
 * Shared composable lambda drawing a filled icon with a string resource as its description.
 */
object FavoriteIconComposables {

    /**
     * The description is read from a string resource so it follows the device locale;
     * stringResource only works during composition, which this lambda provides.
     */
    val favoriteIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = stringResource(AppResources.IconResources.iconContentDescription),
            tint = Color.White
        )
    }
}
