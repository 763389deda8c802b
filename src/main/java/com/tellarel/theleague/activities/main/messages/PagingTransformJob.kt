package com.tellarel.theleague.activities.main.messages

import androidx.paging.PagingData
import com.tellarel.theleague.db.Prospect

/**
 * Its suspending two-argument shape lets it serve as a flow combine transform.
 */
class PagingTransformJob {
    // Passes the first value through and ignores the second
    suspend operator fun invoke(pagingData: PagingData<Prospect>, unit: Unit) = pagingData
}
