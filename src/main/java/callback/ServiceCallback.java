/*
 * A holder for the Listener type that services report to; the private constructor means it is
 * never instantiated.
 */
package callback;

import error.SdkError;

/**
 * Where the SDK's services hand their outcome to its handlers.
 */
public final class ServiceCallback {
    private ServiceCallback() {
    }

    /**
     * A result (an SdkError whose code is null on success), or a failure of the call.
     */
    public interface Listener {
        void onResult(SdkError result);

        void onFailure(SdkError error);
    }
}
