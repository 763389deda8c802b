package com.tellarel.theleague.util;

/**
 * Callbacks for the PubNub connection lifecycle. onPollInterval receives the interval in seconds.
 */
public interface PubnubLifecycleListener {
	void onStart2();

	void onPollInterval(int intervalSeconds);

	void onReconnect();

	void onStop2();
}
