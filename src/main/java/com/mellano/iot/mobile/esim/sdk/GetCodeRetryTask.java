package com.mellano.iot.mobile.esim.sdk;

/**
 * Runs getActivationCode again, without a further login retry.
 */
final class GetCodeRetryTask implements Runnable {
    private final GetCodeHandler handler;

    GetCodeRetryTask(GetCodeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Passing false disables a further login retry, so a second failure is reported instead of
        // repeating.
        handler.manager.getActivationCode(handler.request, handler.callback, false);
    }
}
