package rating

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import coroutines.CoroutineLauncher
import scopes.RatingScope

/**
 * Click handler for one star. starIndex is zero-based: 0 through 3 map to ratings 1 through 4, and
 * any other value, including negatives or values above 4, falls into the else branch and gives
 * rating 5.
 */
internal class StarClickAction(
    private val scope: RatingScope,
    private val rating: MutableIntState,
    private val onRate: (Int) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val starIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (starIndex) {
            0 -> {
                // The rating state is written before the action is launched, so the stars
                // recompose to the new value at once, while the launched rating action runs later.
                rating.intValue = 1
                CoroutineLauncher.launch(scope, null, 0, StoreRating1Action(showDialog, onRate, null), 3)
            }
            1 -> {
                rating.intValue = 2
                CoroutineLauncher.launch(scope, null, 0, StoreRating2Action(showDialog, onRate, null), 3)
            }
            2 -> {
                rating.intValue = 3
                CoroutineLauncher.launch(scope, null, 0, StoreRating3Action(showDialog, onRate, null), 3)
            }
            3 -> {
                rating.intValue = 4
                CoroutineLauncher.launch(scope, null, 0, StoreRating4Action(showDialog, onRate, null), 3)
            }
            else -> {
                rating.intValue = 5
                CoroutineLauncher.launch(scope, null, 0, StoreRating5Action(showDialog, onRate, null), 3)
            }
        }
    }
}
