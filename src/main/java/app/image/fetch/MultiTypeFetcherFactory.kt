/*
 * Chooses a fetcher for the data from the kind code fixed at construction. Kinds 0 and 3, and any
 * unknown code, read the data as a Uri and filter it by scheme. Kinds 1, 2 and 4 wrap a Bitmap,
 * ByteBuffer or Drawable in SurfaceContentLambda with its own mode number, and kind 5 wraps a
 * File. create dispatches on kind, createUriFetcher applies the scheme filter, and isSupportedUri
 * holds the scheme test for each kind.
 */
package app.image.fetch

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.image.ImageLoader
import app.image.request.Options
import java.io.File
import java.nio.ByteBuffer

internal class MultiTypeFetcherFactory(private val kind: Int) : AdWrapper<Any> {

    /**
     * The casts run at runtime, so data whose type does not match the kind throws
     * ClassCastException instead of returning null.
     */
    override fun create(data: Any, options: Options, imageLoader: ImageLoader): Fetcher? =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                createUriFetcher(data as Uri, options)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                SurfaceContentLambda(data as Bitmap, options, 0)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                SurfaceContentLambda(data as ByteBuffer, options, 1)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                createUriFetcher(data as Uri, options)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                SurfaceContentLambda(data as Drawable, options, 2)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                DailyItemsContent(data as File)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                createUriFetcher(data as Uri, options)
            }

    }

    fun createUriFetcher(data: Uri, options: Options): Fetcher? =
        when(kind){
            0 -> if (data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset") {
                UriFetcher(data, options, 0)
            } else {
                null
            }
            3->
                if (isSupportedUri(data)) {
                    UriFetcher(data, options, 1)
                } else {
                    null
                }
            else -> if (isSupportedUri(data)) {
                // Every kind other than 0 and 3 lands here and needs the android.resource scheme.
                ResourceFetcher(data, options)
            } else {
                null
            }
    }

    fun isSupportedUri(data: Uri): Boolean =
        when (kind) {
            // Only kind 3 expects content URIs; every other kind expects android.resource.
            3 -> data.scheme == ContentResolver.SCHEME_CONTENT
            else -> data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }
}
