package com.tellarel.theleague.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

// Runs apiCall on the given context and wraps its value or thrown error in a Result.
suspend fun<T> safeApiCall(
    context: CoroutineContext = Dispatchers.IO,
    apiCall: suspend () -> T
) = withContext(context) {
        try {
            Result.success(apiCall())
        } catch (throwable: Throwable) {
            // Every Throwable thrown by apiCall becomes a failure, so callers see errors only
            // through the returned Result.
            Result.failure(throwable)
        }
    }
