/*
 * Getter-only contract for a tenant's client credentials, keys and its login, action and token
 * paths.
 */
package endpoints;

/**
 * What the SDK reads from a tenant's endpoint set: its credentials and its three paths.
 */
public interface CollectionUtils {
    String getClientId();

    String getClientSecret();

    String getPublicKey();

    String getCipherKey();

    String getLoginPath();

    String getActionPath();

    String getTokenPath();
}
