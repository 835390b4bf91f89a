/*
 * Renders the store's subscription and pack views from PremiumViewModel's state, checks the prices
 * they show, and checks that picking a plan updates the state. Both views' callbacks go to
 * handleIntent, so a click passes through the view model and returns through the state flow to the
 * screen. The second test builds a NavHostController by hand with a graph that starts at settings,
 * then navigates to premium, and expects the premium screen's back icon to pop back to settings.
 */
package premium

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.Navigator
import com.melnelia.ellerix.Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import premium.subscribe.BuyTipsView
import premium.subscribe.SubscribeView

@RunWith(AndroidJUnit4::class)
class StoreScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun storeListsThePlansAndPacksWithTheirPrices() {
        ApplicationProvider.getApplicationContext<Application>()
        val viewModel = PremiumViewModel()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // The cast fails the test if the flow holds anything other than a PremiumUiState.
            val ui = state as PremiumUiState
            Column {
                SubscribeView(ui.selectedType, ui.weeklyPrice, ui.monthlyPrice, ui.yearlyPrice,
                    { viewModel.handleIntent(SelectedSubscribe(it)) }, { viewModel.handleIntent(PurchaseSubscription) })
                BuyTipsView(ui.productPrice1, ui.productPrice2, ui.productPrice3, ui.productPrice4) {
                    viewModel.handleIntent(BuyProduct(it))
                }
            }
        }

        // onNodeWithText matches whole texts, so each entry must be a complete label: the bare
        // prices, the monthly plan's price with /month, and the pack labels x10 and x250.
        listOf("\$4.99", "\$49.99", "\$9.99/month", "\$0.99", "\$1.99", "\$5.99", "x10", "x250").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        // The monthly plan and the 250-hint pack cost the same.
        compose.onAllNodesWithText("\$9.99").assertCountEquals(2)
        // The click on the bare $4.99 sends SelectedSubscribe through the view model, after which
        // the weekly plan's label gains /week.
        compose.onNodeWithText("\$4.99").performClick()
        compose.onNodeWithText("\$4.99/week").assertExists()
        // The state itself, not only the screen, must record the weekly choice.
        assertEquals(SubscriptionPeriod.Weekly, (viewModel.state.value as PremiumUiState).selectedType)
    }

    @Test
    fun backIconReturnsToWhereTheStoreWasOpened() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // composable() looks up the ComposeNavigator in navigatorProvider, so the navigator is
        // added before the graph is built.
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "settings") {
                composable("settings") {}
                composable("premium") {}
            }
        }
        // The back stack is now settings, then premium, before the screen is composed.
        navController.navigate("premium")
        activity.setContent { PremiumScreen(Navigator(navController, activity)) }
        // The screen's first clickable is the top bar's back icon.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitForIdle()
        // Back must pop premium and leave settings as the current destination.
        assertEquals("settings", navController.currentDestination?.route)
    }
}
