/*
 * Turns a transfer-subscription reply into a TransferSubscriptionResponse and reports it through
 * ResponseCallback for success, server errors and transport failures alike.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionResponse;

import callback.ServiceCallback;

import error.SdkError;

import text.TransferProfileResult;

/**
 * Processes a transfer subscription response.
 * 
 * Responsibilities:
 * - Map response data to response object
 * - Deliver results via callback
 */
final class TransferSubscriptionHandler implements ServiceCallback.Listener {
    private final TransferSubscriptionResponse response;
    private final ResponseCallback callback;

    TransferSubscriptionHandler(TransferSubscriptionResponse response, ResponseCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            TransferProfileResult result = (TransferProfileResult) sdkError;
            // On success, the ICCID, activation code and QR image are copied from the cast result
            // before result 0 is set.
            response.setIccid(result.iccid);
            response.setActivationCode(result.activationCode);
            response.setQrImage(result.qrImage);
            response.setResult(0);
        } else {
            // A server error copies the SdkError's own code and description, and the success
            // fields are not set here.
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
        }
        callback.onResponse(response);
    }

    @Override
    public void onFailure(SdkError sdkError) {
        // A transport failure reports the fixed code SDKERR-9 with the SdkError description.
        response.setResult(1);
        response.setErrorCode("SDKERR-9");
        response.setErrorMessage(sdkError.description);
        callback.onResponse(response);
    }
}
