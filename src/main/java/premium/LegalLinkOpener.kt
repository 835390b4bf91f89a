package premium

import app.ui.Navigator
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Opens the privacy policy (kind 0 and others) or the terms of service (kind 1 and 2) in the in-app browser.
class LegalLinkOpener(
    val navigator: Navigator,
    val title: String,
    val kind: Int
) : () -> Unit {
    /**
     * The title goes into the route unencoded, so a slash in it would add a path segment.
     */
    override fun invoke() {
        when(kind) {
            // The target address is URL-encoded so its slashes and colon stay inside one path
            // segment of the browser route.
            0 -> navigator.openUrl("browser/${title}/${URLEncoder.encode("https://legal.example/privacy_policy.html", StandardCharsets.UTF_8.toString())}")
            1 -> navigator.openUrl("browser/${title}/${URLEncoder.encode("https://legal.example/terms_of_services.html", StandardCharsets.UTF_8.toString())}")
            // Kind 2 opens the same terms page as kind 1.
            2 -> navigator.openUrl("browser/${title}/${URLEncoder.encode("https://legal.example/terms_of_services.html", StandardCharsets.UTF_8.toString())}")
            else -> navigator.openUrl("browser/${title}/${URLEncoder.encode("https://legal.example/privacy_policy.html", StandardCharsets.UTF_8.toString())}")
        }
    }
}
