/*
 * Wraps one fixed fragment as a function that returns that same instance on every call.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.fragment.app.Fragment

/**
 * Returns the given fragment.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
