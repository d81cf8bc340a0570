/*
 * Turns a TransferProfileResponse into one call on the stored listener. A call result of _1 yields
 * an SdkError from the reply's error code and error description. Other results yield a
 * TransferProfileResult filled with call result, ICCID, activation code and QR image. Failures
 * before a usable reply yield SDKERR-9 with ActivationManager.errorText's message, sent to
 * onUnauthorized for HTTP 401 and to onResult otherwise.
 */
package callback;

import api.ApiCallback;
import api.ApiException;
import com.mellano.iot.mobile.esim.sdk.ESimManager.TransferSubscriptionHandler;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.TransferProfileResponse;
import error.SdkError;
import text.TransferProfileResult;

public final class TransferProfileCallback implements ApiCallback<TransferProfileResponse> {

    public TransferProfileCallback(ActivationManager manager, TransferSubscriptionHandler handler) {
        this.manager = manager;

        this.listener = handler;
    }

    @Override
    public final void onSuccess(TransferProfileResponse response) {
        if (response.getCallResult() == TransferProfileResponse.CallResultEnum._1) {
            listener.onResult(SdkError.of(response.getErrorCode(), response.getErrorDescription()));
        } else {
            TransferProfileResult result = new TransferProfileResult();

            // Only this callback copies the call result's value into the result, so toString shows
            // it here and null elsewhere.
            result.callResult = response.getCallResult().getValue();
            result.iccid = response.getIccid();
            result.activationCode = response.getActivationCode();
            result.qrImage = response.getQrImage();

            listener.onResult(result);
        }
    }

    @Override
    public final void onFailure(ApiException exception, int statusCode) {
        exception.printStackTrace();

        String reason = ActivationManager.errorText(manager, exception);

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
