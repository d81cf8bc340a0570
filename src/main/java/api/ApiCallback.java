/*
 * Callback for an asynchronous API call: a typed result or a failure with its status, plus start
 * and progress hooks, where onRead is optional.
 */
package api;

/**
 * Receives the outcome of a call sent by {@link ApiClient#enqueueCall}, and the progress that the
 * progress bodies report.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(ApiException exception, int statusCode);

    void onStart();

    void onProgress();

    default void onRead() {
    }
}
