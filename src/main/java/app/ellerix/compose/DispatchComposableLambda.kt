/*
 * Replays one of eight composable calls chosen by kind, using a stored modifier, two data slots, a
 * callback slot and the changed and defaults flags of the first call. The slots are untyped, so
 * each branch of invoke casts dataA, dataB and callback to what its target takes, and a
 * construction whose kind does not match its slots fails with a ClassCastException only when
 * invoked. The two secondary constructors only reorder their arguments into the primary one. Every
 * branch passes the stored changed value, with bit 0 set, through updateChangedFlags and ignores
 * the flags invoke receives.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ellerix.animation.LottieSpec
import app.ellerix.daily.DailyPaintComposable
import app.ellerix.ui.LottieComposables
import ellerix.mygallery.ui.GalleryColorItem
import app.ellerix.history.ColorHistoryComposables
import app.ellerix.history.ColorHistoryState
import app.ellerix.library.LibraryCard
import app.ellerix.model.ColorGroup
import app.ellerix.store.SubscribeItem
import app.ellerix.subscribe.SubscribeDialog
import app.ellerix.watermark.WatermarkDialog
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import com.melnelia.ellerix.model.DailyData
import com.melnelia.ellerix.model.LibraryData
import com.melnelia.ellerix.model.MyGalleryData
import kotlin.jvm.internal.Lambda

class DispatchComposableLambda(
    val modifier: Modifier,
    val dataA: Any?,
    val dataB: Any?,
    val callback: Any?,
    val changed: Int,
    val defaults: Int,
    val kind: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Moves detail into dataA, sourceData into dataB and onItemClick into callback; only the kind
     * argument decides which branch later casts them.
     */
    constructor(
        detail: ColorDetailImpl,
        modifier: Modifier,
        sourceData: ColorSourceData,
        onItemClick: (Any?, Int) -> Unit,
        changed: Int,
        defaults: Int,
        kind: Int
    ) : this(modifier, detail, sourceData, onItemClick, changed, defaults, kind)

    /**
     * Puts label in dataA and second in dataB; kind 2 (ForeverLottie) and the fallback branch
     * (SubscribeDialog) both cast dataA to String.
     */
    constructor(
        label: String,
        second: Any?,
        modifier: Modifier,
        callback: Any?,
        changed: Int,
        defaults: Int,
        kind: Int
    ) : this(modifier, label, second, callback, changed, defaults, kind)

    /**
     * Kinds 0 through 6 each pick one composable, and any other value falls through to
     * SubscribeDialog.Content, so an unknown kind still tries to render that dialog.
     */
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        when (kind) {
            0 -> ColorGroupList.colorGroupItem(
                modifier,
                dataA as ColorGroup,
                dataB as ColorGroup,
                callback as (ColorGroup) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            // Kind 1 treats all three slots as no-argument callbacks for the watermark dialog.
            1 -> WatermarkDialog.Dialog(
                modifier,
                dataA as () -> Unit,
                dataB as () -> Unit,
                callback as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            // Kind 2 reads two strings from the data slots and a LottieSpec from the callback
            // slot.
            2 -> LottieComposables.ForeverLottie(
                dataA as String,
                dataB as String,
                modifier,
                callback as LottieSpec,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            3 -> ColorHistoryComposables.ColorHistory(
                modifier,
                dataA as ColorHistoryState,
                dataB as (Any?, Int) -> Unit,
                callback as (Any?, Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            4 -> DailyPaintComposable.Content(
                dataA as DailyData,
                modifier,
                dataB as ColorSourceData,
                callback as (Any?, Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            5 -> LibraryCard.Content(
                dataA as LibraryData,
                modifier,
                dataB as ColorSourceData,
                callback as (Any?, Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            6 -> GalleryColorItem.Content(
                dataA as MyGalleryData,
                modifier,
                dataB as ColorSourceData,
                callback as (Any?, Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> SubscribeDialog.Content(
                dataA as String,
                dataB as SubscribeItem,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
