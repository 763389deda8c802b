/*
 * Emits Unit at once, then once after each timeMillis delay, until the collector is cancelled.
 */
package com.tellarel.theleague.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun tickerFlow(timeMillis: Long): Flow<Unit> = flow {
    emit(Unit)
    while (true) {
        delay(timeMillis)
        emit(Unit)
    }
}
