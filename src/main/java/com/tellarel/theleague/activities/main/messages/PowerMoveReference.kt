/*
 * Wraps the fragment's power-move handler as a (Prospect, Int) function object and passes the
 * prospect and its position through unchanged.
 */
package com.tellarel.theleague.activities.main.messages

import com.tellarel.theleague.db.Prospect

class PowerMoveReference(private val fragment: ProspectsFragment) : (Prospect, Int) -> Unit {
    override fun invoke(prospect: Prospect, position: Int) {
        fragment.onPowerMove(prospect, position)
    }

}
