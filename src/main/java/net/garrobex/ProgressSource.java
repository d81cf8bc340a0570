package net.garrobex;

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
     * Running total of bytes delivered. The local of the same name in read() shadows it, hence
     * this.bytesRead.
     */
    public long bytesRead = 0L;

    @Override
    public long read(final Buffer sink, final long byteCount) throws IOException {
        // Notifies the listener on every read, including the final one that returns -1, so
        // exhaustion is reported too.
        final long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        this.bytesRead += (bytesRead != -1) ? bytesRead : 0;
        responseBody.responseBody.contentLength();
        responseBody.listener.onRead();
        return bytesRead;
    }
}
