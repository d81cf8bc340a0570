/*
 * Turns an ICCID lookup reply into a GetIccidByActivationCodeResponse and reports it through
 * ResponseCallback in every outcome. Success carries the ICCID, a server error carries its code
 * and description, and a transport failure carries SDKERR-9.
 */
package com.mellano.iot.mobile.esim.sdk;

import com.mellano.iot.mobile.esim.sdk.model.GetIccidByActivationCodeResponse;

import callback.ServiceCallback;

import error.SdkError;

import text.TransferProfileResult;

/**
 * Processes an ICCID lookup response.
 * 
 * Responsibilities:
 * - Map response data to response object
 * - Deliver results via callback
 */
final class GetIccidHandler implements ServiceCallback.Listener {
    private final GetIccidByActivationCodeResponse response;
    private final ResponseCallback callback;

    GetIccidHandler(GetIccidByActivationCodeResponse response, ResponseCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResult(SdkError sdkError) {
        if (sdkError.isSuccess()) {
            // The success object is cast to TransferProfileResult, the same type the transfer
            // handler reads, and only its iccid is taken.
            TransferProfileResult result = (TransferProfileResult) sdkError;
            response.setIccid(result.iccid);
            response.setResult(0);
        } else {
            response.setResult(1);
            response.setErrorCode(sdkError.code);
            response.setErrorMessage(sdkError.description);
        }
        callback.onResponse(response);
    }

    @Override
    public void onFailure(SdkError sdkError) {
        // The fixed code replaces the SdkError's code, and only its description is kept.
        response.setResult(1);
        response.setErrorCode("SDKERR-9");
        response.setErrorMessage(sdkError.description);
        callback.onResponse(response);
    }
}
