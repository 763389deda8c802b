package com.tellarel.theleague.activities.main.messages

import android.widget.TextView

/**
 * Collects text values into the given view.
 */
class BindTextCollector(
    private val view: TextView,
) {
    /**
     * Sets a TextView, so collection must happen on the main thread.
     */
    suspend operator fun invoke(value: String) {
        view.text = value
    }
}
