/*
 * Turns a tap on one of five stars into a rating. It maps a zero-based star index to a value from
 * 1 to 5 and writes it into the shared rating state right away. It then launches a coroutine in
 * the given scope that uses the matching StoreRating action with showDialog and onRate.
 */
package rating

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StarClickAction(
    private val scope: CoroutineScope,
    private val rating: MutableIntState,
    private val onRate: (Int) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val starIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Any index other than 0 to 3 takes the else branch, so index 4, or an out-of-range value
        // such as 7, yields rating 5.
        when (starIndex) {
            0 -> {
                // The rating is written before the launch, so the stars update on the next
                // recomposition whatever the coroutine does afterwards.
                rating.intValue = 1
                scope.launch { StoreRating1Action(showDialog, onRate)() }
            }
            1 -> {
                rating.intValue = 2
                scope.launch { StoreRating2Action(showDialog, onRate)() }
            }
            2 -> {
                rating.intValue = 3
                scope.launch { StoreRating3Action(showDialog, onRate) }
            }
            3 -> {
                rating.intValue = 4
                scope.launch { StoreRating4Action(showDialog, onRate) }
            }
            else -> {
                rating.intValue = 5
                scope.launch { StoreRating5Action(showDialog, onRate)() }
            }
        }
    }
}
