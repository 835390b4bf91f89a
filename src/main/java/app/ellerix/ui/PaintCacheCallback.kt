package app.ellerix.ui

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import paint.PaintTask
import task.TaskCallback
import tracking.PaintTracker

class PaintCacheCallback(
    val cancelSourceData: ColorSourceData?,
    val cancelColorDetail: ColorDetailImpl,
    val successSourceData: ColorSourceData?,
    val successColorDetail: ColorDetailImpl
) : TaskCallback {
    override fun onError() {}
    override fun onStart() {}
    override fun onSuccess() {
        successSourceData?.let { sourceData ->
            synchronized(PaintTracker) {
                // Source type and name together identify a batch; the same string prefixes each
                // scheduled task id.
                val batchKey = sourceData.sourceType + sourceData.sourceName
                // A new batch starts with an empty set of scheduled paints
                if (batchKey != PaintTracker.currentBatchKey) {
                    // The set is also locked on its own, since code outside this class may touch
                    // it under that lock alone.
                    synchronized(PaintTracker.scheduledPaintIds) {
                        PaintTracker.scheduledPaintIds.clear()
                    }
                }
                PaintTracker.currentBatchKey = batchKey
                // Skips paints already scheduled in this batch, so a repeated success does not
                // queue the same paint twice.
                if (!PaintTracker.scheduledPaintIds.contains(successColorDetail.paintId)) {
                    PaintTracker.schedule(
                        batchKey + successColorDetail.paintId,
                        0L,
                        PaintTask(2, successColorDetail, sourceData),
                        6
                    )
                }
            }
            synchronized(PaintTracker) {
                if (sourceData.sourceType == "Library" && PaintTracker.libraryTracking) {
                    PaintTracker.libraryCompletedIds.add(successColorDetail.paintId)
                    // Elapsed time is refreshed on every library success, so it reflects the
                    // latest completed paint.
                    PaintTracker.libraryElapsedMillis = System.currentTimeMillis() - PaintTracker.libraryStartMillis
                    // Reports at most once per session until onCancel resets the flag.
                    if (!PaintTracker.libraryReported) {
                        PaintTracker.reportLibrary()
                    }
                }
            }
        }
    }
    override fun onCancel() {
        cancelSourceData?.let { sourceData ->
            PaintTracker.cancelPaint(cancelColorDetail, sourceData)
            synchronized(PaintTracker) {
                // Cancelling a library paint ends the current library session
                if (sourceData.sourceType == "Library" && PaintTracker.libraryTracking) {
                    // Resets every library field together so the next session starts with no
                    // items, completions or report.
                    PaintTracker.librarySessionKey = ""
                    PaintTracker.libraryItems.clear()
                    PaintTracker.libraryCompletedIds.clear()
                    PaintTracker.libraryReported = false
                    PaintTracker.libraryTracking = false
                }
            }
        }
    }
}
