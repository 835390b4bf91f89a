/*
 * Composes three card backgrounds, two rope decorations and a version text footer inside a
 * ConstraintLayout scope. The public constructor packs a layout scope, a navigator, a boolean
 * state, a view model and a UI state into generic slots with kind 2. invoke reads these slots back
 * with casts on every composition. Every constraint and offset lambda is cached in the composer's
 * slot table and keyed on the references and dimensions it captures, so a pass with unchanged
 * inputs hands constrainAs the same lambda instance.
 */
package app.ellerix.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnelia.ellerix.R
import app.ui.Navigator
import app.ripple.RaiseOffset
import app.settings.BelowReferenceConstraint
import app.settings.BelowReferenceOnlyConstraint
import premium.subscribe.ConstrainBottomToParent as BottomToParentConstraint
import app.settings.ColorSettingsViewModel
import app.settings.SettingUiState
import app.settings.SettingsSectionLambda as SettingsSectionContent
import app.settings.TopOffsetConstraint
import app.settings.TopToParentConstraint
import app.paint.ComposeContentLambda as SettingsItemsContent
import androidx.compose.runtime.currentComposer
import seldafen.AppColors
import seldafen.AppTypography
import app.settings.components.SettingRope
import app.settings.components.SettingsBackground

/**
 * One restartable content lambda shared by three layouts (kinds 0 and 1 are aside in
 * ColorGroupListUpdateLambdaRestart.kt). The kind value selects the layout, and the first to
 * fifth slots hold that layout's arguments in constructor order. Each invoke casts the slots back,
 * so a slot's type must match what its constructor stored.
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
) {

    /**
     * Stores the arguments in slot order: the scope first, the navigator second, the boolean state
     * third, the view model fourth and the UI state fifth, with kind 2 and changed flags 0. invoke
     * casts each slot back to exactly these types.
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
    @Composable
    operator fun invoke(composer: Composer = currentComposer, i: Int = 0) {
        // The when has only the else branch, so every kind renders this layout. The skip test
        // masks i with 0xb and needs the result to be 2. For i = 2, 2 xor 2 = 0, so the pass may
        // skip if the composer is skipping. For i = 3, 3 xor 2 = 1, so it always recomposes.
        when (kind) {
            else -> {
                // Skip when nothing this content reads has changed
                if (((i and 0xb) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The hosting ConstraintLayout compares the helpers hash around this content
                    // and asks for a new measure when it changes.
                    val constraintLayoutScope = first as ConstraintLayoutScope
                    // Resetting the scope before createRefs makes each pass describe the layout
                    // from a fresh start instead of adding to the constraints of the last pass.
                    constraintLayoutScope.reset()
                    // The six references are destructured in a fixed order. Reordering them would
                    // change which composable each constraint applies to.
                    val (firstCard, firstRope, secondCard, secondRope, thirdCard, footer) =
                        constraintLayoutScope.createRefs()
                    // Three dimensions drive the layout: the rope offset, a top margin used by all
                    // three cards, and a bottom margin used only by the footer.
                    val mapper = dimensionResource(R.dimen.settings_item_rope_offset)
                    val mapper2 = dimensionResource(R.dimen.settings_item_margin_top)
                    val mapper3 = dimensionResource(R.dimen.settings_item_margin_bottom)
                    val inner = Modifier

                    // Each group below follows one pattern: compare the captured inputs with
                    // changed, rebuild the lambda only when an input differs or the slot is still
                    // empty, store it, then read it back. Here the first card's constraint depends
                    // on the top margin alone.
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
                    SettingsBackground(
                        with(constraintLayoutScope) { inner.constrainAs(firstCard, constraintBlock) }
                    ) { SettingsSectionContent(navigator, 0)(this) }

                    composer.startReplaceableGroup(-563664107)
                    // Using or instead of || makes both changed calls run every time. Each call
                    // records its value in the slot table, so short-circuiting would leave a slot
                    // unwritten and throw later comparisons out of step.
                    val changed2 = composer.changed(firstCard) or composer.changed(mapper2.value)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === Composer.Empty) {
                        remembered2 = TopOffsetConstraint(firstCard, mapper2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val constraintBlock2 = remembered2 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    // The fifth slot is read through State, so this composition subscribes to it
                    // and a new UI state value triggers a recomposition that refreshes the footer
                    // text.
                    val state = fifth as State<*>
                    SettingsBackground(
                        with(constraintLayoutScope) { inner.constrainAs(secondCard, constraintBlock2) }
                    ) {
                        // The items card receives the third, fourth and fifth slots, cast back to
                        // the boolean state, the view model and the UI state.
                        SettingsItemsContent(
                            third as MutableState<Boolean>,
                            fourth as ColorSettingsViewModel,
                            state
                        )(this, currentComposer, 0)
                    }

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
                    // The lambda given to offset runs at placement with the current Density, not
                    // during composition.
                    composer.startReplaceableGroup(-563662406)
                    val changed4 = composer.changed(mapper.value)
                    var remembered4 = composer.rememberedValue()
                    if (changed4 || remembered4 === Composer.Empty) {
                        // The same offset lifts the second rope. It is re-created only when the
                        // rope offset changes.
                        remembered4 = RaiseOffset(mapper)
                        composer.updateRememberedValue(remembered4)
                    }
                    val mapper4 = remembered4 as Density.() -> IntOffset
                    composer.endReplaceableGroup()
                    SettingRope(firstRopeModifier.offset(mapper4))

                    // The third card's constraint is built from secondCard and the top margin,
                    // just as the second card's is built from firstCard, so each card is placed
                    // relative to the card before it.
                    composer.startReplaceableGroup(-563662112)
                    val changed5 = composer.changed(secondCard) or composer.changed(mapper2.value)
                    var remembered5 = composer.rememberedValue()
                    if (changed5 || remembered5 === Composer.Empty) {
                        remembered5 = TopOffsetConstraint(secondCard, mapper2)
                        composer.updateRememberedValue(remembered5)
                    }
                    val constraintBlock4 = remembered5 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    SettingsBackground(
                        with(constraintLayoutScope) { inner.constrainAs(thirdCard, constraintBlock4) }
                    ) { SettingsSectionContent(navigator, 1)(this) }

                    // The second rope uses BelowReferenceConstraint while the first uses
                    // BelowReferenceOnlyConstraint, so the two ropes get different constraint
                    // lambdas even though each lambda takes only a card reference.
                    composer.startReplaceableGroup(-563661063)
                    val changed6 = composer.changed(secondCard)
                    var remembered6 = composer.rememberedValue()
                    if (changed6 || remembered6 === Composer.Empty) {
                        remembered6 = BelowReferenceConstraint(secondCard)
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
                        remembered7 = RaiseOffset(mapper)
                        composer.updateRememberedValue(remembered7)
                    }
                    val mapper5 = remembered7 as Density.() -> IntOffset
                    composer.endReplaceableGroup()
                    SettingRope(secondRopeModifier.offset(mapper5))

                    // The cast assumes the UI state holds a SettingUiState. Any other value throws
                    // ClassCastException during composition.
                    val title = (state.value as SettingUiState).appVersion
                    val style = AppTypography.settingsLabelStyle.copy(color = AppColors.libraryTabColor)
                    composer.startReplaceableGroup(-563660437)
                    val changed8 = composer.changed(mapper3.value)
                    var remembered8 = composer.rememberedValue()
                    if (changed8 || remembered8 === Composer.Empty) {
                        // Unlike the other constraints, the footer's receives the bottom margin as
                        // a plain Float of dp units, which is the same value that keys the cache.
                        remembered8 = BottomToParentConstraint(mapper3.value)
                        composer.updateRememberedValue(remembered8)
                    }
                    val constraintBlock6 = remembered8 as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    Text(
                        text = title,
                        modifier = with(constraintLayoutScope) { inner.constrainAs(footer, constraintBlock6) },
                        style = style
                    )
                }
            }
        }
    }
}
