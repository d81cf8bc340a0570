/*
 * Keeps the SubscriptionManager it is given in a public final field, set once by the constructor,
 * for the SDK to query.
 */
package subscription;

import android.telephony.SubscriptionManager;

/**
 * Reads the device's subscriptions for the SDK.
 */
public final class SubscriptionHelper {
    public final SubscriptionManager subscriptionManager;

    public SubscriptionHelper(SubscriptionManager subscriptionManager) {
        this.subscriptionManager = subscriptionManager;
    }
}
