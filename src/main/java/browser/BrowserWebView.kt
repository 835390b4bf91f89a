/*
 * Hosts a full-size WebView in Compose. The factory runs only once, when the view is created, so
 * the page loads then and a later url value does not reload it.
 */
package browser

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Shows the page at [url] in a WebView that keeps its links inside the app. */
@Composable
fun BrowserWebView(url: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
