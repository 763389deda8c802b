/*
 * Builds a ViewModelProvider.Factory from a lambda; create ignores the requested class and casts
 * whatever f returns to it.
 */
package com.tellarel.theleague.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Extension to ViewModel classes
 */
inline fun <VM : ViewModel> viewModelFactory(crossinline f: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = f() as T
    }
