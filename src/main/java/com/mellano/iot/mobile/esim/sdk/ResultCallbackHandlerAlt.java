/*
 * Maps an LPA operation outcome onto a shared BaseResponse, setting result 1 on failure or 0 on
 * success, then passes that same response to ResponseCallback. No error code or message is set in
 * either case.
 */
package com.mellano.iot.mobile.esim.sdk;

import lpa.OperationCallback;

import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;

/**
 * Handler for result callbacks with the same behavior as ResultCallbackHandler.
 */
final class ResultCallbackHandlerAlt implements OperationCallback {
    
    private final BaseResponse resultsResponse;
    private final ResponseCallback callback;

    ResultCallbackHandlerAlt(BaseResponse resultsResponse, ResponseCallback callback) {
        this.resultsResponse = resultsResponse;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        resultsResponse.setResult(1);
        callback.onResponse(resultsResponse);
    }

    @Override
    public void onSuccess() {
        resultsResponse.setResult(0);
        callback.onResponse(resultsResponse);
    }
}
