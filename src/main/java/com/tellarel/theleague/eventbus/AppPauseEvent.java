/*
 * Empty class with no fields; only its type tells receivers apart.
 */
package com.tellarel.theleague.eventbus;

public class AppPauseEvent {
}
