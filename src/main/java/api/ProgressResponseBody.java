package api;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * A subclass of {@code ResponseBody} that fires progress events as data is
 * streamed from the web server.
 */
public final class ProgressResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final ApiCallback listener;

  /**
   * Null until source() is first called.
   */
  public BufferedSource bufferedSource;

  /**
   * Instantiate a {@code ProgressResponseBody}
   *
   * @param responseBody The response body
   *
   * @param listener The callback notified of read progress
   */
  public ProgressResponseBody(final ResponseBody responseBody, final ApiCallback listener) {
    this.responseBody = responseBody;
    this.listener = listener;
  }

  @Override public MediaType contentType() { return responseBody.contentType(); }
  @Override public long contentLength()    { return responseBody.contentLength(); }

  /**
   * Builds the progress-counting source once and returns the same instance afterwards. All reads
   * therefore share one buffer and one running total.
   */
  @Override public BufferedSource source() {
    if (bufferedSource == null) {
      final BufferedSource source = responseBody.source();
      bufferedSource = Okio.buffer(new ProgressSource(this, source));
    }
    return bufferedSource;
  }
}
