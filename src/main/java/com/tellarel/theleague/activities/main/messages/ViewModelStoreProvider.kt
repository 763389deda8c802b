/*
 * Returns the ViewModelStore of whatever owner the producer yields, calling the producer anew on
 * every invocation.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }

}
