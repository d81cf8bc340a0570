/*
 * Turns an LPA download outcome into an ActivationCallback notice on the held response. An error
 * sets result 1, code SDKERR-3 and a prefixed message before it is reported.
 */
package com.mellano.iot.mobile.esim.sdk;

import lpa.DownloadCallback;

import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse;

/**
 * Adapter for DownloadCallback with the same behavior as ActivationCallbackAdapter.
 */
final class ActivationCallbackAdapterAlt implements DownloadCallback {
    private final ActivationCallback callback;
    private final ActivateResponse response;

    ActivationCallbackAdapterAlt(ActivationCallback callback, ActivateResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        // Success leaves the response untouched, so the caller receives whatever result and code
        // were set on it earlier.
        callback.onActivationSuccess(response);
    }

    @Override
    public void onError(String error) {
        response.setResult(1);
        response.setErrorCode("SDKERR-3");
        response.setErrorMessage("Download failed: " + error);
        callback.onActivationError(response);
    }
}
