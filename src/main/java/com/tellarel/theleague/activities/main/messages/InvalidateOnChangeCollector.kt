package com.tellarel.theleague.activities.main.messages

internal class InvalidateOnChangeCollector(
  private val adapter: MessagesAdapter
) {

  /**
   * The changed keys are not consulted; any emission closes every open item.
   */
  suspend operator fun invoke(it: Set<String>) {
    adapter.closeAllItems()
  }
}
