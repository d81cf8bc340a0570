package api;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

/**
 * A {@code Source} implementation that listens for read events and fires the
 * progress callback.
 */
public final class ProgressSource extends ForwardingSource {
  public final ProgressResponseBody responseBody;

  /**
   * Instantiate a {@code ProgressSource}
   *
   * @param responseBody The response body
   *
   * @param source The delegate
   */
  public ProgressSource(final ProgressResponseBody responseBody, final BufferedSource source) {
    super(source);
    this.responseBody = responseBody;
  }

  /**
   * Running total of bytes delivered downstream. The end-of-stream read adds nothing.
   */
  public long totalBytesRead = 0L;

  /**
   * Forwards the read, then notifies the listener. This includes the final read that returns -1,
   * so the listener also hears of exhaustion.
   */
  @Override
  public long read(final Buffer sink, final long byteCount) throws IOException {
    final long bytesRead = super.read(sink, byteCount);
    // read() returns the number of bytes read, or -1 if this source is exhausted.
    totalBytesRead += (bytesRead != -1) ? bytesRead : 0;
    responseBody.responseBody.contentLength();
    responseBody.listener.onRead();
    return bytesRead;
  }
}
