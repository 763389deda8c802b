/*
 * Turns a tap on an expired match into a RematchMatchAction that carries that match's id and goes
 * to the fragment's view model.
 */
package com.tellarel.theleague.activities.main.messages

import com.tellarel.theleague.adapters.MessagesAdapter
import com.tellarel.theleague.db.Match

/**
 * Lambda:
 * viewModel.onAction(ExpiredMatchesAction.RematchMatchAction((item as Match).match_id))
 */
class RematchMatchClickHandler(
    private val fragment: ExpiredMatchesFragment,
    private val item: MessagesAdapter.Message2,
) : () -> Unit {
    fun submitRematchForMatch() {
        // The cast throws ClassCastException unless the item is a Match.
        fragment.getViewModelOf()
            .onAction(ExpiredMatchesViewModel.ExpiredMatchesAction.RematchMatchAction((item as Match).match_id))
    }

    override fun invoke(): Unit {
        submitRematchForMatch()
    }
}
