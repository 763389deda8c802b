/*
 * An empty class whose instances differ from others only by type.
 */
package com.tellarel.theleague.eventbus;

public class HappyHourNotificationEvent {
}
