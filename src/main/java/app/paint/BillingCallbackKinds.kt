/*
 * Builds an ntgeeyp_2 callback whose behaviour depends on kind: 0 drives a ColorDetailViewModel,
 * and any other value drives a PaintDetailViewModel, with the view model cast to that type when
 * the callback fires.
 */
package app.paint

import app.ui.EventDispatcher
import base.BaseViewModel
import coloring.ColoringData
import colorview.ColorViewHolder
import com.android.billingclient.api.ntgeeyp_2
import common.SharedLambdas
import app.completed.PaintDetailViewModel
import source.PaintSource

fun BillingCallback(viewModel: BaseViewModel, kind: Int): ntgeeyp_2 {
    return object : ntgeeyp_2() {

        override fun l8l7kf(coloringData: ColoringData) {
            when (kind) {
                0 -> {
                    viewModel as ColorDetailViewModel
                    // startProgress is recorded before the state changes, so the later progress
                    // checks measure from the loaded data.
                    viewModel.startProgress = coloringData.progress()
                    viewModel.updateScreenState(EventDispatcher(1, coloringData, viewModel))
                    viewModel.onEvent(InitColor(coloringData.initialColor()))
                    viewModel.onEvent(ColorGroupSwitch(coloringData.colorGroup))
                }
                else -> {
                    // ColorViewHolder is reset before the new PaintSource is set for the loaded
                    // data.
                    ColorViewHolder.reset()
                    viewModel as PaintDetailViewModel
                    viewModel.setSource(PaintSource(coloringData, 3))

                }
            }
        }

        /**
         * Only kind 0 reacts to rg3hcqa, switching to the shared load-failed state.
         */
        override fun rg3hcqa() {
            when (kind) {
                0 -> {
                    viewModel as ColorDetailViewModel
                    viewModel.updateScreenState(SharedLambdas.loadFailed)
                }
                else -> {}
            }
        }
    }
}
