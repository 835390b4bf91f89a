/*
 * Shows painting images in Compose from a color detail or from ready-made painters. ColorImage
 * picks a local file path or a remote URL for the detail and loads it with Coil. Its memory and
 * disk cache keys include the detail's last-modified value. StateImage chooses one of three
 * painters from two flags and always clips the image to a rounded shape. ResourceStateImage turns
 * drawable ids into painters and passes everything on to StateImage.
 */
package app.ellerix.ui

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import app.colorcache.ColorCacheUtils
import app.ui.LambdaDispatcher
import fileio.FileUtils

@Composable
fun ColorImage(
    colorDetail: ColorDetailImpl?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    sourceData: ColorSourceData? = null
) {
    // A null detail renders nothing and registers nothing with the load tracking.
    val detail = colorDetail ?: return

    sourceData?.let {
        // Keyed on Unit, so the pair is tracked once when this enters composition; a later
        // different detail or sourceData is not registered here.
        DisposableEffect(Unit) {
            // The call receives the DisposableEffectScope, and its return value becomes this
            // effect's dispose result, so it runs again when ColorImage leaves composition.
            LambdaDispatcher(3, detail, sourceData).invoke(this)
        }
    }

    with(colorDetail) {
        val realProgress = colorAttribute.progress
        val lastModified = colorAttribute.lastModified
        val bean = colorBean

        // The same paintId names both local files checked below, so a detail under 100 progress
        // can still show a cached file before falling back to thumbUrl.
        val paintId = bean.paintId

        // Prefer the finished colored image, then the cached one, else the remote thumbnail.
        val data = ((if (realProgress >= 100) ColorCacheUtils.coloredPath(paintId)
            .takeIf(FileUtils::isFileExists) else null)
            ?: ColorCacheUtils.capPath(paintId).takeIf(FileUtils::isFileExists))
            ?: bean.thumbUrl

        val context = LocalContext.current

        // Adding lastModified to the cache keys gives a rewritten file at the same path a new
        // cache entry, not the old bitmap. RGB_565 uses 2 bytes per pixel instead of 4 and has no
        // alpha channel.
        val imgRequest = ImageRequest.Builder(context)
            .placeholder(R.drawable.img_paint_loading)
            .error(R.drawable.img_paint_error)
            .crossfade(100)
            .allowHardware(true)
            .allowRgb565(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .data(data)
            .memoryCacheKey("$data${lastModified}")
            .diskCacheKey("$data${lastModified}")
            .listener(PaintCacheCallback(sourceData, colorDetail, sourceData, colorDetail))
            .build()

        AsyncImage(
            model = imgRequest,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

@Composable
fun StateImage(
    defImg: Painter,
    modifier: Modifier = Modifier,
    painter: Painter = defImg,
    errorPainter: Painter = defImg,
    visible: Boolean = false,
    clipped: Boolean = true,
    cornerRadius: Dp = 0.dp,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Only clipped chooses the painter, not the clip itself. For example, clipped=false shows
    // errorPainter whatever visible is, clipped=true with visible=true shows painter, and
    // otherwise defImg. The corners are rounded either way, and at 0.dp the image is just clipped
    // to its bounds.
    Image(
        painter = if (clipped) {
            if (visible) painter else defImg
        } else errorPainter,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        contentScale = contentScale
    )
}

@Composable
fun ResourceStateImage(
    defImg: Int,
    modifier: Modifier = Modifier,
    @DrawableRes painterId: Int = defImg,
    @DrawableRes errorId: Int = defImg,
    visible: Boolean = false,
    clipped: Boolean = true,
    cornerRadius: Dp = 0.dp,
    contentScale: ContentScale = ContentScale.Fit
) {
    // All three resources load on every composition, even the one StateImage does not show. Ids
    // left unset fall back to defImg.
    StateImage(
        defImg = painterResource(defImg),
        modifier = modifier,
        painter = painterResource(painterId),
        errorPainter = painterResource(errorId),
        visible = visible,
        clipped = clipped,
        cornerRadius = cornerRadius,
        contentScale = contentScale
    )
}
