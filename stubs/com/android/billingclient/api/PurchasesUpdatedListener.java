// Stand-in for the Play Billing client (com.android.billingclient:billing), which is not served
// here: called members only, answering unpaid (see BillingClient).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
