/*
 * Wraps a sink so each write is forwarded, then counted into bytesWritten before the owning body's
 * listener gets onProgress.
 */
package api;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ProgressSink extends ForwardingSink {

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);

        // Total length is fetched on the first write and fetched again on later writes while it is
        // still 0.
        if (contentLength == 0) {
            contentLength = body.requestBody.contentLength();
        }

        bytesWritten += byteCount;
        body.listener.onProgress();
    }

    public ProgressSink(ProgressRequestBody body, Sink delegate) {
        super(delegate);

        this.body = body;
    }

    public final ProgressRequestBody body;

    public long bytesWritten = 0;

    public long contentLength = 0;
}
