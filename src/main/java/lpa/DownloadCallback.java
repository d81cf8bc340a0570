/*
 * Two outcomes of an eUICC profile download; only onError carries text, the failure's description.
 */
package lpa;

/**
 * The outcome of a profile download on the eUICC: success, or failure with the error's description
 * (JSON with errorCode and errorMessage).
 */
public interface DownloadCallback {
    void onSuccess();

    void onError(String errorDescription);
}
