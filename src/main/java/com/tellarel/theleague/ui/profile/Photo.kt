package com.tellarel.theleague.ui.profile

import androidx.annotation.DrawableRes

/**
 * One photo of a profile: a remote image by url, or a bundled drawable.
 */
data class Photo(val url: String? = null, @DrawableRes val drawableRes: Int? = null)
