/*
 * Semantics block that attaches the given Measurer through setDesignInfoProvider, for use wherever
 * a semantics lambda is taken.
 */
package app.ellerix.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

//把 measurer 作为设计信息写入语义，供工具读取
internal class SetDesignInfoProvider(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        semanticsScope.setDesignInfoProvider(measurer)
    }
}
