/*
 * invoke is @Composable, so it runs only during composition.
 */
package extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Builds the modifier that a `composed` factory returns. */
interface ModifierMaterializer {
    @Composable
    fun invoke(modifier: Modifier): Modifier
}
