/*
 * Runs purchases of items paid for with league tickets, which the server settles instead of a
 * store billing flow. launchPurchaseFlowForTicketedItem sends the product id to the session API,
 * logs analytics on the reply and tells the listener of success or failure. On success the
 * listener gets a SkuDetails built locally by createSkUDetailsForItem, together with the server's
 * validation.
 */
package com.tellarel.theleague.util.billing;

import android.app.Activity;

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

public class LeagueTicketHelper {


    public static final String ITEM_TYPE_LEAGUETICKET = "leagueticket";

    private static String appEventPresenter = "main.main";
    private static String eventPurchaseWithTicketsCompleted = "purchases.ticketed";

    /**
     * Builds a SkuDetails from JSON holding only the product id and the ticket type, so "gold"
     * gives {"productId":"gold","type":"leagueticket"}; if construction throws, the stack trace is
     * printed and null is returned.
     */
    public static SkuDetails createSkUDetailsForItem(String productId) {
        SkuDetails item = null;
        JSONObject skuDetailsJson = new JSONObject();
        try {
            skuDetailsJson.put("productId", productId);
            skuDetailsJson.put("type", ITEM_TYPE_LEAGUETICKET);
            item = new SkuDetails(ITEM_TYPE_LEAGUETICKET, skuDetailsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * The activity and the "Purchasing..." label go to LeagueCallback; the listener hears the
     * outcome once, through one of the two overrides below.
     */
    public static void launchPurchaseFlowForTicketedItem(final String productId, Activity activity, final LeaguePurchaseHelper.PurchaseListener purchaseListener){

        //hit the endpoint
        CurrentSession.getAPIImpl().ticketedPurchaseRequest(productId).enqueue(new LeagueCallback<PurchaseValidation>(activity, "Purchasing...") {

            @Override
            public void onRequestResponse(Call<PurchaseValidation> call, Response<PurchaseValidation> response) {
                // Spending is tracked on every server reply, before the error is checked, so
                // replies carrying an error are counted too.
                LeagueApp.analyticsHelper.trackSpendCredits(productId,"android.ticket");
                PurchaseValidation validation = response.body();
                LeagueError error = validation.error;

                // A reply can still fail: a non-null error in the body is logged with its message
                // and reported as failure.
                if (error!=null){
                    LeagueApp.analyticsHelper.logPurchaseValidationError(String.format("ticketedPurchaseRequest for %s failed, %s",productId, error.message));
                    purchaseListener.onPurchaseFailure(productId, error.message);
                } else {
                    LeagueApp.analyticsHelper.logPurchaseValidationSuccess(productId);
                    LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventPurchaseWithTicketsCompleted, productId));
                    // The SkuDetails is built here rather than fetched, carrying just the product
                    // id and ticket type.
                    purchaseListener.onPurchaseSuccess(LeagueTicketHelper.createSkUDetailsForItem(productId), validation);
                }
            }

            // Transport failures reach the listener with the throwable's message.
            @Override
            public void onRequestFailure(Call<PurchaseValidation> call, Throwable t) {
                purchaseListener.onPurchaseFailure(productId, t.getMessage());
                Timber.e(String.format("ticketedPurchaseRequest onRequestFailure"));
            }
        });
    }


}
