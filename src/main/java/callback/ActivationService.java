/*
 * Holds one login's settings: an ApiClient, the carrier, the client secret and a uuid, all fixed
 * at construction. token is the only mutable field, and it stays null until it is assigned.
 */
package callback;

import api.ApiClient;

/**
 * The SDK's login service: the client on the login path, the tenant, its secret, and the token that
 * a login stores (cleared before logging in again).
 */
public final class ActivationService {
    public final ApiClient client;
    public final String carrier;
    public final String clientSecret;
    public final String uuid;
    public String token;

    public ActivationService(ApiClient client, String carrier, String clientSecret, String uuid) {
        this.client = client;
        this.carrier = carrier;
        this.clientSecret = clientSecret;
        this.uuid = uuid;
    }
}
