package com.tellarel.theleague.services

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 *  Thin layer between Firebase Crashlytics and the rest of the codebase.
 */
class CrashReporter {
    /**
     * Looked up on every access instead of being stored, so no instance is held by this class.
     */
    private val firebaseCrashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    fun logMessage(message: String) {
        firebaseCrashlytics.log(message)
    }

    fun recordException(throwable: Throwable) {
        firebaseCrashlytics.recordException(throwable)
    }
}
