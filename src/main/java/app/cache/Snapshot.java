/*
 * Base for closeable snapshots: subclasses supply a buffered okio source and StartupTimings
 * metadata.
 */
package app.cache;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

import startup.StartupTimings;

public abstract class Snapshot implements Closeable {
    public abstract BufferedSource getSource() throws IOException;
    public abstract StartupTimings getMetadata();
}
