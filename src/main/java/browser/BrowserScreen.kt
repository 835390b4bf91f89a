/*
 * Lays out a full-screen column on the app background color, with a top bar built from the title
 * and a navigator-backed callback, and below it a box that hands the URL to BrowserWebView.
 */
package browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ellerix.ui.TopBar
import app.paint.PaymentEntryAction as ScreenCallback
import app.ui.Navigator
import seldafen.AppColors

@Composable
fun BrowserScreen(navigator: Navigator, title: String, url: String) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.backgroundColor),
        verticalArrangement = Arrangement.Top
    ) {
        TopBar(title, ScreenCallback(navigator, 7))
        // weight(1f) gives this box all the height the top bar leaves, so the web view fills the
        // rest of the screen.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            BrowserWebView(url)
        }
    }
}
