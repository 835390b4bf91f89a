/*
 * Holds a timeout action that, under the tracker's lock, clears its reported flag and then asks it
 * to report.
 */
package app.timeouts

import app.tracking.PageLoadTracker

object TimeoutCallbacks {
    /** Ends the count of a category's first shown pictures; the report goes out once all have loaded. */
    val categoryTimeout: () -> Unit = {
        synchronized(PageLoadTracker) {
            PageLoadTracker.loadReported = false
            PageLoadTracker.reportLoadTime()
        }
    }
}
