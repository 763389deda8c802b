/*
 * Closes all open swipe items on the adapter each time a string set arrives; the set's contents
 * are ignored.
 */
package com.tellarel.theleague.activities.main.messages

import com.daimajia.swipe.interfaces.SwipeItemMangerInterface

internal class InvalidateOnChangeCollector(
  private val adapter: SwipeItemMangerInterface
) {

  suspend operator fun invoke(it: Set<String>) {
    adapter.closeAllItems()
  }
}
