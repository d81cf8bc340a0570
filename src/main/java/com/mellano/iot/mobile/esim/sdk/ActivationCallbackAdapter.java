/*
 * Bridges an LPA download result to an ActivationCallback. Success passes the held response on
 * unchanged, and an error marks that response as failed before passing it on.
 */
package com.mellano.iot.mobile.esim.sdk;

import lpa.DownloadCallback;

import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse;

/**
 * Adapter to bridge DownloadCallback to our ActivationCallback.
 * Converts LPA download callbacks to our SDK callback interface.
 */
final class ActivationCallbackAdapter implements DownloadCallback {
    private final ActivationCallback callback;
    private final ActivateResponse response;

    ActivationCallbackAdapter(ActivationCallback callback, ActivateResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        callback.onActivationSuccess(response);
    }

    @Override
    public void onError(String error) {
        // A failed download sets result 1, the fixed code SDKERR-3, and a message that prefixes
        // the LPA error text.
        response.setResult(1);
        response.setErrorCode("SDKERR-3");
        response.setErrorMessage("Download failed: " + error);
        callback.onActivationError(response);
    }
}
