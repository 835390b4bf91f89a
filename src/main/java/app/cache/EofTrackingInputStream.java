/*
 * Wraps an InputStream so that available() reports a large estimate until a read call returns -1,
 * and zero from then on. Reads, skip and close all pass straight to the wrapped stream; only the
 * three read methods update the estimate.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;

public final class EofTrackingInputStream extends InputStream {
    public final InputStream wrapped;
    /**
     * Value returned by available(); it starts at 1073741824 and is set to 0 once any read reaches
     * end of stream.
     */
    public int remaining;

    public EofTrackingInputStream(InputStream wrapped) {
        this.wrapped = wrapped;
        // Reports a large estimate until the end of the stream has been seen.
        remaining = 1073741824;
    }

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        int result = this.wrapped.read();
        // A -1 result means end of stream, so available() drops to 0; a normal read leaves the
        // estimate unchanged.
        if (result == -1) {
            this.remaining = 0;
        }
        return result;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skipping never updates remaining, even when it runs to the end of the wrapped stream.
        long result = this.wrapped.skip(n);
        return result;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int result = this.wrapped.read(b);
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int result = this.wrapped.read(b, off, len);
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }
}
