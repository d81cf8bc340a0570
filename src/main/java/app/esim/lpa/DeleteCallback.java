package app.esim.lpa;

/**
 * Receives the outcome of a subscription's deletion (see ESimManager.DeleteResultHandler).
 */
public interface DeleteCallback {
}
