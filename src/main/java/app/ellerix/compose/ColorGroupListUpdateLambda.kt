package app.ellerix.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.colorcache.ColorGroup
import com.melnelia.ellerix.R
import kotlin.jvm.internal.Lambda
import app.ui.Navigator
import premium.SubscriptionPeriod
import app.ripple.RectOffsetMapper
import app.settings.BelowReferenceConstraint
import settings.BelowReferenceOffsetConstraint
import app.settings.BelowReferenceOnlyConstraint
import settings.BottomToParentConstraint
import app.settings.ColorSettingsViewModel
import settings.SettingsSectionContent
import app.settings.TopOffsetConstraint
import app.settings.TopToParentConstraint
import settings.toUiState
import settingsitems.SettingsItemsContent
import premium.subscribe.SubscribeView
import seldafen.AppColors
import seldafen.AppTypography
import app.settings.components.SettingRope
import app.settings.components.SettingsBackground

/**
 * One restartable content lambda shared by three layouts. The kind value selects the layout, and
 * the first to fifth slots hold that layout's arguments in constructor order. Each invoke casts
 * the slots back, so a slot's type must match what its constructor stored.
 */
class ColorGroupListUpdateLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val onHelpersChanged: () -> Unit,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Kind 0. The click handler is stored in the fifth slot and scrollToUnreadGroup in the
     * onHelpersChanged slot; invoke passes them back in that swapped order.
     */
    constructor(
        groups: List<*>,
        firstGroup: ColorGroup,
        secondGroup: ColorGroup,
        state: LazyListState,
        scrollToUnreadGroup: () -> Unit,
        onColorGroupClick: (ColorGroup) -> Unit,
        changedFlags: Int
    ) : this(0, groups, firstGroup, secondGroup, state, onColorGroupClick, scrollToUnreadGroup, changedFlags)

    /**
     * Kind 1. onPeriodClick goes to the fifth slot and onPostThemeClick to the onHelpersChanged
     * slot.
     */
    constructor(
        period: SubscriptionPeriod,
        title: String,
        subtitle: String,
        price: String,
        onPeriodClick: (SubscriptionPeriod) -> Unit,
        onPostThemeClick: () -> Unit,
        changedFlags: Int
    ) : this(1, period, title, subtitle, price, onPeriodClick, onPostThemeClick, changedFlags)

    /**
     * Kind 2 always starts with changed flags of 0. Here onHelpersChanged is the real callback
     * that requests a new measure of the constraint layout.
     */
    constructor(
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        navigator: Navigator,
        state: MutableState<Boolean>,
        viewModel: ColorSettingsViewModel,
        uiState: State<*>
    ) : this(2, scope, navigator, state, viewModel, uiState, onHelpersChanged, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // Setting the lowest changed bit makes the call run as a restart rather than be
                // skipped on its parameters.
                colorGroupList(
                    first as List<*>,
                    second as ColorGroup,
                    third as ColorGroup,
                    fourth as LazyListState,
                    onHelpersChanged,
                    fifth as (ColorGroup) -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            1 -> {
                SubscribeView(
                    first as SubscriptionPeriod,
                    second as String,
                    third as String,
                    fourth as String,
                    fifth as (SubscriptionPeriod) -> Unit,
                    onHelpersChanged,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            else -> {
                // Skip when nothing this content reads has changed
                if (((i and 0xb) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The helpers hash is read before reset so that helpers added during this
                    // composition can be detected at the end.
                    val constraintLayoutScope = first as ConstraintLayoutScope
                    val helpersHashCode = constraintLayoutScope.helpersHashCode
                    // Reset clears the previous composition's references, so createRefs hands out
                    // a fresh set of six each time.
                    constraintLayoutScope.reset()
                    val (firstCard, firstRope, secondCard, secondRope, thirdCard, footer) =
                        constraintLayoutScope.createRefs()
                    // The rope offset drives both rope offset mappers. The top margin is shared by
                    // three card constraints, and the bottom margin only anchors the footer.
                    val mapper = dimensionResource(R.dimen.settings_item_rope_offset)
                    val mapper2 = dimensionResource(R.dimen.settings_item_margin_top)
                    val mapper3 = dimensionResource(R.dimen.settings_item_margin_bottom)
                    val inner = Modifier

                    // Each remember group caches a constraint block keyed on exactly the values it
                    // reads. The block is rebuilt only when a key changed or on the first
                    // composition. Groups must stay in this fixed order because remembered slots
                    // are matched by position.
                    composer.startReplaceableGroup(-563664663)
                    val changed = composer.changed(mapper2.value)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = TopToParentConstraint(mapper2)
                        composer.updateRememberedValue(remembered)
                    }
                    val constraintBlock = remembered as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val navigator = second as Navigator
                    // The content lambda uses a fixed key with tracking on, so recompositions
                    // reuse the same instance.
                    SettingsBackground(
                        with(constraintLayoutScope) { inner.constrainAs(firstCard, constraintBlock) },
                        composableLambda(composer, 1096754768, true, SettingsSectionContent(navigator, 0)),
                        composer,
                        48,
                        0
                    )

                    composer.startReplaceableGroup(-563664107)
                    // The second card's constraint captures the first card's reference, so a new
                    // reference must rebuild it.
                    val changed2 = composer.changed(firstCard) or composer.changed(mapper2.value)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === Composer.Empty) {
                        remembered2 = BelowReferenceConstraint(firstCard, mapper2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val constraintBlock2 = remembered2 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val state = fifth as State<*>
                    SettingsBackground(
                        with(constraintLayoutScope) { inner.constrainAs(secondCard, constraintBlock2) },
                        composableLambda(
                            composer,
                            2100749497,
                            true,
                            SettingsItemsContent(
                                third as MutableState<Boolean>,
                                fourth as ColorSettingsViewModel,
                                state
                            )
                        ),
                        composer,
                        48,
                        0
                    )

                    // The first rope is placed from the first card only; its vertical shift comes
                    // from the offset below.
                    composer.startReplaceableGroup(-563662605)
                    val changed3 = composer.changed(firstCard)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === Composer.Empty) {
                        remembered3 = BelowReferenceOnlyConstraint(firstCard)
                        composer.updateRememberedValue(remembered3)
                    }
                    val constraintBlock3 = remembered3 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val firstRopeModifier = with(constraintLayoutScope) {
                        inner.constrainAs(firstRope, constraintBlock3)
                    }
                    composer.startReplaceableGroup(-563662406)
                    val changed4 = composer.changed(mapper.value)
                    var remembered4 = composer.rememberedValue()
                    if (changed4 || remembered4 === Composer.Empty) {
                        // The same mapper is built with 2 here and with 1 for the second rope. It
                        // is re-created only when the rope offset changes.
                        remembered4 = RectOffsetMapper(mapper, 2)
                        composer.updateRememberedValue(remembered4)
                    }
                    val mapper4 = remembered4 as Density.() -> IntOffset
                    composer.endReplaceableGroup()
                    SettingRope(firstRopeModifier.offset(mapper4), composer, 0, 0)

                    composer.startReplaceableGroup(-563662112)
                    val changed5 = composer.changed(secondCard) or composer.changed(mapper2.value)
                    var remembered5 = composer.rememberedValue()
                    if (changed5 || remembered5 === Composer.Empty) {
                        // The third card hangs off the second card using the same top margin.
                        remembered5 = BelowReferenceOffsetConstraint(secondCard, mapper2)
                        composer.updateRememberedValue(remembered5)
                    }
                    val constraintBlock4 = remembered5 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    // Both section contents share one navigator, told apart by the index 0 or 1.
                    SettingsBackground(
                        with(constraintLayoutScope) { inner.constrainAs(thirdCard, constraintBlock4) },
                        composableLambda(composer, -396767336, true, SettingsSectionContent(navigator, 1)),
                        composer,
                        48,
                        0
                    )

                    composer.startReplaceableGroup(-563661063)
                    val changed6 = composer.changed(secondCard)
                    var remembered6 = composer.rememberedValue()
                    if (changed6 || remembered6 === Composer.Empty) {
                        remembered6 = TopOffsetConstraint(secondCard)
                        composer.updateRememberedValue(remembered6)
                    }
                    val constraintBlock5 = remembered6 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val secondRopeModifier = with(constraintLayoutScope) {
                        inner.constrainAs(secondRope, constraintBlock5)
                    }
                    composer.startReplaceableGroup(-563660863)
                    val changed7 = composer.changed(mapper.value)
                    var remembered7 = composer.rememberedValue()
                    if (changed7 || remembered7 === Composer.Empty) {
                        remembered7 = RectOffsetMapper(mapper, 1)
                        composer.updateRememberedValue(remembered7)
                    }
                    val mapper5 = remembered7 as Density.() -> IntOffset
                    composer.endReplaceableGroup()
                    SettingRope(secondRopeModifier.offset(mapper5), composer, 0, 0)

                    // The footer text comes from the current uiState, so it updates when that
                    // state changes.
                    val title = toUiState(state).title
                    val style = AppTypography.settingsTitle.copy(color = AppColors.libraryTabColor)
                    composer.startReplaceableGroup(-563660437)
                    val changed8 = composer.changed(mapper3.value)
                    var remembered8 = composer.rememberedValue()
                    if (changed8 || remembered8 === Composer.Empty) {
                        remembered8 = BottomToParentConstraint(mapper3)
                        composer.updateRememberedValue(remembered8)
                    }
                    val constraintBlock6 = remembered8 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    Text(
                        text = title,
                        modifier = with(constraintLayoutScope) { inner.constrainAs(footer, constraintBlock6) },
                        style = style
                    )
                    // Helpers declared in the scope changed: request a new measure
                    if (constraintLayoutScope.helpersHashCode != helpersHashCode) {
                        onHelpersChanged.invoke()
                    }
                }
            }
        }
    }
}
