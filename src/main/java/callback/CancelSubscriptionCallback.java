/*
 * Turns a CancelSubscriptionResponse into one call on the stored listener. A call result of _1
 * becomes an SdkError built from the reply's error code and message. Any other result becomes an
 * ActivationResult holding the activation status, with a null code so isSuccess() is true.
 * Failures before a usable reply become SDKERR-9 with text from ActivationManager.errorText, sent
 * to onUnauthorized only for HTTP 401.
 */
package callback;

import activation.ActivationResult;
import api.ApiCallback;
import api.ApiException;
import com.mellano.iot.mobile.esim.sdk.ESimManager.CancelSubscriptionHandler;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.CancelSubscriptionResponse;
import error.SdkError;

public final class CancelSubscriptionCallback implements ApiCallback<CancelSubscriptionResponse> {

    public CancelSubscriptionCallback(ActivationManager manager, CancelSubscriptionHandler handler) {
        this.manager = manager;

        this.listener = handler;
    }

    @Override
    public final void onSuccess(CancelSubscriptionResponse response) {
        if (response.getCallResult() == CancelSubscriptionResponse.CallResultEnum._1) {
            listener.onResult(SdkError.of(response.getErrorCode(), response.getErrorMessage()));
        } else {
            ActivationResult result = new ActivationResult();

            response.getCallResult().getValue();

            result.activationStatus = response.getActivationStatus();

            listener.onResult(result);
        }
    }

    @Override
    public final void onFailure(ApiException exception, int statusCode) {
        exception.printStackTrace();

        String reason = ActivationManager.errorText(manager, exception);

        // Status 0 means no response arrived, so it takes the onResult path.
        if (statusCode == 401)
            listener.onUnauthorized(SdkError.of("SDKERR-9", reason));
        else
            listener.onResult(SdkError.of("SDKERR-9", reason));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress() {
    }

    public final ActivationManager manager;

    public final DeleteCallback.Listener listener;
}
