/*
 * Saves the given match locally and passes on the Boolean that save returns.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Match

class MarkAsViewedCoroutine(private val match: Match) {
    suspend operator fun invoke(): Boolean {
        return match.save()
    }

}
