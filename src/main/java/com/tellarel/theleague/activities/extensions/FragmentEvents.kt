package com.tellarel.theleague.activities.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tellarel.theleague.LeagueApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shows each message a view model sends while the fragment's view lives.
 */
fun Fragment.bindEvents(events: Flow<String>) {
    viewLifecycleOwner.lifecycleScope.launch {
        events.collect { LeagueApp.showSnackbar(it) }
    }
}
