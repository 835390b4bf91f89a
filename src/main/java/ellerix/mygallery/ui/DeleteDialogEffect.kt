package ellerix.mygallery.ui

import androidx.compose.runtime.MutableState
import com.melnelia.ellerix.model.MyGalleryData
import handler.DeleteHandler
import app.ui.Navigator
import paging.LoadMoreState
import viewmodel.MyGalleryViewModel

/**
 * Suspends for as long as viewModel.events keeps emitting; each event goes to a collector holding
 * the list state, delete handler, navigator and dialog flag.
 */
suspend fun DeleteDialogEffect(
    viewModel: MyGalleryViewModel,
    galleryItem: LoadMoreState<MyGalleryData>?,
    onDelete: DeleteHandler,
    dialogState: Navigator,
    showDialog: MutableState<Boolean>,
) = viewModel.events.collect(
    DeleteDialogCollector(
        galleryItem,
        onDelete,
        dialogState,
        showDialog,
    ),
)
