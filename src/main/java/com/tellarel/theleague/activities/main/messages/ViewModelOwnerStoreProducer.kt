/*
 * Reads the ViewModelStore of whatever owner ownerProducer returns, calling the producer again on
 * each invoke.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces ownerProducer().viewModelStore.
 */
class ViewModelOwnerStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * A result that is not a ViewModelStoreOwner throws ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
