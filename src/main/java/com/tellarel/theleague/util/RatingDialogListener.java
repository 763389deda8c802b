package com.tellarel.theleague.util;

/**
 * RatingDialog's listener: its buttons call onGoToStore, onSendEmail and onNotNow, and the chosen star
 * rating arrives through onRatingSelected.
 */
public interface RatingDialogListener {
	void onGoToStore();

	void onRatingSelected(int rating);

	void onNotNow();

	void onSendEmail();
}
