/*
 * Wraps Gson.fromJson so that any exception, such as from malformed JSON, returns null instead of
 * propagating.
 */
package com.tellarel.theleague.extensions

import com.google.gson.Gson

/**
 * Extension to Gson classes
 */
fun <T> Gson.fromJsonOrNull(json: String?, classOfT: Class<T>): T? {
    try {
        return this.fromJson(json, classOfT)
    }
    catch (e: Exception) {
        return null
    }
}
