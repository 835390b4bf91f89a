package app.library.load

import com.melnelia.ellerix.model.LibraryData

/**
 * State the page loader emits before fetching, carrying the currently shown list.
 */
data class LoadMoreStart(val dataList: List<LibraryData>) : LibraryState()
