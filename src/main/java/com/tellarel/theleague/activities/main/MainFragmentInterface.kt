/*
 * Declares one no-argument hook, runWhenSelected, for implementers to provide.
 */
package com.tellarel.theleague.activities.main

interface MainFragmentInterface {
    fun runWhenSelected()
}
