// Stand-in for the store billing client, which needs the phone's app store.
// It answers unpaid: a product is owned only where a purchase record was written (its id as a
// key in the shared preferences "billing.purchases" or "billing.subscriptions"), and nothing
// here writes one. A purchase or subscription buys nothing and reports onBillingError.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {
    private static final String PURCHASES = "billing.purchases";
    private static final String SUBSCRIPTIONS = "billing.subscriptions";
    // the store's answer when it can't be reached
    private static final int BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final Context context;
    private final IBillingHandler handler;

    /**
     * Ignores the license key and merchant id and never calls onBillingInitialized, unlike the
     * library, which connects to the store and reports onBillingInitialized once connected.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isPurchased(String productId) {
        return hasRecord(PURCHASES, productId);
    }

    public boolean isSubscribed(String productId) {
        return hasRecord(SUBSCRIPTIONS, productId);
    }

    public void purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, null);
    }

    public void subscribe(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, null);
    }

    private boolean hasRecord(String records, String productId) {
        return context.getSharedPreferences(records, Context.MODE_PRIVATE).contains(productId);
    }
}
