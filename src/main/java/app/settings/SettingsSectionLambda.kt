/*
 * A composable renders one settings section, chosen by its section index, inside the caller's
 * ColumnScope. Each row is a SettingsItemArrow. Its click action is built with the Navigator and a
 * numeric id.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.paint.PaymentEntryAction
import app.settings.components.SettingsItemArrow
import app.ui.Navigator
import com.melnelia.ellerix.R
import premium.LegalLinkOpener

internal class SettingsSectionLambda(
    private val callbacks: Navigator,
    private val section: Int
) {
    // Section 0 holds the store entry; any other section holds the legal links.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when(section) {
            0 -> SettingsItemArrow(onClickItem = PaymentEntryAction(callbacks, 6), titleRes = R.string.settings_store)
            else -> {
                // The localized titles are resolved here because LegalLinkOpener receives the text
                // as well as the row's titleRes.
                val str1 = stringResource(R.string.settings_terms_of_service)
                val str2 = stringResource(R.string.settings_privacy_policy)
                SettingsItemArrow(onClickItem = LegalLinkOpener(callbacks, str1, 2), titleRes = R.string.settings_terms_of_service)
                SettingsItemArrow(onClickItem = LegalLinkOpener(callbacks, str2, 3), titleRes = R.string.settings_privacy_policy)
            }
        }
    }
}
