/*
 * Calls the adapter's invalidate for each set of channel ids received.
 */
package com.tellarel.theleague.activities.main.messages

class InvalidateOnChangeCollector(private val adapter: MessagesAdapter2) {
    suspend operator fun invoke(channelIds: Set<String>) {
        adapter.invalidate()
    }
}
