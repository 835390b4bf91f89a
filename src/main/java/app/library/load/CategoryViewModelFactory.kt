/*
 * Builds a CategoryViewModel around one CategoryBean whatever class is asked for, so this factory
 * must only be asked for CategoryViewModel.
 */
package app.library.load

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnelia.ellerix.bean.CategoryBean

class CategoryViewModelFactory(
    private val categoryBean: CategoryBean
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CategoryViewModel(categoryBean) as T
}
