package app.library.load

import com.melnelia.ellerix.model.LibraryData

/**
 * LibraryState subtype holding a snapshot list of library items.
 */
data class LoadInitCached(val dataList: List<LibraryData>) : LibraryState()
