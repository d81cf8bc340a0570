package callback;

import api.ApiClient;

/**
 * The SDK's device actions: the client on the token path, the tenant, and the action URL.
 */
public final class ActivationManager {
    public final ApiClient client;
    public final String carrier;
    public final String actionUrl;

    public ActivationManager(ApiClient client, String carrier, String actionUrl) {
        this.client = client;
        this.carrier = carrier;
        this.actionUrl = actionUrl;
    }
}
