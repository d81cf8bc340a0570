/*
 * Handles the server reply to an activation request and drives the eSIM download. On success it
 * takes the first event's reason as the ICCID and its detail as the activation code. It validates
 * and trims that code through ESimManager, tells the caller activation has started, then hands the
 * code to the LPA manager with an ActivateDownloadCallback that reports the final outcome. Server
 * errors and badly formed codes are written into the shared ActivateResponse and reported through
 * onActivationError. A transport failure can trigger one new login followed by ActivateRetryTask,
 * which reads the package-visible manager, callback and request fields.
 */
package com.mellano.iot.mobile.esim.sdk;

import android.util.Log;

import app.esim.lpa.EsimLpaManager;

import com.mellano.iot.mobile.esim.sdk.model.ActivateRequest;
import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse;

import callback.ActivationService;
import callback.ServiceCallback;

import error.SdkError;

import event.ActivationErrorInfo;
import event.EventListResult;

/**
 * Processes the activation code response and manages the activation flow.
 * 
 * Responsibilities:
 * - Validate activation code format
 * - Trim codes to LPA format
 * - Start download process using the LPA manager
 * - Retry once after a new login on failure
 * - Deliver result via callback
 */
final class ActivateHandler implements ServiceCallback.Listener {
    /**
     * Package-visible so that ActivateDownloadCallback and ActivateRetryTask can reach the
     * manager, response, callback and request through this handler.
     */
    final ESimManager manager;
    final ActivateResponse response;
    final ActivationCallback callback;
    /**
     * Passed unchanged to downloadSubscription.
     */
    private final boolean confirmDownload;
    /**
     * Decides in onFailure between one login retry and reporting the failure directly.
     */
    private final boolean retryLogin;
    final ActivateRequest request;

    ActivateHandler(ESimManager manager, ActivateResponse response,
                    ActivationCallback callback, boolean confirmDownload,
                    boolean retryLogin, ActivateRequest request) {
        this.manager = manager;
        this.response = response;
        this.callback = callback;
        this.confirmDownload = confirmDownload;
        this.retryLogin = retryLogin;
        this.request = request;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            EventListResult result = (EventListResult) sdkError;
            // Only the first event is read, so the reply must hold at least one event.
            ActivationErrorInfo errorInfo = (ActivationErrorInfo) result.events.get(0);
            // Result is set to 0 before validation, and the invalid-code branch below overwrites
            // it with 1.
            response.setResult(0);
            response.setIccid(errorInfo.reason);
            
            if (manager.isValidActivationCodeFormat(errorInfo.detail)) {
                String code = manager.trimActivationCode(errorInfo.detail);
                // Writing the trimmed code back into the event keeps the value sent to
                // downloadSubscription equal to the one stored in the response.
                errorInfo.detail = code;
                response.setActivationCode(code);
                // The started notice fires before the download begins, and the final success or
                // error arrives later through ActivateDownloadCallback.
                callback.onActivationStarted(response);
                ((EsimLpaManager) manager.lpaManager).downloadSubscription(errorInfo.detail, confirmDownload,
                        new ActivateDownloadCallback(this));
            } else {
                // Activation code has an unexpected format
                response.setResult(1);
                String errorCode = errorInfo.code;
                // An empty server code falls back to SDKERR-6, while a null code is passed on as
                // null; the message below follows the same rule.
                if (errorCode != null && errorCode.isEmpty()) {
                    errorCode = "SDKERR-6";
                }
                response.setErrorCode(errorCode);
                String errorMessage = errorInfo.description;
                if (errorMessage != null && errorMessage.isEmpty()) {
                    errorMessage = "Invalid activation code: " + errorInfo.detail;
                }
                response.setErrorMessage(errorMessage);
                response.setActivationCode(errorInfo.detail);
                callback.onActivationError(response);
            }
        } else {
            // A server-reported error copies the SdkError's code and description and is never
            // retried.
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
            callback.onActivationError(response);
        }
    }

    @Override
    public void onFailure(SdkError sdkError) {
        Log.d(ESimManager.LOG_TAG, "prepareIccidCall, retry login = " + retryLogin);
        if (retryLogin) {
            // Clear the stored token before logging in again
            ((ActivationService) manager.loginManager).token = null;
            // ActivateRetryTask reruns prepareIccidCall with false as the retry argument.
            manager.loginThenExecute(new ActivateRetryTask(this), this.callback);
        } else {
            // Without a retry, the SdkError's own code is reported here instead of a fixed SDK
            // code.
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
            callback.onActivationError(response);
        }
    }
}
