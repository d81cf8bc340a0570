/*
 * Wraps another RequestBody so that its bytes pass through a ProgressSink on their way to OkHttp's
 * sink, which lets the ApiCallback follow write progress. Content type and length come straight
 * from the wrapped body.
 */
package api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {
    public final RequestBody requestBody;
    public final ApiCallback listener;

  /**
   * Instantiate a {@code ProgressRequestBody}
   *
   * @param requestBody A {@link RequestBody}
   *
   * @param listener The callback notified of write progress
   */
  public ProgressRequestBody(final RequestBody requestBody, final ApiCallback listener) {
    this.requestBody = requestBody;
    this.listener = listener;
  }

  @Override public MediaType contentType() { return requestBody.contentType(); }
  @Override public long contentLength() throws IOException { return requestBody.contentLength(); }

  @Override public void writeTo(final BufferedSink sink) throws IOException {

    final BufferedSink bufferedSink = Okio.buffer(new ProgressSink(this, sink));
      requestBody.writeTo(bufferedSink);
    // flush pushes any bytes still held in the Okio buffer to the sink. The sink is not closed
    // because OkHttp owns it.
    bufferedSink.flush();
  }

}
