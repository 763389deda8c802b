/*
 * Records how one batch's rating prompt went. createForBatch stores the batch id, and each "was
 * shown" or "went to" call sets one flag.
 */
package com.tellarel.theleague.db;

public class AppStoreReview {
    
    public String batchID = null;
    
    /**
     * The flags are ints that start at 0 and are only ever set to 1, never cleared; rating also
     * starts at 0 until setRating is called.
     */
    protected int  rating = 0,
            didSeeFeedback = 0,
            didSeeFavor = 0,
            wentToAppStore = 0,
            wentToEmail = 0,
            didSeeRatingView = 0;
    
    public AppStoreReview() {
        
    }
    
    public static AppStoreReview createForBatch(String batchID) {
        AppStoreReview result = new AppStoreReview();
        result.batchID = batchID;
        return result;
    }
    
    public void setRating(int r) {
        this.rating = r;
    }
    
    public void wasShownFeedbackRequested() {
        this.didSeeFeedback = 1;
    }
    
    public void wasShownQuickFavor() {
        this.didSeeFavor = 1;
    }
    
    public void wasShownRatingView() {
        this.didSeeRatingView = 1;
    }
    
    public void wentToAppStore() {
        this.wentToAppStore = 1;
    }
    
    public void wentToEmail() {
        this.wentToEmail=1;
    }
}
