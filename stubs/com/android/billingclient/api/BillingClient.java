// Stand-in for the Play Billing client (com.android.billingclient:billing), which is not served
// here: called members only. There is no store: it answers unpaid. Products are those asked for,
// with prices it makes up from their ids; the account holds no purchases; a purchase flow ends
// with USER_CANCELED through the purchases-updated listener. Only a test's own call
// (addPurchaseForTest, payNextFlowForTest) gives the account a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final List<Purchase> accountPurchases = new ArrayList<>();
    private static boolean payNextFlow;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** Test hook: the account now holds this purchase (purchased, not yet acknowledged). */
    public static synchronized Purchase addPurchaseForTest(String productId, String productType, long purchaseTime) {
        Purchase purchase = new Purchase(productId, productType, purchaseTime, "token-" + (accountPurchases.size() + 1));
        accountPurchases.add(purchase);
        return purchase;
    }

    /** Test hook: the next purchase flow is paid; the account gets its product, bought now. */
    public static synchronized void payNextFlowForTest() { payNextFlow = true; }

    /** Test hook: the account holds no purchases again, and no flow will be paid. */
    public static synchronized void clearPurchasesForTest() {
        accountPurchases.clear();
        payNextFlow = false;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        answer(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            int dollars = Math.abs(p.productId.hashCode()) % 20 + (BillingClient.ProductType.SUBS.equals(p.productType) ? 0 : 20);
            StringBuilder name = new StringBuilder();
            for (String word : p.productId.split("_")) {
                if (word.isEmpty()) continue;
                if (name.length() > 0) name.append(' ');
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            found.add(new ProductDetails(p.productId, p.productType, name.toString(), "$" + dollars + ".99"));
        }
        answer(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> held = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : accountPurchases) if (p.productType.equals(params.productType)) held.add(p);
        }
        answer(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), held));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        synchronized (BillingClient.class) {
            for (Purchase p : accountPurchases) {
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    p.acknowledged = true;
                    answer(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
                    return;
                }
            }
        }
        answer(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)));
    }

    /** Starts the flow (OK); with no store to pay, it ends as if the user closed it (unless a test paid it). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        if (params.productDetailsParamsList == null || params.productDetailsParamsList.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        synchronized (BillingClient.class) {
            if (payNextFlow) {
                payNextFlow = false;
                Purchase paid = addPurchaseForTest(product.getProductId(), product.getProductType(), System.currentTimeMillis());
                answer(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(paid)));
                return result(BillingResponseCode.OK);
            }
        }
        answer(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /** Like the real client, answers later, on the main thread. */
    private static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "No payment was made (billing stand-in)");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
