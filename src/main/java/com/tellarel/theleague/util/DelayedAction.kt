/*
 * Debounces an action on the main thread: each schedule removes the pending run and posts it
 * again, so only the last call in a burst fires once the wait has passed.
 */
package com.tellarel.theleague.util

import android.os.Handler
import android.os.Looper

/**
 * Delays execution for a while, canceling old actions
 */

class DelayedAction {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: (() -> Unit)? = null
    private var runnable: Runnable = Runnable { }

    constructor() {
        setCallback(null)
    }

    constructor(callback: (() -> Unit)?) {
        setCallback(callback)
    }

    fun schedule(waitMs: Long = defaultWaitMs) {
        cancel()
        handler.postDelayed(runnable, waitMs)
    }

    fun scheduleWithCallback(runMe: () -> Unit, waitMs: Long = defaultWaitMs) {
        cancel()
        setCallback(runMe)
        schedule(waitMs)
    }

    /**
     * Still goes through the handler, so the action runs on the next main-loop pass rather than
     * inside this call.
     */
    fun runNow() {
        cancel()
        handler.post(runnable)
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
    }

    /**
     * The pending runnable is removed before it is replaced, because removeCallbacks matches by
     * identity and could not find the old one afterwards.
     */
    private fun setCallback(callback: (() -> Unit)?) {
        cancel()
        this.callback = callback
        val action = callback ?: {}
        runnable = Runnable {
            action()
        }
    }

    companion object {
        const val defaultWaitMs = 500L
    }


}
