/*
 * Bridges OkHttp's asynchronous Callback to a ResultCallback. Transport failures and parse errors
 * both reach callback.onFailure as an ApiException, and a parsed body reaches onSuccess. Each
 * method is bracketed by the matching OkCallback enter and exit calls.
 */
package net.garrobex;

import com.dynatrace.android.callback.OkCallback;

import callback.ActivationService;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ApiCallbackAdapter implements Callback {
    public final ApiClient client;
    public final ResultCallback callback;
    public final Type type;

    public ApiCallbackAdapter(final ApiClient client, final ActivationService.ApiCallback callback, final Type type) {
        this.client = client;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFailure(final Call call, final IOException exception) {
        OkCallback.onFailure_enter(call, exception);
        try {
            callback.onFailure(new ApiException(exception));
        } finally {
            // The exit call sits in finally so it runs even when the callback throws.
            OkCallback.onFailure_exit();
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        OkCallback.onResponse_enter(call, response);
        try {
            Object result;

            try {
                // An ApiException from parseResponse passes through unchanged, which keeps its
                // status code and error body. Any other exception, such as a JsonParseException,
                // is wrapped.
                result = ApiClient.parseResponse(response, type);
            } catch (final ApiException exception) {
                callback.onFailure(
                        exception
                );
                return;
            } catch (final Exception exception) {
                callback.onFailure(
                        new ApiException(
                                exception
                        )
                );
                return;
            }
            // This is reached only after parsing succeeds. The result may be null, for example for
            // a 204 or an empty body.
            callback.onSuccess(result);
        } finally {
            OkCallback.onResponse_exit();
        }
    }
}
