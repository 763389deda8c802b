package com.tellarel.theleague.ui.waitlist

/**
 * One task of the waitlist checklist. A task that is done takes no slot in the grid.
 */
data class ChecklistItem(
    val type: ChecklistTaskType,
    val isChecked: Boolean = false,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
) {
    val isVisible: Boolean
        get() = !isChecked
}
