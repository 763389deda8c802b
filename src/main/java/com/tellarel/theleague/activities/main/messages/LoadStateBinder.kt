/*
 * Binds the adapter's paging load states to a text view's visibility, passing each state to a
 * RefreshVisibilityCollector, which shows the view or hides it.
 */
package com.tellarel.theleague.activities.main.messages

import android.widget.TextView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Binds:
 * adapter.loadStateFlow.collectLatest { emptyNotice.visibility = ... }
 */
class LoadStateBinder(
    private val adapter: MatchMessagesAdapter,
    private val view: TextView,
) {
    suspend operator fun invoke() {
        val collector = RefreshVisibilityCollector(adapter, view)

        // Only changes in the refresh state pass through, so append or prepend changes on their
        // own do not re-run the visibility check.
        adapter.loadStateFlow
            .distinctUntilChangedBy(RefreshStateSelector::invoke)
            .collectLatest { collector(it) }
    }
}
