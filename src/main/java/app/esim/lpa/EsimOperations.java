/*
 * eUICC operations: an enabled check, deleting or switching a subscription by id, switching to
 * none, and downloading by activation code. Every call but the check reports through the handler
 * or callback passed in.
 */
package app.esim.lpa;

import com.mellano.iot.mobile.esim.sdk.ESimManager;

import lpa.DownloadCallback;

/**
 * What the SDK does on the device's eUICC.
 */
public interface EsimOperations {
    boolean isEnabled();

    void deleteSubscription(int subscriptionId, ESimManager.DeleteResultHandler deleteResultHandler);

    void switchSubscription(int subscriptionId, ESimManager.ResultCallbackHandler resultCallbackHandler);

    void switchToNoSubscription(ESimManager.ResultCallbackHandlerAlt resultCallbackHandlerAlt);

    void downloadSubscription(String activationCode, Boolean switchAfterDownload, DownloadCallback callback);
}
