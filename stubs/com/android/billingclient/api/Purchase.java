// Stand-in for the Play Billing client (com.android.billingclient:billing), which is not served
// here: called members only, answering unpaid (see BillingClient).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A purchase the account holds (only a test can give one: see BillingClient.addPurchaseForTest). */
public final class Purchase {
    final String productType;
    private final String productId;
    private final long purchaseTime;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String productType, long purchaseTime, String purchaseToken) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public String getPurchaseToken() { return purchaseToken; }

    public long getPurchaseTime() { return purchaseTime; }

    public String getOrderId() { return "GPA." + purchaseToken; }

    public String getOriginalJson() {
        return "{\"productId\":\"" + productId + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseToken\":\""
            + purchaseToken + "\",\"acknowledged\":" + acknowledged + "}";
    }

    public String getSignature() { return ""; }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
