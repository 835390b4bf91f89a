/*
 * Draws the premium store screen: a scrolling column over the app background holding a back bar,
 * the subscription choice, four hint packs, the rules text and two legal links. It reads
 * PremiumUiState from the view model and turns store taps into PremiumAction values passed to
 * handleIntent, so selection, purchase and analytics are all handled in the view model. The back
 * and legal-link taps go through the Navigator instead. The screen itself keeps only its scroll
 * position.
 */
package premium

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.Navigator
import app.ellerix.ui.MainBackground
import app.midaren.clickableNoRipple
import units.toSp
import seldafen.AppTypography
import premium.subscribe.PremiumTopBar
import premium.subscribe.SubscribeView
import premium.subscribe.BuyTipsView
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR

@Composable
fun PremiumScreen(
    appState: Navigator,
    viewModel: PremiumViewModel = viewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED. Each read below casts to
    // PremiumUiState, which relies on the view model's initial state and every update producing
    // that type.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The Box stacks the background behind the column, so MainBackground must come first to be
    // drawn underneath.
    Box(modifier = Modifier.fillMaxSize()) {
        MainBackground()
        // verticalScroll lets the content run past the screen height; fillMaxSize fixes the
        // column's width for centring.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PremiumTopBar(onBackClick = { appState.back() })
            // The checked period comes from state, and a row tap only sends SelectedSubscribe. The
            // highlight therefore moves after the view model updates selectedType. Continue sends
            // PurchaseSubscription, which buys whatever period is stored at that moment. A price
            // shows as an empty string when its product was not found at view model creation.
            SubscribeView(
                checked = (uiState as PremiumUiState).selectedType,
                weeklyMoney = (uiState as PremiumUiState).weeklyPrice,
                monthlyMoney = (uiState as PremiumUiState).monthlyPrice,
                yearlyMoney = (uiState as PremiumUiState).yearlyPrice,
                onItemClick = { viewModel.handleIntent(SelectedSubscribe(it)) },
                onContinueClick = { viewModel.handleIntent(PurchaseSubscription) },
            )
            // The four prices are passed in pack order, Product1 to Product4.
            BuyTipsView(
                product1Money = (uiState as PremiumUiState).productPrice1,
                product2Money = (uiState as PremiumUiState).productPrice2,
                product3Money = (uiState as PremiumUiState).productPrice3,
                product4Money = (uiState as PremiumUiState).productPrice4,
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.premium_buy_top),
                    bottom = dimensionResource(R.dimen.premium_buy_bottom)
                )
            ) {
                // The trailing lambda receives the tapped pack's BuyTipsProductType. It is wrapped
                // in BuyProduct so the view model launches a one-time purchase and logs it.
                viewModel.handleIntent(BuyProduct(it))
            }
            // The rules text spans the width with side padding. Its font size comes from a
            // dimension resource converted to sp.
            Text(
                text = stringResource(id = R.string.settings_preminum_rules_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(id = FrameworkR.dimen.dp_22)),
                style = AppTypography.defaultBlackStyle.copy(
                    fontSize = dimensionResource(id = FrameworkR.dimen.dp_11).toSp()
                )
            )
            // Row of two underlined legal links separated by a fixed-width spacer.
            Row(
                modifier = Modifier
                    .padding(vertical = dimensionResource(id = FrameworkR.dimen.dp_15)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both labels are resolved here so the same text shown on screen is also handed to
                // LegalLinkOpener.
                val terms = stringResource(id = R.string.settings_terms_of_service)
                val privacy = stringResource(id = R.string.settings_privacy_policy)
                // Privacy policy link; LegalLinkOpener gets the Navigator, the privacy label and
                // index 0.
                Text(
                    text = stringResource(id = R.string.settings_privacy_policy),
                    modifier = Modifier.clickableNoRipple(onClick = LegalLinkOpener(appState, privacy, 0)),
                    textDecoration = TextDecoration.Underline,
                    style = AppTypography.defaultBlackStyle.copy(
                        fontSize = dimensionResource(id = FrameworkR.dimen.dp_12).toSp()
                    )
                )
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(id = R.dimen.premium_policy_padding)
                    )
                )
                // Terms link; same opener with the terms label and index 1.
                Text(
                    text = stringResource(id = R.string.settings_terms_of_service),
                    modifier = Modifier.clickableNoRipple(onClick = LegalLinkOpener(appState, terms, 1)),
                    textDecoration = TextDecoration.Underline,
                    style = AppTypography.defaultBlackStyle.copy(
                        fontSize = dimensionResource(id = FrameworkR.dimen.dp_12).toSp()
                    )
                )
            }
        }
    }
}
