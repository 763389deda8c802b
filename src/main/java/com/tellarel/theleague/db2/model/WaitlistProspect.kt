package com.tellarel.theleague.db2.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One prospect of the current waitlist batch, linked to its Person row by personId.
 */
@Entity
data class WaitlistProspect(
    @PrimaryKey val potentialId: String,
    val personId: String,
    val expiresAt: Date
)
