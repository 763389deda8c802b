/*
 * Hands each AppEvent to an AppEventSender, a new one by default unless the constructor receives
 * another.
 */
package com.tellarel.theleague.services

import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.logging.AppEventSender

class AppEventLogger(private val appEventHelper: AppEventSender = AppEventSender()) {

    fun logEvent(appEvent: AppEvent) {
        appEventHelper.addEvent(appEvent)
    }
}
