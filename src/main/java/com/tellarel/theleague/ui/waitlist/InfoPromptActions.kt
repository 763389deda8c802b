package com.tellarel.theleague.ui.waitlist

interface InfoPromptActions {
    fun onDismiss()

    /**
     * Called with the page shown, from 0, also for the first page.
     */
    fun onPageChanged(page: Int)
}
