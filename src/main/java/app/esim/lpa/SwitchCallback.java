/*
 * Success or failure, with no details, of a subscription switch.
 */
package app.esim.lpa;

/**
 * Receives the outcome of a switch of the active subscription.
 */
public interface SwitchCallback {
    void onSuccess();

    void onFailure();
}
