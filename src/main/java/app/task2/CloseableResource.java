/*
 * Declares a marker type that adds no methods to Closeable.
 */
package app.task2;

import java.io.Closeable;

public interface CloseableResource extends Closeable {}
