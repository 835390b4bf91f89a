/*
 * Forwards reads to an okio source, records any exception a read throws in error, and rethrows it,
 * so callers can look at the failure after the read has failed.
 */
package app.cache;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ErrorCapturingSource extends ForwardingSource {

    public Exception error;

    public ErrorCapturingSource(BufferedSource delegate) { super(delegate); }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            this.error = e;
            throw e;
        }

    }
}
