package com.tellarel.theleague.activities.main.messages

import androidx.paging.k

/**
 * Its suspending two-argument shape lets it serve as a flow combine transform.
 */
class PagingTransformJob {
    // Passes the first value through and ignores the second
    suspend operator fun invoke(pagingData: k, unit: Unit) = pagingData
}
