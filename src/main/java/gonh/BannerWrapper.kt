/*
 * Two-argument function object whose behaviour is chosen by kind. Kind 0 treats captured as a
 * day-item click handler and passes both arguments to it. Any other kind renders the bottom bar
 * with captured as the navigation controller.
 */
package gonh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

import app.ellerix.home.BottomBar
import app.ellerix.home.BottomNavTab

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData

class BannerWrapper(
    val captured: Any,
    val kind: Int
) : Function2<Any?, Any?, Unit?> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, p1 and p2 must be DailyData and ColorSourceData, or the casts throw
                // ClassCastException.
                return (captured as (DailyData, ColorSourceData) -> Unit).invoke(
                    p1 as DailyData,
                    p2 as ColorSourceData
                )
            }

            else -> {
                // Any kind other than 0, such as 1, lands here and shows a tab for every
                // BottomNavTab value.
                val bottomBar: @Composable () -> Unit = {
                    BottomBar(
                        navController = captured as NavHostController,
                        tabs = BottomNavTab.values()
                    )
                }
                // composable lambdas are compiled to (Composer, Int) functions
                return (bottomBar as (Composer, Int) -> Unit).invoke(
                    p1 as Composer,
                    (p2 as Number).toInt()
                )
            }
        }
    }
}
