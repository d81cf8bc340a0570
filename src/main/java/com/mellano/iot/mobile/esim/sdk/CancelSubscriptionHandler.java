/*
 * Turns a cancel-subscription reply into a CancelSubscriptionResponse and hands it to
 * ResponseCallback.onResponse whether the call succeeded, was rejected by the server, or failed in
 * transport.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.CancelSubscriptionResponse;

import activation.ActivationResult;

import callback.ServiceCallback;

import error.SdkError;

/**
 * Processes a cancel subscription response.
 * 
 * Responsibilities:
 * - Map response data to response object
 * - Deliver results via callback
 */
final class CancelSubscriptionHandler implements ServiceCallback.Listener {
    private final CancelSubscriptionResponse response;
    private final ResponseCallback callback;

    CancelSubscriptionHandler(CancelSubscriptionResponse response, ResponseCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            // On success the SdkError is itself the result object, and it is cast to
            // ActivationResult to read the activation status.
            ActivationResult result = (ActivationResult) sdkError;
            response.setActivationStatus(result.activationStatus);
            response.setResult(0);
        } else {
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
        }
        // Placed after the branch so that one onResponse call covers both the success case and the
        // server-error case.
        callback.onResponse(response);
    }

    @Override
    public void onFailure(SdkError sdkError) {
        // A transport failure uses the fixed code SDKERR-9 but keeps the SdkError description.
        response.setResult(1);
        response.setErrorCode("SDKERR-9");
        response.setErrorMessage(sdkError.description);
        callback.onResponse(response);
    }
}
