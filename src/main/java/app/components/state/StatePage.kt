/*
 * Builds a full-size page on StateLayout with default slots: a placeholder while loading,
 * StateRetryContent when empty, and a bottom-centred retry button on error. Each default uses the
 * pageState and onRetry passed to the same call, so a caller's own pageState also drives the
 * defaults.
 */
package app.components.state

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ellerix.ui.DefaultButton
import com.melnelia.ellerix.R

@Composable
fun StatePage(
    modifier: Modifier = Modifier,
    pageState: PageState = rememberPageState(),
    onRetry: () -> Unit = {},
    loadingContent: @Composable BoxScope.() -> Unit = {
        PlaceholderLambda()
    },
    emptyContent: @Composable BoxScope.() -> Unit = {
        StateRetryContent(pageState, onRetry)
    },
    errorContent: @Composable BoxScope.() -> Unit = {
        DefaultButton(
            R.string.retry,
            {
                // Switching to Loading first shows the loading slot at once. Because it runs
                // before onRetry, any state that onRetry sets is not overwritten.
                pageState.setLoading()
                onRetry()
            },
            Modifier
                .padding(bottom = dimensionResource(com.melnelia.framework.R.dimen.dp_60))
                .align(Alignment.BottomCenter)
                .size(dimensionResource(R.dimen.retry_button_width), dimensionResource(R.dimen.retry_button_height))
        )
    },
    contentComponentBlock: @Composable BoxScope.() -> Unit
) {
    // fillMaxSize is chained after the caller's modifier.
    StateLayout(modifier.fillMaxSize(), pageState, loadingContent, errorContent, emptyContent, contentComponentBlock)
}
