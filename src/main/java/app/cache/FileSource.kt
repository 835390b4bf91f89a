/*
 * Wraps an already opened buffered source and its metadata, and hands the source out until it is
 * closed. Both close and getSource lock on the instance, so no caller can get the source once
 * close has run.
 */
package app.cache

import app.lifecycle.util.ConfigDefaults
import app.source.SourceMetadata
import java.io.File
import okio.BufferedSource

internal class FileSource : ImageSource {
    private var source: BufferedSource?

    private val pathProvider: () -> File
    private val sourceMetadata: SourceMetadata
    private var closed = false

    constructor(source: BufferedSource?, pathProvider: () -> File, sourceMetadata: SourceMetadata) {
        this.source = source
        this.pathProvider = pathProvider
        this.sourceMetadata = sourceMetadata
    }

    @Synchronized
    override fun close() {
        // The flag is set first, and closing is quiet and skipped when no source was given.
        closed = true
        val source = source
        if (source != null) {
            ConfigDefaults.closeQuietly(source)
        }
    }

    override val metadata: SourceMetadata?
        get() = sourceMetadata

    override fun getSource(): BufferedSource {
        synchronized(this) {
            // After close this throws IllegalStateException, while a null source gives
            // NullPointerException.
            check(!closed) { "closed" }
            val source = source
            if (source == null) {
                throw NullPointerException()
            } else {
                return source
            }
        }
    }
}
