/*
 * Adapts one stored content value to a three-argument function that takes a scope, a Composer and
 * change flags, and picks what to compose by the kind number. Kind 0 forwards to a RowScope
 * content lambda, and kind 1 calls a plain composable. Kinds 2 and 3 compose a load-more footer or
 * a daily item in a lazy grid, and any other kind shows MainContent with the content read as
 * padding. If the content or the arguments don't match the kind, the casts throw
 * ClassCastException.
 */
package app.ellerix.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.ellerix.actions.LoadMoreCallback
import app.ellerix.daily.DailyItem
import app.ellerix.loadmore.LoadMoreLayout
import app.ellerix.loadmore.LoadMoreState
import app.ellerix.main.MainContent
import com.melnelia.ellerix.model.DailyData
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class MultiContentLambda(val content: Any, val kind: Int)
    : (Any?, Any?, Any?) -> Unit, Lambda<Unit>(3) {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when(kind) {
        0 -> {
            val scope = p1 as RowScope
            val composer = p2 as Composer
            var changed = (p3 as Number).toInt()
            // Fills in the scope's change bits when the caller left them unset. For example,
            // changed 0 with an unchanged scope becomes 2; then 2 and 0x5b is 2, not 18, so the
            // content runs with flags 2.
            if ((changed and 0xe) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            if ((changed and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed and 0xe)
            }
        }
        1 -> invoke(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
        // Kinds 2 and 3 share this path, and invokeItem tells them apart by kind again.
        2 -> invokeItem(p1 as LazyGridItemScope, p2 as Composer, (p3 as Number).toInt())
        3 -> invokeItem(p1 as LazyGridItemScope, p2 as Composer, (p3 as Number).toInt())
        else -> invoke(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
    }

    fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (kind) {
            1 -> (content as (Composer, Int) -> Unit)(composer, 0)
            else -> composer.render { MainContent(content as PaddingValues) }
        }
    }

    fun invokeItem(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        when (kind) {
            2 -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val data = content as LoadMoreState
                composer.render {
                    // The callback is remembered per LoadMoreState, so a new one is built only
                    // when the state object changes.
                    val loadMoreCallback = remember(data) {
                        LoadMoreCallback(data, 5)
                    }
                    LoadMoreLayout(data, loadMoreCallback)
                }
            }
            else -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.render { DailyItem(daily = content as DailyData) }
            }
        }
    }

    // Runs a composable body on the given composer.
    private fun Composer.render(body: @Composable () -> Unit) {
        (body as (Composer, Int) -> Unit)(this, 0)
    }
}
