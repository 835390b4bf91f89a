/*
 * Shows a retry button at the bottom center of a Box. Tapping it first switches the given
 * PageState to loading, then runs the caller's retry callback.
 */
package app.components.state

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ellerix.ui.DefaultButton
import com.melnelia.ellerix.R

@Composable
fun BoxScope.StateRetryContent(viewModel: PageState, onRetry: () -> Unit) {
    // setLoading is called before onRetry, so the state already reads as loading while the
    // callback runs.
    DefaultButton(
        R.string.retry,
        onClick = {
            viewModel.setLoading()
            onRetry()
        },
        modifier = Modifier
            .padding(bottom = dimensionResource(com.melnelia.framework.R.dimen.dp_60))
            .align(Alignment.BottomCenter)
            .size(
                width = dimensionResource(R.dimen.retry_button_width),
                height = dimensionResource(R.dimen.retry_button_height)
            )
    )
}
