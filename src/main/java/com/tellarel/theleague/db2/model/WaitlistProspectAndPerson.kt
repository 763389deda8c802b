/*
 * Joins a prospect with the Person whose personId equals its own; loadAsFlow emits these.
 */
package com.tellarel.theleague.db2.model

import androidx.room.Embedded
import androidx.room.Relation

data class WaitlistProspectAndPerson(
    @Embedded val prospect: WaitlistProspect,
    @Relation(parentColumn = "personId", entityColumn = "personId")
    val person: Person
)
