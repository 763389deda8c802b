/*
 * Callback interface whose implementers receive one of four outcome calls.
 */
package com.tellarel.theleague.util;

public interface ReviewListener {

    void onReview(int reviewOption);

    void onDismissedWithNoAction();

    void onOpenMarketSelected();

    void onEmailSelected();

}
