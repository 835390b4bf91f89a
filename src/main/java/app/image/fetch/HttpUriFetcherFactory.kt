/*
 * Builds an HttpUriFetcher for http and https URIs, handing it the lazy call factory, the lazy
 * disk cache and the disk-cache flag as they were given.
 */
package app.image.fetch

import android.net.Uri
import app.cache.DiskCache
import app.image.ImageLoader
import app.image.request.Options
import okhttp3.Call

// Only support HTTP urls.
internal class HttpUriFetcherFactory(
    private val callFactory: Lazy<Call.Factory>,
    private val diskCacheLazy: Lazy<DiskCache?>,
    private val useDiskCache: Boolean,
) : AdWrapper<Uri> {

    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        // Any other scheme, including a missing one, returns null, meaning this factory does not
        // handle the URI.
        if (data.scheme != "http" && data.scheme != "https") return null
        return HttpUriFetcher(
            url = data.toString(),
            options = options,
            callFactory = callFactory,
            diskCacheLazy = diskCacheLazy,
            useDiskCache = useDiskCache,
        )
    }
}
