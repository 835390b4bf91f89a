// Kinds 0 and 1 of app.paint.ComposeContentLambda, moved here as they stood: the compiled content
// lambdas of ColorScreen's detail panel (ColorScreen.kt:401) and of BottomBar's items (BottomNav.kt:101),
// whose source forms are ColorDetailScreen.Content and home.BottomBar; nothing constructs them.
// This file stays out of the build.
package app.paint

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationKt
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavController
import app.ellerix.compose.ColorDetailScreen
import app.ellerix.compose.ComposeSlot
import app.ellerix.home.BottomBarIconContent
import app.ellerix.home.BottomNavTab
import app.ui.Navigator
import theme.AppColors

// Their branches of invoke(p1, p2, p3), as they stood:
            0 -> {
                // p2 is the composer for this call and p3 its change bits; p1 is not read in this
                // branch.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Trace start and end sit behind the same check, so every trace opened here is
                // closed at the branch's end.
                if (isTraceInProgress()) {
                    traceEventStart(1962825827, changed, -1,
                        "com.melnelia.ellerix.color.ColorScreen.<anonymous> (ColorScreen.kt:401)")
                }
                // source, current and handler are values captured by this instance, typed per
                // branch; here they are a Navigator, a State and a PaintViewModel.
                val navigator = source as Navigator
                val detail = navigator.detail
                // With no detail on the navigator nothing is composed, and only the trace begin
                // and end run.
                if (detail != null) {
                    val colorState = current as State<*>
                    val viewModel = handler as PaintViewModel
                    // The selection comes from the current ColorScreenState value, so reading it
                    // here makes this content recompose whenever that state changes.
                    ColorDetailScreen.Content(detail, (colorState.value as ColorScreenState).selection,
                        NavigatorAction(navigator, 0), PaintAction(viewModel, 1), PaintAction(viewModel, 2), composer,
                        0)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                // p1 is the RowScope of the bottom navigation row, whose change is folded into the
                // dirty bits below.
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If the low bits (0xe) of changed are still unknown, they are filled from
                // composer.changed(rowScope): 4 means changed, 2 means the same.
                val dirty = if ((changed and 0xe) == 0) changed or (if (!composer.changed(rowScope)) 2 else 4) else changed
                // Skip when nothing relevant changed since the last composition
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    // Skipping keeps the previously composed tab items as they were.
                    composer.skipToGroupEnd()
                } else {
                    // The trace is opened only on the composing path, and the matching end sits
                    // inside the same path.
                    if (isTraceInProgress()) {
                        traceEventStart(1116109404, dirty, -1,
                            "com.melnelia.ellerix.home.BottomBar.<anonymous> (BottomNav.kt:101)")
                    }
                    // Here the captured values are the tab array, the current route string and the
                    // NavController that each tab's click action uses.
                    @Suppress("UNCHECKED_CAST")
                    val tabs = source as Array<BottomNavTab>
                    val route = current as String?
                    val navController = handler as NavController
                    // Each tab is selected only when the current route equals its route exactly;
                    // with a null route, no tab is selected.
                    for (tab in tabs) {
                        // A tab is selected by comparing strings only, so a route with filled-in
                        // arguments selects no tab.
                        val selected = route == tab.route
                        // Both colours are read once per tab, and every tab gets the same pair.
                        val selectedColor = AppColors.accent
                        val unselectedColor = AppColors.inactive
                        // The rowScope stability bits (dirty and 0xe) are passed on, so the item
                        // can skip using the same knowledge.
                        BottomNavigationKt.BottomNavigationItem_jY6E1Zs(rowScope, selected,
                            TabClickAction(tab, route, navController, 5),
                            composableLambda(composer, 137231111, true, BottomBarIconContent(tab, route)), null, false,
                            composableLambda(composer, -539126364, true, ComposeSlot(1, tab, route)), false, null,
                            selectedColor, unselectedColor, composer, (dirty and 0xe) or 0x30180c00, 6, 216)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
