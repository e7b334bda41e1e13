/*
 * Drives a subscription screen backed by Google Play Billing. The constructor binds the views
 * inside rootView, wires the four subscribe and cancel buttons, then connects a BillingClient.
 * Once that connection succeeds, product details for the four plans are fetched, which fills in
 * the prices and caches the ProductDetails each subscribe button launches. Existing purchases are
 * read at the same time to mark the active plans. New purchases arrive through onPurchasesUpdated
 * and, like unacknowledged existing ones, go through handlePurchase, which acknowledges them,
 * passes the "subscribe" flag to ga.BoolKaydet, marks the plan views and restarts the app. Billing
 * callbacks reach the views through the private runOnUiThread, and destroy ends the billing
 * connection.
 */
package com.zalmenia.footballprediction.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.zalmenia.footballprediction.R;

import java.util.List;

/**
 * Registered as the client's purchase listener in setupBillingClient, so the result of every flow
 * started by launchBillingFlow comes back to onPurchasesUpdated.
 */
public class Abonelilk implements PurchasesUpdatedListener {
    private static final String TAG = "AbonelikActivity_loglar";


    /**
     * Serves as the Context for the BillingClient, the Activity that hosts the purchase flow, and
     * the thread target for every view update posted from billing callbacks.
     */
    private Activity context;
    /**
     * Layout holding every subscription view; all view lookups go through it except the close
     * button's container, which is looked up in the Activity.
     */
    private View rootView;

    // Subscription price text views
    private TextView txtMonth1Price, txtMonth3Price, txtMonth6Price, txtMonth12Price;

    // Subscribe text buttons
    private TextView click1, click3, click6, click12;

    // Cancel subscription text buttons
    private TextView cancel1, cancel3, cancel6, cancel12;

    // Billing
    public BillingClient billingClient;
    // Product details
    private ProductDetails productDetails1, productDetails3, productDetails6, productDetails12;

    /**
     * Created in initializeViews from context; it receives the "subscribe" flag after purchase
     * queries, acknowledgements and failed purchase states.
     */
    private GenelAdapter ga;

    /**
     * Views are bound before the billing connection starts, so the price fields and buttons
     * already exist when the asynchronous billing callbacks write to them.
     */
    public Abonelilk(Activity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initializeViews();
        setupBillingClient();
    }

    private void initializeViews() {
        ga = new GenelAdapter(context);

        // Hide error layout, show main layout
        rootView.findViewById(R.id.conSubs).setVisibility(View.VISIBLE);
        // The main layout starts visible and the error layout hidden; showError swaps the two when
        // billing setup or the product query fails.
        rootView.findViewById(R.id.conSubsError).setVisibility(View.GONE);

        // Close button
        ImageButton btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> {
            // The container is searched in the whole Activity rather than in rootView; if the
            // Activity has no view with that ID, tapping close does nothing.
            View abonelikContainer = context.findViewById(R.id.abonelik_container);
            if (abonelikContainer != null)
                abonelikContainer.setVisibility(View.GONE);
        });

        // Initialize text views for prices
        txtMonth1Price = rootView.findViewById(R.id.aboneFiyat1);
        txtMonth3Price = rootView.findViewById(R.id.aboneFiyat3);
        txtMonth6Price = rootView.findViewById(R.id.aboneFiyat6);
        txtMonth12Price = rootView.findViewById(R.id.aboneFiyat12);

        // Initialize subscribe buttons
        click1 = rootView.findViewById(R.id.click1);
        click3 = rootView.findViewById(R.id.click3);
        click6 = rootView.findViewById(R.id.click6);
        click12 = rootView.findViewById(R.id.click12);

        // Initialize cancel buttons
        cancel1 = rootView.findViewById(R.id.cancel1);
        cancel3 = rootView.findViewById(R.id.cancel3);
        cancel6 = rootView.findViewById(R.id.cancel6);
        cancel12 = rootView.findViewById(R.id.cancel12);

        // Set click listeners for subscribe buttons
        setupClickListeners();
    }

    /**
     * Each subscribe lambda reads its productDetails field at click time, not when it is wired. A
     * tap before queryProductDetails fills the field passes null, and launchBillingFlow answers
     * with the unavailable toast.
     */
    private void setupClickListeners() {
        // Subscribe click listeners
        click1.setOnClickListener(v -> launchBillingFlow(productDetails1));
        click3.setOnClickListener(v -> launchBillingFlow(productDetails3));
        click6.setOnClickListener(v -> launchBillingFlow(productDetails6));
        click12.setOnClickListener(v -> launchBillingFlow(productDetails12));

        // Cancel click listeners
        View.OnClickListener cancelListener = v -> openPlayStoreSubscriptions();
        // All four cancel buttons share one listener because cancelling is done on the store's
        // subscriptions page rather than inside the app.
        cancel1.setOnClickListener(cancelListener);
        cancel3.setOnClickListener(cancelListener);
        cancel6.setOnClickListener(cancelListener);
        cancel12.setOnClickListener(cancelListener);
    }

    private void setupBillingClient() {
        // enablePendingPurchases lets purchases arrive in the PENDING state, which handlePurchase
        // answers with a toast instead of marking a plan active.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // The connection is asynchronous; product and purchase queries are issued only from the
        // success callback, since both need a connected client.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Billing client connected successfully");
                    queryProductDetails();
                    // Runs alongside the product query. The two callbacks touch different views
                    // (prices versus active and button states), so their order of completion does
                    // not matter.
                    queryPurchases(); // Check existing purchases
                } else {
                    Log.e(TAG, "Billing setup failed: " + billingResult.getDebugMessage());
                    // A failed setup shows the error layout, and neither query is issued.
                    showError();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; this class makes no attempt to reconnect.
                Log.e(TAG, "Billing service disconnected");
            }
        });
    }

    /**
     * These four product IDs must match the cases in the switch below and in updateSubscriptionUI;
     * an ID missing from either switch gets no price or no active state.
     */
    private void queryProductDetails() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("month1")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("month3")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("month6")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("month12")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // updatePrice and showError post their work to the UI thread, so this callback does not
        // itself need to run there.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A requested product the store does not return is simply absent from the
                        // list. Its price view is left untouched and its ProductDetails field
                        // stays null.
                        for (ProductDetails productDetails : productDetailsList) {
                            // Products with no subscription offer are skipped, so their subscribe
                            // button keeps a null ProductDetails and shows the unavailable toast
                            // when tapped.
                            if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
                                // Get the formatted price
                                String price = productDetails.getSubscriptionOfferDetails()
                                        .get(0)
                                        .getPricingPhases()
                                        .getPricingPhaseList()
                                        .get(0)
                                        .getFormattedPrice();

                                // Update UI based on the product ID
                                switch (productDetails.getProductId()) {
                                    // The shown price is the first pricing phase of the first
                                    // offer, which is the same offer launchBillingFlow later buys.
                                    // Caching the details here is what makes the matching
                                    // subscribe button usable, and IDs outside these four cases
                                    // are ignored.
                                    case "month1":
                                        productDetails1 = productDetails;
                                        updatePrice(txtMonth1Price, price);
                                        break;
                                    case "month3":
                                        productDetails3 = productDetails;
                                        updatePrice(txtMonth3Price, price);
                                        break;
                                    case "month6":
                                        productDetails6 = productDetails;
                                        updatePrice(txtMonth6Price, price);
                                        break;
                                    case "month12":
                                        productDetails12 = productDetails;
                                        updatePrice(txtMonth12Price, price);
                                        break;
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "Error querying product details: " + billingResult.getDebugMessage());
                        // A failed product query hides the whole screen behind the error layout,
                        // even if the purchase query succeeds.
                        showError();
                    }
                }
        );
    }

    private void queryPurchases() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // All plans are reset before the loop so that any plan no longer owned
                        // loses its active state. The loop then re-marks only purchases in the
                        // PURCHASED state and sets the flag if it finds at least one.
                        boolean hasActiveSubscription = false;

                        // Reset all subscription UI to inactive state first
                        resetAllSubscriptionUI();

                        if (purchases != null && !purchases.isEmpty()) {
                            for (Purchase purchase : purchases) {
                                // Pending and unspecified purchases neither mark a plan active nor
                                // set the flag.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    // Check if purchase needs acknowledgement
                                    if (!purchase.isAcknowledged()) {
                                        // An unacknowledged purchase is handed to handlePurchase,
                                        // which on a successful acknowledgement also marks its
                                        // views and schedules the app restart.
                                        handlePurchase(purchase);
                                    }

                                    // Update UI for each active purchase
                                    for (String productId : purchase.getProducts()) {
                                        // One purchase can carry several product IDs; each one
                                        // that matches a plan is marked active.
                                        updateSubscriptionUI(productId);
                                    }

                                    hasActiveSubscription = true;
                                }
                            }
                        }

                        // Update ga
                        ga.BoolKaydet("subscribe", hasActiveSubscription);

                        // If no active subscription, make sure all UI is reset
                        if (!hasActiveSubscription) {
                            // With no purchased plan, every plan is left in the subscribe state
                            // and the flag is saved as false.
                            resetAllSubscriptionUI();
                        }
                    } else {
                        Log.e(TAG, "Error querying purchases: " + billingResult.getDebugMessage());
                        // A failed query clears the flag and resets the views, so a user with a
                        // valid plan is treated as unsubscribed until a later query succeeds.
                        ga.BoolKaydet("subscribe", false);
                        resetAllSubscriptionUI();
                    }
                }
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a list reaches handlePurchase. An OK result with a null list
        // falls through both checks and shows the error toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle user cancellation
            Toast.makeText(context, R.string.purchase_canceled, Toast.LENGTH_SHORT).show();
        } else {
            // Handle other errors
            Toast.makeText(context, R.string.purchase_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Branches on purchase state. PURCHASED acknowledges the purchase if needed and marks it
     * active, PENDING only shows a toast, and any other state clears the flag and resets every
     * plan.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't been acknowledged yet
            if (!purchase.isAcknowledged()) {
                Log.d(TAG, "Purchase needs acknowledgement");

                // The acknowledgement is keyed by the purchase token alone.
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        billingResult -> {
                            // The flag is saved from the callback thread, and only the view
                            // changes are posted to the UI thread.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.d(TAG, "Purchase acknowledged successfully");

                                // Update ga
                                ga.BoolKaydet("subscribe", true);

                                // Update UI after successful acknowledgement
                                runOnUiThread(() -> {
                                    // Every product in the purchase is marked before the restart,
                                    // so the screen reflects the purchase during the 1500 ms
                                    // delay.
                                    for (String productId : purchase.getProducts()) {
                                        updateSubscriptionUI(productId);
                                    }

                                    // Show success message
                                    Toast.makeText(context, R.string.billing_basarili, Toast.LENGTH_LONG).show();

                                    // Restart app after a short delay to reflect subscription changes
                                    new Handler().postDelayed(() -> {
                                        // Relaunches the app's own launch activity with CLEAR_TOP
                                        // and NEW_TASK, then finishes this Activity. If the
                                        // package has no launch intent, nothing is restarted.
                                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                        if (intent != null) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            if (context instanceof Activity) {
                                                ((Activity) context).finish();
                                            }
                                        }
                                    }, 1500);
                                });
                            } else {
                                Log.e(TAG, "Error acknowledging purchase: " + billingResult.getDebugMessage());

                                // Try again after a delay
                                retryAcknowledgePurchase(purchase);
                            }
                        }
                );
            } else {
                // Purchase was already acknowledged
                Log.d(TAG, "Purchase already acknowledged");

                // Update ga
                ga.BoolKaydet("subscribe", true);

                // Update UI for each purchase
                for (String productId : purchase.getProducts()) {
                    // A purchase that is already acknowledged sets the flag and marks its plans
                    // without toasts or a restart.
                    updateSubscriptionUI(productId);
                }
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Handle pending purchase
            Log.d(TAG, "Purchase is pending");
            // Pending purchases set no flag and change no views.
            Toast.makeText(context, "Purchase is pending. Please complete payment.", Toast.LENGTH_LONG).show();
        } else {
            // Purchase failed or was cancelled
            Log.d(TAG, "Purchase failed or cancelled");
            // This branch also clears plans owned through other purchases, because
            // resetAllSubscriptionUI resets all four regardless of which product this purchase
            // holds.
            ga.BoolKaydet("subscribe", false);
            resetAllSubscriptionUI();
        }
    }

    /**
     * Makes a single retry after 3000 ms. If that also fails, only a log is written, and the
     * purchase stays unacknowledged until a later queryPurchases hands it to handlePurchase again.
     */
    private void retryAcknowledgePurchase(Purchase purchase) {
        // Try to acknowledge the purchase again after 3 seconds
        new Handler().postDelayed(() -> {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        billingResult -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Unlike the first attempt, a successful retry shows the toast but
                                // does not restart the app.
                                Log.d(TAG, "Purchase acknowledged successfully on retry");

                                // Update ga
                                ga.BoolKaydet("subscribe", true);

                                // Update UI after successful acknowledgement
                                runOnUiThread(() -> {
                                    for (String productId : purchase.getProducts()) {
                                        updateSubscriptionUI(productId);
                                    }
                                    Toast.makeText(context, R.string.billing_basarili, Toast.LENGTH_LONG).show();
                                });
                            } else {
                                Log.e(TAG, "Error acknowledging purchase on retry: " + billingResult.getDebugMessage());
                            }
                        }
                );
            }
        }, 3000); // 3 seconds delay
    }

    /**
     * The null check covers a layout without the price ID. The view is made visible only once a
     * price is known.
     */
    private void updatePrice(TextView textView, String price) {
        runOnUiThread(() -> {
            if (textView != null) {
                textView.setText(price);
                textView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps a product ID to its plan's views on the UI thread; an unknown ID changes nothing.
     */
    private void updateSubscriptionUI(String productId) {
        runOnUiThread(() -> {
            switch (productId) {
                case "month1":
                    updateSubscriptionViews(R.id.abone1Aktif, cancel1, click1);
                    break;
                case "month3":
                    updateSubscriptionViews(R.id.abone3Aktif, cancel3, click3);
                    break;
                case "month6":
                    updateSubscriptionViews(R.id.abone6Aktif, cancel6, click6);
                    break;
                case "month12":
                    updateSubscriptionViews(R.id.abone12Aktif, cancel12, click12);
                    break;
            }
        });
    }

    /**
     * Marks one plan as owned by showing its active indicator and cancel button and hiding its
     * subscribe button. It touches views directly, so it must run on the UI thread, which
     * updateSubscriptionUI ensures.
     */
    private void updateSubscriptionViews(int activeTextViewId, TextView cancelView, TextView clickView) {
        // Show active indicator
        View activeTextView = rootView.findViewById(activeTextViewId);
        if (activeTextView != null) {
            activeTextView.setVisibility(View.VISIBLE);
        }

        // Show cancel button
        if (cancelView != null) {
            cancelView.setVisibility(View.VISIBLE);
        }

        // Hide subscribe button
        if (clickView != null) {
            clickView.setVisibility(View.GONE);
        }
    }

    /**
     * The inverse of updateSubscriptionViews applied to all four plans at once. The arrays are
     * built inside the posted action, so they hold whatever the view fields reference when it
     * runs.
     */
    private void resetAllSubscriptionUI() {
        runOnUiThread(() -> {
            // Reset all active indicators
            int[] activeViewIds = {R.id.abone1Aktif, R.id.abone3Aktif, R.id.abone6Aktif, R.id.abone12Aktif};
            TextView[] cancelViews = {cancel1, cancel3, cancel6, cancel12};
            TextView[] clickViews = {click1, click3, click6, click12};

            // Hide all active indicators
            for (int viewId : activeViewIds) {
                View view = rootView.findViewById(viewId);
                if (view != null) view.setVisibility(View.GONE);
            }

            // Hide all cancel buttons
            for (TextView view : cancelViews) {
                if (view != null) view.setVisibility(View.GONE);
            }

            // Show all subscribe buttons
            for (TextView view : clickViews) {
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        });
    }

    private void launchBillingFlow(ProductDetails productDetails) {
        // The details must carry at least one offer, because the offer token is required to start
        // a subscription purchase.
        if (productDetails != null && productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
            // Get the first offer
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);

            // Prepare the billing flow parameters
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerDetails.getOfferToken())
                            .build()
            );

            // Build the billing flow
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParams)
                    .build();

            // Launch the billing flow
            billingClient.launchBillingFlow(context, billingFlowParams);
        } else {
            // Shown for a plan whose details were never loaded or that has no offer.
            Toast.makeText(context, R.string.subscription_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private void openPlayStoreSubscriptions() {
        try {
            // Open Play Store subscriptions page where users can manage their subscriptions
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
            // A device with nothing that can open the page throws ActivityNotFoundException, which
            // is caught and reported with a toast.
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, R.string.billing_cancel_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void showError() {
        // Posted to the UI thread because both callers run inside billing callbacks.
        runOnUiThread(() -> {
            // Show error layout and hide main content
            rootView.findViewById(R.id.conSubsError).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.conSubs).setVisibility(View.GONE);
        });
    }


    // Clean up resources when activity is destroyed
    public void destroy() {
        // Ends the billing connection; after this call the client can no longer complete queries,
        // purchases or acknowledgements for this object.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Silently drops the action when context is null; every view change made from a billing
     * callback goes through here.
     */
    private void runOnUiThread(Runnable action) {
        if (context != null) {
            context.runOnUiThread(action);
        }
    }
}
