/*
 * Turns a GetIccidByACResponse into one call on the stored listener. A call result of _1 yields an
 * SdkError from the reply's error code and message; other results yield a TransferProfileResult
 * carrying only the ICCID. Failures before a usable reply yield SDKERR-9 with
 * ActivationManager.errorText's message, routed to onUnauthorized for HTTP 401 and to onResult
 * otherwise.
 */
package callback;

import api.ApiCallback;
import api.ApiException;
import com.mellano.iot.mobile.esim.sdk.ESimManager.GetIccidHandler;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACResponse;
import error.SdkError;
import text.TransferProfileResult;

public final class GetIccidCallback implements ApiCallback<GetIccidByACResponse> {

    public GetIccidCallback(ActivationManager manager, GetIccidHandler handler) {
        this.manager = manager;

        this.listener = handler;
    }

    @Override
    public final void onSuccess(GetIccidByACResponse response) {
        if (response.getCallResult() == GetIccidByACResponse.CallResultEnum._1) {
            listener.onResult(SdkError.of(response.getErrorCode(), response.getErrorMessage()));
        } else {
            // Any other call result yields a result with the ICCID whose code is null, so
            // isSuccess() is true; the handler reads it as a TransferProfileResult.
            TransferProfileResult result = new TransferProfileResult();

            response.getCallResult().getValue();
            result.iccid = response.getIccid();

            listener.onResult(result);
        }
    }

    @Override
    public final void onFailure(ApiException exception, int statusCode) {
        // The stack trace is printed on every failure, before the listener is told.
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
