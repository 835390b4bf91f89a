package ixdanor

import com.melnelia.color.view.ColorView
import gl.filter.PlanChoice

// Runs one deferred action on the target; taskId selects which one. The other ids, pieces of SDKs,
// are in TaskRunnableKinds.kt, out of the build.
public class TaskRunnable(val target: Any, val taskId: Int) : Runnable {
    @Override
    public override fun run() {
        when (taskId) {
            2 -> (target as PlanChoice).isAnimating = false
            5 -> (target as ColorView).loadNextPage()
        }
    }
}
