/*
 * Renders the settings page as a full-size column holding a top bar and a constraint layout whose
 * rows come from ColorGroupListUpdateLambda. A ShadowAreaDialog follows, and its visibility flag
 * is the same remembered boolean that is handed to the row builder.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ellerix.compose.ColorGroupListUpdateLambda
import app.ellerix.compose.SettingChangeListener as ViewModelAction
import app.ellerix.ui.TopBar
import app.paint.PaymentEntryAction
import app.settings.components.ShadowAreaDialog
import seldafen.AppColors
import app.ui.Navigator
import com.melnelia.ellerix.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun SettingsScreen(
    appState: Navigator,
    viewModel: ColorSettingsViewModel = viewModel()
) {

    // Collects only while the lifecycle is at least STARTED, and each new state recomposes this
    // screen.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Starts false, so the dialog is hidden at first, and remember keeps the flag across
    // recompositions.
    val highlightChooserVisibility = remember { mutableStateOf(false) }

    // Keyed on Unit, so the effect runs once on entering composition and is not restarted by
    // recomposition.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, SettingsPageDisplay(null) as suspend CoroutineScope.() -> Unit)

    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.warningColor),
        verticalArrangement = Arrangement.Top
    ) {

        // Top bar
        TopBar(
            onBackClick = PaymentEntryAction(appState, 5),
            title = R.string.settings
        )

        // Settings
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = dimensionResource(R.dimen.settings_item_margin_horizontal)
                )
        ) {
            // The trailing call invokes the built object at once, with this being the layout
            // scope.
            ColorGroupListUpdateLambda(this, {}, appState, highlightChooserVisibility, viewModel, state)()
        }
    }

    // Sits outside the Column, and remember(viewModel) keeps one confirm callback until the view
    // model instance changes.
    ShadowAreaDialog(
        selectedType = state.value.shadowType,
        showDialog = highlightChooserVisibility,
        onConfirmClick = remember(viewModel) { ViewModelAction(viewModel, 7) }
    )
}
