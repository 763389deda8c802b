/*
 * Exposes the activity's ViewModelStore as a no-argument function, read again on each invoke.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
