package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import androidx.constraintlayout.core.widgets.Optimizer
import constraint.ConstraintSemantics
import app.ellerix.compose.GalleryHeaderComposable

@Composable
fun MyGalleryHead(
    onClickItem: () -> Unit,
) {
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding()
    // The measurer and scope are remembered so that the measure policy, the header content and the
    // semantics share the same instances across recompositions.
    val measurer = remember {
        Measurer()
    }
    val dslScope = remember {
        ConstraintLayoutScope()
    }
    val optimizationLevel = remember {
        mutableStateOf(false)
    }
    // The measure policy and remf must come from the same dslScope and measurer that the header
    // content uses.
    val (measurePolicy, remf) =
        rememberConstraintLayoutMeasurePolicy(
            Optimizer.OPTIMIZATION_STANDARD,
            dslScope,
            optimizationLevel,
            measurer,
        )
    MultiMeasureLayout(
        content = {
            GalleryHeaderComposable( dslScope, remf, onClickItem)
        },
        measurePolicy = measurePolicy,
        modifier = modifier.semantics(false, ConstraintSemantics(measurer, 9)),
    )
}
