/*
 * Replays the recomposition of one of eight composables from a single Function2 object holding two
 * captured arguments, the caller's changed flags and a selector. The Compose runtime calls invoke
 * with a composer, and the stored values are cast back to the chosen target's parameter types and
 * passed on. The Suppress annotation lets this file use the runtime's internal updateChangedFlags
 * and the Kotlin Lambda base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.daily.DailyDataCard
import app.ellerix.home.BottomBar
import app.ellerix.home.BottomNavTab
import app.ellerix.ui.TopBar
import app.image.LoadMoreFooter
import app.image.LoadMoreState
import app.library.LibraryHeadInfo
import app.library.components.CategorySection
import app.library.components.drawLibraryHead
import app.main.MainState
import app.screens.MainScreen
import com.melnelia.ellerix.bean.CategoryBean
import com.melnelia.ellerix.model.DailyData
import kotlin.jvm.internal.Lambda

// Restart-scope lambda shared by several composables; switchId selects which one is recomposed.
class ComposeLambda(
    val captured1:Any?,
    val captured2:Any?,
    val changedFlags:Int,
    val switchId:Int,
):Lambda<Unit>(2),Function2<Composer,Int,Unit>{
    /**
     * Takes the payload first and the callback second, then swaps them so that the callback lands
     * in captured1, which is the order the matching cases below read them in.
     */
    constructor(
        captured2:Any?,
        onAction:() -> Unit,
        changedFlags:Int,
        switchId:Int,
    ):this(onAction,captured2,changedFlags,switchId)

    /**
     * The incoming Int is ignored; each target instead receives the stored changedFlags with its
     * lowest bit set, which the runtime treats as a force flag.
     */
    override fun invoke(composer:Composer,i:Int){
        // Values 0 to 6 each pick a specific composable, and any other value falls through to
        // MainScreen; the casts are unchecked, so a capture of the wrong type throws
        // ClassCastException only when this runs.
        when(switchId){
            0->ColorActionButtons(
                captured1 as () -> Unit,
                captured2 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1->TopBar(
                captured2 as String,
                captured1 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            2->LoadMoreFooter(
                captured2 as LoadMoreState,
                captured1 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3->DailyDataCard(
                captured1 as DailyData,
                captured2 as Function2<Composer?, Int?, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            4->BottomBar(
                captured1 as NavController,
                captured2 as Array<BottomNavTab>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            5->drawLibraryHead(
                captured2 as LibraryHeadInfo,
                captured1 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            6->CategorySection(
                captured1 as MainState,
                captured2 as CategoryBean,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else->MainScreen(
                captured1 as MainState,
                captured2 as NavController,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
