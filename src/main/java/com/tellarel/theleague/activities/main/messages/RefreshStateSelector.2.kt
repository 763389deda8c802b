package com.tellarel.theleague.activities.main.messages

import androidx.paging.CombinedLoadStates

/**
 * Selects it.refresh from the combined load states.
 */
object RefreshStateSelector {
    /**
     * Key for distinctUntilChangedBy: only changes to refresh count, while append and prepend
     * changes are ignored.
     */
    operator fun invoke(states: CombinedLoadStates) = states.refresh
}
