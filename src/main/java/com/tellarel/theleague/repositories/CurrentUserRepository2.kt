package com.tellarel.theleague.repositories

import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession

/**
 * The signed-in user as the ViewModels and MatchRepository read it.
 */
class CurrentUserRepository2 {
    fun getCurrentUser(): Person? = CurrentSession.getCurrentUser()
}
