// Pieces of accompanist-permissions and of a handler helper that R8 merged into
// app.ui.LambdaDispatcher (kinds 5, 6, 7, 15 and above), moved here as they stood. The app gets
// these from the accompanist-permissions library itself; this file stays out of the build (see
// README).
package app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import app.permissions.MultiplePermissionsHolder
import app.permissions.PermissionHolder
import app.scheduling.HandlerScheduler
import sync.ResultSlot

// invoke(scope), kinds 5 and else:
            5 -> {
                val holder = primary as MultiplePermissionsHolder
                holder.launcher = secondary as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
                return LoadFailure(holder, 2)
            }
            else -> {
                return LoadFailure(primary as PermissionHolder, 3)
            }

// invoke(param), kinds 5, 6, 7:
            5 -> invoke(param as DisposableEffectScope)
            6 -> {
                val permissionsResult = param as Map<String, Boolean>
                val holder = primary as MultiplePermissionsHolder
                // Only permissions the holder knows are refreshed; results for unknown permissions
                // are ignored but still passed on.
                for (permission in permissionsResult.keys) {
                    val state = holder.permissions.firstOrNull { it.permission == permission }
                    if (state != null) {
                        permissionsResult[permission]?.let {
                            // The status is read again from currentStatus, not taken from the
                            // boolean; a null result value leaves the state unchanged.
                            state.status = state.currentStatus()
                        }
                    }
                }
                (secondary as (Map<String, Boolean>) -> Unit).invoke(permissionsResult)
                Unit
            }

// invoke(param), kinds 15 and else:
            15 -> {
                // Kinds 15 and above always return Unit.
                invoke(param as Throwable?)
                Unit
            }
            else -> {
                invoke(param as Throwable?)
                Unit
            }

    fun invoke(exception: Throwable?) {
        when (kind) {
            // The throwable is ignored; the pending runnable is removed whether the work failed or
            // not.
            15 -> (primary as HandlerScheduler).handler.removeCallbacks(secondary as Runnable)
            else -> (primary as ResultSlot).release(secondary)
        }
    }
}
