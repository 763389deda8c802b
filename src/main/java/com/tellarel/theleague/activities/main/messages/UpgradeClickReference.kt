/*
 * Adapts the fragment's upgrade handler to a no-argument function object that can serve as a click
 * callback.
 */
package com.tellarel.theleague.activities.main.messages

class UpgradeClickReference(private val fragment: ProspectsFragment) : () -> Unit {
    override fun invoke() {
        fragment.onUpgradeClick()
    }
}
