// Kinds 0 and 1 of app.ellerix.compose.ColorGroupListUpdateLambda, moved here as they stood: they
// are the compiler's restart lambdas of ColorGroupList and SubscribeView (the compiler makes its
// own for those source composables) and nothing constructs them. This file stays out of the build.
package app.ellerix.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.updateChangedFlags
import app.colorcache.ColorGroup
import premium.SubscriptionPeriod
import premium.subscribe.SubscribeView

// Their constructors, as they stood:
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
// Their branches of invoke(composer, i), as they stood:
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

            /**
             * Kind 1 calls SubscribeView again with the stored slots: first the period, second to
             * fourth the title, subtitle and price, then fifth as onPeriodClick and
             * onHelpersChanged as onPostThemeClick. Unlike kind 0, the two lambdas come back in
             * the order the constructor stored them, so no swap happens here.
             */
            1 -> {
                // Swapping fifth and onHelpersChanged would hand a () -> Unit to the
                // (SubscriptionPeriod) -> Unit cast, which would throw when reached; changedFlags
                // or 1 sets the lowest changed bit just as in kind 0.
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

