/*
 * Snapshot backed by a path in an okio FileSystem. getSource opens a buffered source lazily on its
 * first call and returns that same source afterward, while close marks the snapshot closed and
 * quietly closes that source and the extra Closeable if present. Both methods are synchronized on
 * the instance, so opening and closing cannot interleave. getMetadata always returns null.
 */
package app.cache;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

import startup.StartupTimings;

public final class FileSnapshot extends Snapshot {
    public BufferedSource bufferedSource;
    public final Closeable closeable;
    public boolean closed;
    public final FileSystem fileSystem;
    public final String fileName;
    public final Path path;

    public FileSnapshot(Path path, FileSystem fileSystem, String fileName, Closeable closeable) {
        super();
        this.path = path;
        this.fileSystem = fileSystem;
        this.fileName = fileName;
        this.closeable = closeable;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        BufferedSource bufferedSource = this.bufferedSource;
        if (bufferedSource != null)
            app.lifecycle.util.ConfigDefaults.closeQuietly(bufferedSource);

        Closeable closeable = this.closeable;
        if (closeable != null)
            app.lifecycle.util.ConfigDefaults.closeQuietly(closeable);

    }

    @Override
    public final StartupTimings getMetadata() {
        return null;
    }

    @Override
    public final synchronized BufferedSource getSource() throws IOException {
        // Once close has run, every later getSource call throws IllegalStateException, even if a
        // source was opened before.
        boolean open = closed ^ true;
        if (!open) {
            StringBuilder sb = new StringBuilder();
            sb.append("closed");
            throw new IllegalStateException(sb.toString().toString());
        }
        BufferedSource bs = this.bufferedSource;
        if (bs != null)
            return bs;

        BufferedSource bufferedSource = Okio.buffer(this.fileSystem.source(this.path));
        this.bufferedSource = bufferedSource;
        return bufferedSource;
    }
}
