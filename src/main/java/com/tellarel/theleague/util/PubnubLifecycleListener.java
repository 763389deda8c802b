package com.tellarel.theleague.util;

/**
 * RatingDialog's listener: its buttons call onStart2, onStop2 and onReconnect, and the chosen star
 * rating arrives through onRatingSelected.
 */
public interface PubnubLifecycleListener {
	void onStart2();

	void onRatingSelected(int rating);

	void onReconnect();

	void onStop2();
}
