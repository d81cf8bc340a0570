/*
 * A holder for the Listener type that web-service callbacks report to; the private constructor
 * means it is never instantiated.
 */
package callback;

import error.SdkError;

/**
 * Where the SDK's web-service callbacks hand their outcome.
 */
public final class DeleteCallback {
    private DeleteCallback() {
    }

    /**
     * A result (an SdkError whose code is null on success), or a refusal for want of a valid token.
     */
    public interface Listener {
        void onResult(SdkError result);

        void onUnauthorized(SdkError error);
    }
}
