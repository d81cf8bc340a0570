package com.mellano.iot.mobile.esim.sdk;

/**
 * Runs prepareIccidCall again, without a further login retry.
 */
final class ActivateRetryTask implements Runnable {
    private final ActivateHandler handler;

    ActivateRetryTask(ActivateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Passing false means a second failure is reported to the callback instead of triggering
        // another login.
        handler.manager.prepareIccidCall(handler.request, handler.callback, false);
    }
}
