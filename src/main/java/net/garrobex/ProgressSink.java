package net.garrobex;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * A {@code Sink} implementation that listens for write events and fires the
 * progress callback.
 */
public final class ProgressSink extends ForwardingSink {
    public final ProgressRequestBody requestBody;

    /**
     * Running total of bytes passed to the delegate.
     */
    public long bytesWritten = 0L;
    public long contentLength = 0L;

    /**
     * Instantiate a {@code ProgressSink}
     *
     * @param requestBody The request body
     *
     * @param sink The delegate
     */
    public ProgressSink(final ProgressRequestBody requestBody, final Sink sink) {
        super(sink);
        this.requestBody = requestBody;
    }

    @Override
    public void write(final Buffer source, final long byteCount) throws IOException {
        // Forwards first, so a failed write is not counted. The length is fetched lazily. A zero
        // length is re-queried on every write, while -1 (unknown) is kept.
        super.write(source, byteCount);
        if (contentLength == 0) {
            contentLength = requestBody.requestBody.contentLength();
        }
        bytesWritten += byteCount;
        requestBody.listener.onWrite();
    }
}
