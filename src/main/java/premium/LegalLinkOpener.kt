package premium

import app.ui.Navigator

// Opens the privacy policy (kind 0 and others) or the terms of service (kind 1 and 2) in the in-app browser.
class LegalLinkOpener(
    val navigator: Navigator,
    val title: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> navigator.openUrl(title, "https://legal.example/privacy_policy.html")
            1 -> navigator.openUrl(title, "https://legal.example/terms_of_services.html")
            // Kind 2 opens the same terms page as kind 1.
            2 -> navigator.openUrl(title, "https://legal.example/terms_of_services.html")
            else -> navigator.openUrl(title, "https://legal.example/privacy_policy.html")
        }
    }
}
