package net.garrobex;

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
    public final ResultCallback listener;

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
  public ProgressResponseBody(final ResponseBody responseBody, final ResultCallback listener) {
    this.responseBody = responseBody;
    this.listener = listener;
  }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * Creates the progress-counting source once and reuses it. All reads then share one buffer and
     * one running total, and the delegate's source is requested only once.
     */
    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            final BufferedSource source = responseBody.source();
            bufferedSource = Okio.buffer(new ProgressSource(this, source));
        }
        return bufferedSource;
    }
}
