/*
 * Returns a view factory that hands back the given ColorView for any context.
 */
package app.paint

import android.content.Context
import com.melnelia.color.view.ColorView

fun ViewFactoryLambda(view: ColorView, index: Int): (Context) -> ColorView {
    return {
        view
    }
}
