/*
 * Buys a ticket product through the app's server API and reports the outcome to a
 * PurchaseHelper.PurchaseListener. requestTicketPurchase enqueues the call. Its callback logs
 * analytics, decides between failure and success, and on success hands the listener a SkuDetails
 * that buildSkuDetails builds locally from the product id.
 */
package com.tellarel.theleague.util.billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.LeagueError;
import com.tellarel.theleague.db.PurchaseValidation;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.logging.AppEvent;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class TicketBilling {

    public static final String TICKET_TYPE = "leagueticket";

    private static final String MAIN_SCREEN = "main.main";
    private static final String PURCHASE_EVENT = "purchases.ticketed";

    /**
     * The SkuDetails holds only productId and a type of TICKET_TYPE, with no price or title. If
     * construction throws, the trace is printed and null is returned, and the success path passes
     * that null on to the listener.
     */
    public static SkuDetails buildSkuDetails(String productID) {
        JSONObject skuDetailsObject = new JSONObject();
        try {
            skuDetailsObject.put("productId", productID);
            skuDetailsObject.put("type", TICKET_TYPE);
            return new SkuDetails(skuDetailsObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void requestTicketPurchase(String productID, Activity activity, PurchaseHelper.PurchaseListener listener) {
        CurrentSession.getAPIImpl().ticketedPurchaseRequest(productID).enqueue(new LeagueCallback<PurchaseValidation>(activity,"Purchasing...") {
            @Override
            public void onRequestResponse(Call<PurchaseValidation> call, Response<PurchaseValidation> response) {
                // Runs for every response before the body is checked, so failed and successful
                // attempts are both recorded.
                LeagueApp.analyticsLogger.trackPurchase(productID, "android.ticket");

                // An empty body counts as a failed purchase.
                PurchaseValidation validation = response.body();
                if (validation == null) {
                    listener.onPurchaseFailed(productID, "Purchase failed");
                    return;
                }
                LeagueError error = validation.error;
                // A body carrying an error fails with the server's message; success needs a
                // non-null body with no error.
                if (error != null) {
                    LeagueApp.analyticsLogger.logError(String.format("ticketedPurchaseRequest for %s failed, %s", productID, error.message));
                    listener.onPurchaseFailed(productID, error.message);
                    return;
                }

                LeagueApp.analyticsLogger.trackPurchaseCompleted(productID);
                LeagueApp.analyticsLogger.logEvent(new AppEvent(MAIN_SCREEN, PURCHASE_EVENT, productID));
                listener.onPurchaseSucceeded(buildSkuDetails(productID), validation);
            }

            @Override
            public void onRequestFailure(Call<PurchaseValidation> call, Throwable t) {
                listener.onPurchaseFailed(productID, t.getMessage());
                Timber.e("ticketedPurchaseRequest onRequestFailure");
            }
        });
    }
}
