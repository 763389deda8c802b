package com.tellarel.theleague.eventbus;

/**
 * Marker event with no fields, posted by AppHelper.postEvent.
 */
public class NotifyEvent {
}
