/*
 * Turns a Serializable that is a List into a LinkedList holding only its T elements; any other
 * input gives null.
 */
package com.tellarel.theleague.extensions

import java.io.Serializable
import java.util.LinkedList

inline fun <reified T> Serializable.toLinkedList(): LinkedList<T>? {
    return if (this is List<*>) {
        val result = LinkedList<T>()
        for (it in this) {
            if (it is T) {
                result.add(it)
            }
        }
        result
    } else null
}
