package com.mellano.iot.mobile.esim.sdk;

import lpa.OperationCallback;

import com.mellano.iot.mobile.esim.sdk.model.BaseResponse;

/**
 * Sets the result of a response from an LPA operation outcome and forwards it to the response callback.
 */
final class ResultCallbackHandler implements OperationCallback {
    /**
     * Any BaseResponse works here, and only its result field is written.
     */
    private final BaseResponse resultsResponse;
    private final ResponseCallback callback;

    ResultCallbackHandler(BaseResponse resultsResponse, ResponseCallback callback) {
        this.resultsResponse = resultsResponse;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        // Failure sets result 1 but no error code or message. onResponse then runs once.
        resultsResponse.setResult(1);
        callback.onResponse(resultsResponse);
    }

    @Override
    public void onSuccess() {
        resultsResponse.setResult(0);
        callback.onResponse(resultsResponse);
    }
}
