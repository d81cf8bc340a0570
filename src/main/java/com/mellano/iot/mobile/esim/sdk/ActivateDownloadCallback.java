package com.mellano.iot.mobile.esim.sdk;

import lpa.DownloadCallback;

/**
 * Download callback for activation flow.
 * 
 * Responsibilities:
 * - Handle download success/failure from LPA
 * - Propagate activation result to user callback
 */
final class ActivateDownloadCallback implements DownloadCallback {
    private final ActivateHandler handler;

    ActivateDownloadCallback(ActivateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        // The response and callback come from the handler, so this reports on the response already
        // filled with the ICCID and trimmed code.
        handler.callback.onActivationSuccess(handler.response);
    }

    @Override
    public void onError(String error) {
        // Every download error becomes result 1 with the fixed SDKERR-3.
        handler.response.setResult(1);
        handler.response.setErrorCode("SDKERR-3");
        handler.response.setErrorMessage("Download failed: " + error);
        handler.callback.onActivationError(handler.response);
    }
}
