/*
 * Builds a ColorDetailViewModel around the given ColorDetailImpl and returns it as the requested
 * type.
 */
package app.paint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnelia.ellerix.model.ColorDetailImpl

class ColorDetailViewModelFactory(
    private val colorDetail: ColorDetailImpl
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return ColorDetailViewModel(colorDetail) as T

    }
}
