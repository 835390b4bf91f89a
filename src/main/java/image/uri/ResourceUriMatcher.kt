/*
 * Decides whether a Uri is of the kind this matcher was built for, with assetUriType choosing the
 * test. Type 1 accepts absolute local file paths, either bare or with the file scheme, except
 * those under android_asset. Every other type accepts only android.resource URIs that name a
 * resource by two path segments.
 */
package image.uri

import android.net.Uri

import app.lifecycle.util.ConfigDefaults
import util.ListUtils

class ResourceUriMatcher(
    val assetUriType: Int
) : CaptureIntent {
    fun handleKeyCode(uri: Uri): Boolean {
        val initialResult = false
        var result3: Boolean = initialResult
        val finalAssetUriType = assetUriType
        when (finalAssetUriType) {
            1 -> {
                // Absolute file path that is not inside android_asset
                var initialInvokeResult: Boolean = initialResult
                val finalUri = uri
                val finalArray = ConfigDefaults.bitmapConfigs
                if ((finalUri.scheme == "file") && (ListUtils.firstOrNull(finalUri.pathSegments) == "android_asset")) {
                    initialInvokeResult = false
                } else {
                    val currentUriScheme = finalUri.scheme
                    val step2 = when (currentUriScheme) {
                        null -> true
                        "file" -> true
                        else -> false
                    }
                    if (step2 && (finalUri.path ?: "").startsWith('/')) {
                        if (ListUtils.firstOrNull(finalUri.pathSegments) != null) {
                            initialInvokeResult = true
                        } else {
                            initialInvokeResult = false
                        }
                    } else {
                        initialInvokeResult = false
                    }
                }
                return initialInvokeResult
            }
        }
        // android.resource URI with an authority and exactly two path segments
        if (uri.scheme == "android.resource") {
            val step1 = uri.authority
            if (step1?.isNotBlank() ?: false) {
                if (uri.pathSegments.size == 2) {
                    result3 = true
                }
            }
        }
        return result3
    }
}
