/*
 * Listens to a Coil image request and updates the shared PaintTracker on success or cancel. On
 * success it keys work by source plus category, clears the pending set when that key changes, and
 * schedules a PaintTask for the paint unless its id is pending. For the Library source with a
 * report pending, success also records the paint and elapsed time and reports if not yet reported,
 * while cancel resets that session. Errors and starts do nothing, and tracker state is changed
 * under a lock on PaintTracker.
 */
package app.ellerix.ui

import app.tracking.PageLoadTracker as PaintTracker
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import egl.CaptureIntent as PaintTask

class PaintCacheCallback(
    val cancelSourceData: ColorSourceData?,
    val cancelColorDetail: ColorDetailImpl,
    val successSourceData: ColorSourceData?,
    val successColorDetail: ColorDetailImpl
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {}
    override fun onStart(request: ImageRequest) {}
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successSourceData?.let { sourceData ->
            synchronized(PaintTracker) {
                // Plain concatenation: source "Library" and category "Reds" give "LibraryReds".
                val batchKey = sourceData.source + sourceData.category
                // A new batch starts with an empty set of scheduled paints
                if (batchKey != PaintTracker.sourceKey) {
                    synchronized(PaintTracker.pendingItems) {
                        PaintTracker.pendingItems.clear()
                    }
                }
                PaintTracker.sourceKey = batchKey
                if (!PaintTracker.pendingItems.contains(successColorDetail.paintId)) {
                    // The task key is the batch key followed by the paint id, scheduled with zero
                    // delay.
                    PaintTracker.schedule(
                        batchKey + successColorDetail.paintId,
                        0L,
                        action = PaintTask(2, successColorDetail, sourceData) as () -> Unit
                    )
                }
            }
            synchronized(PaintTracker) {
                if (sourceData.source == "Library" && PaintTracker.reportPending) {
                    PaintTracker.loadedItems.add(successColorDetail.paintId)
                    // Time since the category changed: changed at 1500, now 1800, gives 300.
                    PaintTracker.loadDuration = System.currentTimeMillis() - PaintTracker.categoryChangedAt
                    if (!PaintTracker.loadReported) {
                        PaintTracker.reportLoadTime()
                    }
                }
            }
        }
    }
    override fun onCancel(request: ImageRequest) {
        cancelSourceData?.let { sourceData ->
            PaintTracker.cancelForColor(cancelColorDetail, sourceData)
            synchronized(PaintTracker) {
                // Cancelling a library paint ends the current library session
                if (sourceData.source == "Library" && PaintTracker.reportPending) {
                    PaintTracker.category = ""
                    PaintTracker.expectedItems.clear()
                    PaintTracker.loadedItems.clear()
                    PaintTracker.loadReported = false
                    PaintTracker.reportPending = false
                }
            }
        }
    }
}
