package com.tellarel.theleague.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.LeagueError;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PurchaseReceipt;
import com.tellarel.theleague.db.PurchaseValidation;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A basic class for handling in-app billing with the Google Play store. This
 * class wraps {@code IabHelper} adding the ability to query a third-party web
 * server (in our case, the League server) for all products and, once ready,
 * gives the ability to ask for an individual purchase to begin.
 */
@SuppressWarnings({"CanBeFinal", "SpellCheckingInspection"})
public class LeaguePurchaseHelper {

    // A reserved Play test SKU that always returns as purchased.
    public static final String SKU_TEST = "android.test.purchased";

    public static String TAG = "LeaguePurchaseHelper";

    private static String appEventPresenter = "main.main";
    private static String eventPurchaseAttempted = "purchaseAttempt";
    private static String eventPurchaseCompleted = "purchase";

    // These values mirror Play's purchaseState: 0 purchased, 1 cancelled, 2 refunded.
    public static int GETPURCHASE_STATE_PURCHASED = 0;
    public static int GETPURCHASE_STATE_CANCELLED = 1;
    public static int GETPURCHASE_STATE_REFUNDED = 2;

    private static final String SUBSCRIPTION_KEYWORD = "sub";
    // Request code used to launch the purchase flow
    static final int RC_REQUEST = 10022;
    private boolean disableServerNotify = false;

    private Purchase testPurchase;
    private String testPurchaseJson;
    private IabHelper leagueIabHelper;
    private StoreInteractionListener storeInteractionListener;

    // SKU lists from what the League server provides
    private String[] itemSKUlist = new String[0];
    private String[] subSKUlist = new String[0];
    private String[] allSKUlist = new String[0];

    // Reference to the SkuDetails for all products provided by the League server
    private TreeMap<String, SkuDetails> SkuDetailsMap = null;

    // Context to the containing activity
    private Context context;

    // Set when registration is requested before ready, and cleared after it runs.
    private boolean registerAllUnconsumedPurchasesPending = false;

    private boolean isReady = false;

    /**
     * Creates a new LeaguePurchaseHelper.
     * After creation, callbacks following the {@link StoreInteractionListener} interface
     * will be called on the StoreInteractionListener passed in.
     */
    public LeaguePurchaseHelper(Context passedContext, String source, StoreInteractionListener storeInteractionListener) {
        this.context = passedContext;
        this.storeInteractionListener = storeInteractionListener;

        itemSKUlist = new String[] {};
        subSKUlist = new String[] {};
        allSKUlist = new String[] {};

        // This starts a network request. The listener is called later from async callbacks, never
        // from inside the constructor.
        getPurchasableProducts(source);
    }

    public TreeMap<String, SkuDetails> getSkuDetailsMap() {
        return SkuDetailsMap;
    }

    // The public key is assembled from four obfuscated parts.
    private String getPublicKey() {

        String publicKey1 =
                "NJJCJkBOChlriljH:x1CBRFGBBPDBR9BNJJCDhLDBRFBof2Onu26lu4SX33gS:t,Tt4ZVbUP6bjb5Mg71D:J4hHpniuzD5WZ{IUotj5CJTGHQlpLg5p5Uqxo{Vd1xM1j9RYXLZR2mnKbIPlT:";
        String publicKey2 =
                "JtORV{hERO}Z<6|~4oS<yMT9hvlzq:Xw8^u75t]EjYqJxEZ|]OIM8NV6<3ulW=UkEFOJGOXOi4fhmlf\\O";

        String publicKey3 = getThirdPart();

        String publicKey4 =
                "J@1pLQcjmwnl8vXDfRwwAOy7wxMkxC`IBslwJgItn71FUNd@W7.JHdBAODN`QuLoDp/3I1h7cBTfmqJ`vHC@P@A";

        // Each stored part has every char shifted by a fixed amount, and these calls shift it
        // back. Changing a stored string or its offset changes the key that purchase signatures
        // are checked against. Part 3 is shifted back inside getThirdPart by -2.
        publicKey1 = incStringCharsBy(publicKey1, -1);
        publicKey2 = incStringCharsBy(publicKey2, -4);
        publicKey4 = incStringCharsBy(publicKey4, +1);

        // The parts must be joined in the order 1, 2, 3, 4; any other order gives a different key.
        return publicKey1 + publicKey2 + publicKey3 + publicKey4;
    }

    // Shifts each char in a string by n
    private String incStringCharsBy(String s, int n) {
        StringBuilder out = new StringBuilder();
        for (char c: s.toCharArray() ) {
            // Plain char arithmetic with the result cast back to a 16-bit char, e.g. 'B' (66) with
            // n = -1 becomes 'A' (65). An empty input gives an empty string.
            out.append((char)(c+n));
        }
        return out.toString();
    }

    // Third part of the public key
    private String getThirdPart() {

        String publicKeyBits = "m:MDoqnpNsM3S46kjNZ5vCUSLoMiPfnq\\|TT97QUEpvJkNfge4|XKqn-|Po;7zqLIxTkjEFjRLhxf32";
        publicKeyBits = incStringCharsBy(publicKeyBits, -2);

        return publicKeyBits;
    }

    // The source parameter is used only in the failure log. IAB setup starts only after this call
    // succeeds, so readiness needs both the server reply and Play.
    private void getPurchasableProducts(String source) {
        retrofit2.Call<List<String>> call = CurrentSession.getAPIImpl().getPurchasableProducts("google");
        call.enqueue(new LeagueCallback<List<String>>() {
            @Override
            public void onRequestResponse(Call<List<String>> call, Response<List<String>> response) {
                List<String> sku = response.body();
                ArrayList<String> tempItems = new ArrayList<>();
                ArrayList<String> tempSubs = new ArrayList<>();
                ArrayList<String> tempall = new ArrayList<>();

                for (int i = 0; i < sku.size(); i ++) {
                    String skuString = sku.get(i);
                    // The split is by the substring "sub" anywhere in the SKU, the same text as
                    // SUBSCRIPTION_KEYWORD. allSKUlist keeps every SKU in server order.
                    if (skuString.contains("sub")) {
                        tempSubs.add(skuString);
                    } else {
                        tempItems.add(skuString);
                    }
                    tempall.add(skuString);
                }

                // The arrays are replaced only after the loop, so readers never see a partly
                // filled list.
                itemSKUlist = tempItems.toArray(new String[tempItems.size()]);
                subSKUlist = tempSubs.toArray(new String[tempSubs.size()]);
                allSKUlist = tempall.toArray(new String[tempall.size()]);

                // SKU lists retrieved from League server, setup IAB
                setupIAB();
            }

            @Override
            public void onRequestFailure(Call<List<String>> call, Throwable t) {
                Timber.e(t);
                LeagueApp.analyticsHelper.logPurchaseInitializationError("getPurchasableProducts onRequestFailure", "leagueServer", source);
                storeInteractionListener.onFailedToGetAvailablePurchases();
            }
        });


    }

    /**
     * Creates a new SKU list and sets up Google Play based on this new
     * SKU list.
     */
    private void setupIAB() {
        logDebug("Creating IAB helper.");

        // Create the helper, passing it our context and the public key to verify signatures with
        leagueIabHelper = new IabHelper(context, getPublicKey());

        logDebug("Starting setup.");
        leagueIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                logDebug("IAB Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    storeInteractionListener.onPlayStoreConnectionIssue(result.getMessage());
                    LeagueApp.analyticsHelper.logPurchaseInitializationError("Problem setting up in-app billing: " + result, "googlePlay", "None");
                    return;
                }

                // Hari Kari, we have been disposed
                if (leagueIabHelper == null) return;

                // Great, setup is successful. Now we can query inventory.
                logDebug("Setup successful. Querying inventory.");
                try {
                    leagueIabHelper.queryInventoryAsync(true, Arrays.asList(itemSKUlist),Arrays.asList(subSKUlist), receivedInventoryListener);

                } catch (IabHelper.IabAsyncInProgressException e) {
                    Timber.e(e);
                    LeagueApp.analyticsHelper.logPurchaseInitializationError("queryInventoryAsync could not be run, " + e.getMessage(), "googlePlay", "None");
                    storeInteractionListener.onPlayStoreConnectionIssue("Problems querying purchasable items");
                }
            }
        });
    }

    private void createTestPurchaseObject() {

        // purchaseState 0 equals GETPURCHASE_STATE_PURCHASED, and developerPayload is the current
        // user's personId. Together they let notifyServerOfPurchase pass its payload and state
        // checks for this object. The signature is empty.
        testPurchaseJson =
                String.format("{\"packageName\":\"%s\",\"orderId\":\"transactionId.android.test.purchased\",\"productId\":\"android.test.purchased\",\"developerPayload\":\"%s\",\"purchaseTime\":0,\"purchaseState\":0,\"purchaseToken\":\"inapp:%s:android.test.purchased\"}",
                        "com.tellarel.theleague", this.generatePurchaseDeveloperPayload(), "com.tellarel.theleague");

        try {
            // "inapp" is the item type for one-time products
            testPurchase = new Purchase("inapp", testPurchaseJson, "");
        } catch (Exception ex) {

        }
    }
    
    private void consumeTestPurchase(final PurchaseListener purchaseListener) {

        createTestPurchaseObject();

        // The server is notified before consumption is requested, and consumption is not made to
        // wait for the server's reply.
        notifyServerOfPurchase(testPurchase, purchaseListener);

        try {
            leagueIabHelper.consumeAsync(testPurchase, new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    logDebug("Result: " + result);
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Handles the result of the in-app purchase flow dialog.
     * @param requestCode - callback code for in-app purchase flow
     * @param resultCode - purchase success code
     * @param data - intent containing purchase results
     * @return true if it was a purchase flow result to handle, false otherwise
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("handleActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Returns false before setup so the caller can treat the result as its own.
        if (leagueIabHelper == null) return false;
        return leagueIabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clean up and dispose of IAB helper.
     */
    public void handleDestroy() {
        logDebug("Destroying helper." );
        if (leagueIabHelper != null) {
            // The pending async operation is allowed to finish. Nulling the field makes every
            // callback that checks leagueIabHelper return early.
            leagueIabHelper.disposeWhenFinished();
            leagueIabHelper = null;
        }
    }

    /**
     * Finds all currently owned purchases and calls the League server to have these
     * registered as being owned by the currently signed in user.
     */
    public void registerAllUnconsumedPurchases() {
        // Before the first inventory query succeeds, the request is only remembered. It runs once
        // from receivedInventoryListener with that inventory.
        if(!isReady) {
            registerAllUnconsumedPurchasesPending = true;
            return;
        }
        try {
            leagueIabHelper.queryInventoryAsync(true, Arrays.asList(itemSKUlist), Arrays.asList(subSKUlist), new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    registerAllUnconsumedPurchases(inv);
                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            Timber.e(e);
            LeagueApp.analyticsHelper.logPurchaseGeneralError("queryInventoryAsync could not be run, " + e.getMessage());
        }
    }

    private void registerAllUnconsumedPurchases(Inventory inventory){
        // This background registration reports nothing back, so every callback is empty.
        PurchaseListener purchaseListener = new PurchaseListener() {
            @Override
            public void onPurchaseSuccess(SkuDetails skuDetails, PurchaseValidation purchaseValidation) {

            }

            @Override
            public void onPurchaseAlreadyOwned(String sku) {

            }

            @Override
            public void onPurchaseCancelled(String sku) {

            }

            @Override
            public void onPurchaseFailure(String sku, String errorDetails) {

            }

            @Override
            public void onRegisteringPurchase(SkuDetails sku) {

            }
        };
        // Only SKUs the League server listed are checked. Owned SKUs outside that list are never
        // registered here.
        for(int i = 0; i < allSKUlist.length; i++) {
            Purchase purchase = inventory.getPurchase(allSKUlist[i]);
            if(purchase!=null){
                notifyServerOfPurchase(purchase, purchaseListener);
            }
        }
    }

    private IabHelper.OnConsumeFinishedListener createConsumeListener(final PurchaseValidation purchaseValidation, final PurchaseListener purchaseListener){
        return new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                logDebug("Consumption finished. Purchase: " + purchase + ", result: " + result);

                // if we were disposed of in the meantime, quit.
                if (leagueIabHelper == null) return;
                // Consume failure is still reported as success, because the server has already
                // validated the purchase. Only analytics records the failed consume.
                SkuDetails skuDetails = getDetailsForSKU(purchase.getSku());
                if (result.isSuccess()) {
                    LeagueApp.analyticsHelper.logPurchaseConsumptionSuccess(skuDetails.getSku());
                    purchaseListener.onPurchaseSuccess(skuDetails, purchaseValidation);
                } else {
                    LeagueApp.analyticsHelper.logPurchaseConsumptionError("validatePurchase successful, but failed to consume item " + purchase.toShortString());
                    purchaseListener.onPurchaseSuccess(skuDetails, purchaseValidation);
                }
            }
        };
    }

    private String generatePurchaseDeveloperPayload() {
        // The payload is the signed-in user's personId, which ties each purchase to one account.
        return CurrentSession.getCurrentUser().personId;
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        // A purchase made while a different user was signed in fails this check.
        return payload.equals(generatePurchaseDeveloperPayload());
    }

    /**
     * Non-blocking call to launch a purchase flow.  Data on the result of the purchase
     * will be sent to the given purchaseListener
     * @param sku - the SKU for the product being purchased
     * @param activity - the activity that this was sent from
     * @param purchaseListener - listener for events during the purchase flow
     */
    public void launchPurchaseFlowForSku(
            final String sku, final Activity activity,
            final PurchaseListener purchaseListener) {
        logDebug("launchPurchaseFlowForSku " + sku);

        LeagueApp.analyticsHelper.trackPurchaseAttempt();
        LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventPurchaseAttempted));

        String payload = generatePurchaseDeveloperPayload();
        SkuDetails skuDetails = getDetailsForSKU(sku);

        // A SKU missing from SkuDetailsMap fails at once without contacting Play. This includes
        // every SKU before the inventory query has finished.
        if (skuDetails == null) {
            LeagueApp.analyticsHelper.logPurchaseGeneralError("Could not find sku " + sku + " in known SKU list returned from League server");
            purchaseListener.onPurchaseFailure(sku, "Item currently not available");
        } else {
            try {
                // Only type "subs" uses the subscription flow; every other type uses the one-time
                // flow. Both use RC_REQUEST, so the result reaches handleActivityResult under that
                // code.
                if (skuDetails.getType().equals("subs")) {
                    leagueIabHelper.launchSubscriptionPurchaseFlow(activity, sku, RC_REQUEST,
                            createPurchaseFinishedListener(sku, purchaseListener), payload);
                } else {
                    leagueIabHelper.launchPurchaseFlow(activity, sku, RC_REQUEST,
                            createPurchaseFinishedListener(sku, purchaseListener), payload);
                }
            } catch (IabHelper.IabAsyncInProgressException e) {
                Timber.e(e);
                LeagueApp.analyticsHelper.logPurchaseGeneralError("launchPurchaseFlowForSku could not continue, " + e.getMessage());
            }
        }
    }

    private IabHelper.OnIabPurchaseFinishedListener createPurchaseFinishedListener(final String sku, final PurchaseListener purchaseListener) {
        return new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                logDebug("Purchase finished: " + result + ", purchase: " + purchase);

                // if we were disposed of in the meantime, quit.
                if (leagueIabHelper == null) return;

                SkuDetails skuDetails = getDetailsForSKU(sku);

                if (result.isFailure()) {
                    // The reported SKU prefers the one Play returned and falls back to the
                    // requested one when no purchase came back.
                    String purchaseAttemptSku = sku;
                    if(purchase != null)
                        purchaseAttemptSku = purchase.getSku();

                    String resultMessage = result.getMessage();
                    int result_response = result.getResponse();

                    // 7: item already owned
                    if (result_response == 7) {
                        // Special case -- since we only allow for base level purchases, if we get this
                        // response, it means that the user already owns this purchase and it appears
                        // as though our server was not notified of this purchase. After all, we're
                        // only creating purchases where we expect developer verification.
                        LeagueApp.analyticsHelper.logPurchase(skuDetails, false, String.format("Error purchasing %s (BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED): %s", sku, resultMessage));
                        purchaseListener.onPurchaseAlreadyOwned(purchaseAttemptSku);
                    } else if (result_response == 1 || result_response == -1005) {
                        // Purchase was cancelled by user (billing response 1, helper code -1005)
                        LeagueApp.analyticsHelper.logPurchaseCancelled(sku);
                        purchaseListener.onPurchaseCancelled(sku);
                    } else {
                        LeagueApp.analyticsHelper.logPurchase(skuDetails, false, String.format("Error purchasing %s: %s", sku, resultMessage));
                        purchaseListener.onPurchaseFailure(purchaseAttemptSku, resultMessage);
                    }
                    return;
                }

                // The owner is checked before any success is logged or the server is contacted.
                if (!verifyDeveloperPayload(purchase)) {
                    purchaseListener.onPurchaseFailure(purchase.getSku(), "Error purchasing. Authenticity verification failed.");
                    LeagueApp.analyticsHelper.logPurchaseGeneralError(String.format("Error purchasing %s: Authenticity verification failed.", sku));
                    return;
                }

                logDebug("Purchase successful.");

                LeagueApp.analyticsHelper.logPurchase(skuDetails, true, "OK");
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventPurchaseCompleted, skuDetails.getTitle(), skuDetails.getSku()));
                // We now want to check with our server to validate the purchase and have the server
                // unlock the item the user just paid for.
                notifyServerOfPurchase(purchase, purchaseListener);
            }
        };
    }

    // Play is queried again for this single SKU to get its Purchase, with token and order id, for
    // the server. A null inventory is reported as a failure. When the SKU is not owned, the
    // purchase is null and the overload below logs and returns.
    public void notifyServerOfPurchase(final String sku, PurchaseListener purchaseListener){
        try {
            leagueIabHelper.queryInventoryAsync(true, new ArrayList<>(Arrays.asList(sku)), new ArrayList<>(), new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    if (inv == null) {
                        LeagueApp.analyticsHelper.logPurchaseValidationError("queryInventoryAsync failed, " + result.getMessage());
                        purchaseListener.onPurchaseFailure(sku, "Problem verifying this purchase, " + result.getMessage());
                    } else {
                        Purchase purchase = inv.getPurchase(sku);
                        logDebug("Found unconsumed purchased item " + purchase + " calling notifyServerOfPurchase");
                        notifyServerOfPurchase(purchase, purchaseListener);
                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            Timber.e(e);
            LeagueApp.analyticsHelper.logPurchaseValidationError("queryInventoryAsync could not be run, " + e.getMessage());
        }
    }

    private void notifyServerOfPurchase(Purchase purchase, final PurchaseListener purchaseListener) {

        // When this is true, nothing runs, including onRegisteringPurchase and any consumption.
        if (disableServerNotify == true) {
            Timber.d("notifyServerOfPurchase disabled for testing");
            return;
        }

        Person currentUser = CurrentSession.getCurrentUser();

        // The guards run in order: nulls, then payload owner, then purchase state. Each exit only
        // logs or returns, and the listener is not called.
        if(purchase==null || currentUser == null) {
            LeagueApp.analyticsHelper.logPurchaseValidationError("notifyServerOfPurchase could not continue, user or purchase is null");
            return;
        }

        if(!verifyDeveloperPayload(purchase)) {
            String errorMsg = String.format("Attempting to claim purchase made by different user: currentUser: %s | purchase: %s)", CurrentSession.getCurrentUser().personId, purchase.toShortString());
            LeagueApp.analyticsHelper.logPurchaseValidationError(errorMsg);
            return;
        }

        // Cancelled (1) and refunded (2) purchases are dropped without telling the listener.
        if(purchase.getPurchaseState() != GETPURCHASE_STATE_PURCHASED) {
            // don't attempt to process canceled or refunded orders
            return;
        }

        String orderId = purchase.getOrderId();
        // An empty order id is replaced by a random UUID so the receipt always carries one. Each
        // call makes a new one.
        if(orderId.isEmpty()){
            orderId = UUID.randomUUID().toString();
        }

        final PurchaseReceipt purchaseReceipt = new PurchaseReceipt(purchase.getSku(), purchase.getToken(), orderId);
        logDebug("notifyServerOfPurchase: Purchase: " + purchase.toString());
        logDebug("notifyServerOfPurchase: Receipt: " + purchaseReceipt.toString());

        final SkuDetails skuDetails = getDetailsForSKU(purchase.getSku());

        // Let the listener know the purchase is being registered with the server
        purchaseListener.onRegisteringPurchase(skuDetails);

        retrofit2.Call<PurchaseValidation> call = CurrentSession.getAPIImpl().validatePurchase(purchaseReceipt);
        call.enqueue(new LeagueCallback<PurchaseValidation>() {
            @Override
            public void onRequestResponse(Call<PurchaseValidation> call, Response<PurchaseValidation> response) {

                try {
                    LeagueError error = response.body().error;

                    // On a server error nothing is consumed. The item stays owned in Play and can
                    // be registered again through registerAllUnconsumedPurchases.
                    if (error != null) {
                        LeagueApp.analyticsHelper.logPurchaseValidationError(String.format("validatePurchase for %s failed, %s", purchase.getSku(), error.message));
                        purchaseListener.onPurchaseFailure(purchase.getSku(), error.message);
                    }
                    else {
                        // our server acknowledged the purchase, consume the item

                        LeagueApp.analyticsHelper.logPurchaseValidationSuccess(purchase.getSku());

                        // Treat as completed since no consumption needed
                        if (isSubscription(purchase)) {
                            // Subscriptions are never consumed; only one-time items go through
                            // consumeAsync.
                            purchaseListener.onPurchaseSuccess(skuDetails, response.body());
                        }
                        else {
                            leagueIabHelper.consumeAsync(purchase, createConsumeListener(response.body(), purchaseListener));
                        }
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                    LeagueApp.analyticsHelper.logPurchaseConsumptionError("Purchase consumption failed: validatePurchase successful, but failed to consume item " + purchase.toShortString());
                    // Any exception after the server accepted the purchase is still reported as
                    // success, since the server has already unlocked the item.
                    purchaseListener.onPurchaseSuccess(skuDetails, response.body());
                }

            }

            @Override
            public void onRequestFailure(Call<PurchaseValidation> call, Throwable t) {
                // On a network failure nothing is consumed, so the purchase can be sent again
                // later.
                LeagueApp.analyticsHelper.logPurchaseValidationError(String.format("validatePurchase for %s failed, %s", purchase.getSku(), t.getMessage()));
                purchaseListener.onPurchaseFailure(purchase.getSku(), t.getMessage());
            }
        });

    }

    public static boolean isSubscription(Purchase purchase) {
        // Either test is enough. A SKU containing "sub", such as "gold_sub_a", counts even when
        // its item type is "inapp".
        return (purchase.getSku().contains(SUBSCRIPTION_KEYWORD)) || (purchase.getItemType().equals("subs"));
    }

    // Listener for getting inventory of items user has
    IabHelper.QueryInventoryFinishedListener receivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            logDebug("Query inventory finished.");

            // Hari Kari, we've been disposed, and game is over
            if (leagueIabHelper == null) return;

            // Is it a failure?
            if (result.isFailure() || (inventory == null)) {
                LeagueApp.analyticsHelper.logPurchaseGeneralError("Inventory null, cannot proceed with check");
                storeInteractionListener.onFailedToGetAvailablePurchases();
                return;
            }


            if (inventory.mSkuMap != null) {
                logDebug("Inventory: " + inventory.mSkuMap.toString());
            }

            // The map is rebuilt from scratch on each query. It holds only server-listed SKUs that
            // Play also knows.
            SkuDetailsMap = new TreeMap<>();
            // We want to update the TreeMap for the purchase manager
            for (int i = 0; i < allSKUlist.length; i++) {
                logDebug("Checking for item " + allSKUlist[i]);
                SkuDetails mDetails = inventory.getSkuDetails(allSKUlist[i]);
                if (mDetails != null) {
                    logDebug("Found " + allSKUlist[i] + " in inventory list");
                    SkuDetailsMap.put(allSKUlist[i], mDetails);
                } else {
                    LeagueApp.analyticsHelper.logPurchaseGeneralError("Did not find " + allSKUlist[i] + " in inventory list");
                }
            }

            // isReady is set only after onReadyForPurchases returns. If that callback calls
            // registerAllUnconsumedPurchases, the call is queued as pending and then run just
            // below, so it still happens exactly once.
            if (SkuDetailsMap.size() > 0) {
                logDebug("Query inventory was successful.");
                storeInteractionListener.onReadyForPurchases(SkuDetailsMap);
                isReady = true;
                if(registerAllUnconsumedPurchasesPending == true){
                    // This reuses the inventory just received instead of querying Play again. The
                    // flag is cleared after the run, so a later request queries anew.
                    registerAllUnconsumedPurchases(inventory);
                    registerAllUnconsumedPurchasesPending = false;
                }
            } else {
                logDebug("Query inventory failed to find SKUs.");
                storeInteractionListener.onFailedToGetAvailablePurchases();
            }
        }
    };

    /** Logs a debug message. */
    void logDebug(String msg) {
        Timber.d("IAB " + msg);
    }

    /**
     * Interface meant to handle the back and forth between the client and the Play Store, it
     * will get called after different actions have completed or failed while attempting to
     * get purchasable items available to the user via the Google Play store.
     */
    public interface StoreInteractionListener{
        void onReadyForPurchases(TreeMap<String,SkuDetails> skuDetailsMap);
        void onPlayStoreConnectionIssue(String reason);
        void onFailedToGetAvailablePurchases();
    }

    public interface PurchaseListener{
        void onRegisteringPurchase(SkuDetails alreadyOwned);
        void onPurchaseAlreadyOwned(String success);
        void onPurchaseCancelled(String success);
        void onPurchaseFailure(String sku, String reason);
        void onPurchaseSuccess(SkuDetails skuDetails, PurchaseValidation purchaseValidation);
    }

    public boolean isInProgress() {
        return leagueIabHelper.getAsyncInProgress();
    }

    public SkuDetails getDetailsForSKU(String skuId) {
        // Null until the first inventory query that finds at least one SKU.
        if (SkuDetailsMap == null || !SkuDetailsMap.containsKey(skuId)) {
            return null;
        }
        return SkuDetailsMap.get(skuId);
    }

    public static String convertToAndroidSku(String baseSku) {
        // Example: "GOLD" becomes "gold_a".
        return baseSku.toLowerCase() + "_a";
    }
}
