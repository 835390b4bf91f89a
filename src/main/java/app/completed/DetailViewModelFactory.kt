/*
 * Returns a PaintDetailViewModel built from the given ColorDetailImpl for whatever ViewModel class
 * is asked for, using an unchecked cast to the requested type.
 */
package app.completed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnelia.ellerix.model.ColorDetailImpl

class DetailViewModelFactory(
    val colorDetail: ColorDetailImpl
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaintDetailViewModel(colorDetail) as T
    }
}
