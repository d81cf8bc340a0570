/*
 * Handles the reply to an activation code request without starting a download. The first event's
 * reason becomes the ICCID and its detail becomes the activation code, which ESimManager validates
 * and trims before GetCodeCallback is told of success. Server errors and badly formed codes go to
 * onGetCodeError with the response marked failed. On a transport failure it can clear the login
 * token and use loginThenExecute to run GetCodeRetryTask, which calls getActivationCode again with
 * false as the retry argument.
 */
package com.mellano.iot.mobile.esim.sdk;

import android.util.Log;

import com.mellano.iot.mobile.esim.sdk.model.ActivateRequest;
import com.mellano.iot.mobile.esim.sdk.ws.model.activationCode.GetCodeCallback;
import com.mellano.iot.mobile.esim.sdk.ws.model.activationCode.GetCodeResponse;

import callback.ActivationService;
import callback.ServiceCallback;

import error.SdkError;

import event.ActivationErrorInfo;
import event.EventListResult;

/**
 * Processes the activation code response and validates its format.
 * 
 * Responsibilities:
 * - Validate activation code format
 * - Trim codes to LPA format
 * - Retry once after a new login on failure
 * - Deliver result via callback
 */
final class GetCodeHandler implements ServiceCallback.Listener {
    final ESimManager manager;
    private final GetCodeResponse response;
    final GetCodeCallback callback;
    /**
     * Decides in onFailure between one login retry and reporting the failure directly.
     */
    private final boolean retryLogin;
    final ActivateRequest request;

    GetCodeHandler(ESimManager manager, GetCodeResponse response,
                   GetCodeCallback callback, boolean retryLogin, ActivateRequest request) {
        this.manager = manager;
        this.response = response;
        this.callback = callback;
        this.retryLogin = retryLogin;
        this.request = request;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            EventListResult result = (EventListResult) sdkError;
            // Only the first event is read, so the reply must hold at least one entry.
            ActivationErrorInfo errorInfo = (ActivationErrorInfo) result.events.get(0);
            // Result 0 is set before validation and is overwritten with 1 if the code is rejected.
            response.setResult(0);
            response.setIccid(errorInfo.reason);
            
            if (manager.isValidActivationCodeFormat(errorInfo.detail)) {
                String code = manager.trimActivationCode(errorInfo.detail);
                // Writing the trimmed code back into the event keeps it equal to the value stored
                // in the response.
                errorInfo.detail = code;
                response.setActivationCode(code);
                callback.onGetCodeSuccess(response);
            } else {
                // Activation code has an unexpected format
                response.setResult(1);
                String errorCode = errorInfo.code;
                // An empty code becomes SDKERR-6, but a null code stays null. The message is
                // handled the same way, with fallback text that names the rejected code.
                if (errorCode != null && errorCode.isEmpty()) {
                    errorCode = "SDKERR-6";
                }
                response.setErrorCode(errorCode);
                String errorMessage = errorInfo.description;
                if (errorMessage != null && errorMessage.isEmpty()) {
                    errorMessage = "Invalid activation code: " + errorInfo.detail;
                }
                response.setErrorMessage(errorMessage);
                // The untrimmed code is still reported, so the caller can see which value failed
                // validation.
                response.setActivationCode(errorInfo.detail);
                callback.onGetCodeError(response);
            }
        } else {
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
            callback.onGetCodeError(response);
        }
    }

    @Override
    public void onFailure(SdkError sdkError) {
        Log.d(ESimManager.LOG_TAG, "prepareIccidCall, retry login = " + retryLogin);
        if (retryLogin) {
            // Clear the stored token before logging in again
            ((ActivationService) manager.loginManager).token = null;
            manager.loginThenExecute(new GetCodeRetryTask(this), this.callback);
        } else {
            // Without a retry, the SdkError's own code and description are copied, as in the
            // server-error branch.
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
            callback.onGetCodeError(response);
        }
    }
}
