package androidx.compose.ui.platform

import android.view.View

import androidx.compose.runtime.Recomposer
import androidx.compose.ui.InternalComposeUiApi

@InternalComposeUiApi
public fun interface WindowRecomposerFactory {

    public companion object {
        // Builds a Recomposer bound to the lifecycle found in the root view's tree.
        public val LifecycleAware: WindowRecomposerFactory = WindowRecomposerFactory { rootView ->
            rootView.createLifecycleAwareWindowRecomposer()
        }
    }

    /**
     * Returns the Recomposer to use for the window whose root view is given; LifecycleAware is one
     * implementation.
     */
    public fun createRecomposer(rootView: View): Recomposer
}
