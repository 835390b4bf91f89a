package ellerix.mygallery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.ellerix.compose.GalleryHeaderComposable

@Composable
fun MyGalleryHead(
    onClickItem: () -> Unit,
) {
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding()
    // The public ConstraintLayout remembers the measurer and scope and hands the scope to the
    // header content.
    ConstraintLayout(modifier) {
        GalleryHeaderComposable(this, {}, onClickItem)()
    }
}
