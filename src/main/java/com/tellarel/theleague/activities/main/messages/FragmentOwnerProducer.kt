/*
 * Wraps one fragment as a zero-argument function that returns that same instance on every call.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
