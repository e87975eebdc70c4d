package com.android.billingclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play billing. Nothing is bought: it answers unpaid until a test's own call
 * to markPurchased marks an item bought.
 */
public class BillingManager {

    private final Set<String> purchased = new HashSet<>();

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public void markPurchased(String productId) {
        purchased.add(productId);
    }
}
