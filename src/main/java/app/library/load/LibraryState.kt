package app.library.load

import com.melnelia.ellerix.model.LibraryData

/** The load states of a category's pictures; each carries the list to show. */
sealed class LibraryState

/** A page failed; the list shown stays as it was. */
data class LoadMoreFail(val dataList: List<LibraryData>) : LibraryState()
