/*
 * Lets the request proceed first. When that request carries an ApiCallback as its tag and the
 * reply has a body, it returns a copy of the reply whose body is a ProgressResponseBody tied to
 * that callback. Untagged requests and replies without a body come back unchanged.
 */
package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The network interceptor {@link ApiClient} installs: a reply to a request tagged with an
 * {@link ApiCallback} gets its body wrapped, so that download progress reaches the callback.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Object tag = chain.request().tag();
        if (tag instanceof ApiCallback && response.body() != null) {
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), (ApiCallback) tag))
                    .build();
        }
        return response;
    }
}
