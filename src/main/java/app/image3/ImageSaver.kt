/*
 * Turns a cached image into a saved file and returns its Uri. It picks the colored cache file if
 * it exists, otherwise the cap path. It decodes the image downsampled toward the target pixel
 * count and can stamp a watermark bottom-left. It chooses PNG or JPEG by alpha, names the file
 * from the current time, then runs a saver on the IO dispatcher: MediaStore or the public DCIM
 * folder when isPublic is set, or the app's external files directory otherwise.
 */
package app.image3

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.content.res.AppCompatResources
import app.colorcache.ColorCacheUtils
import holder.AppHolder
import com.melnelia.ellerix.R
import fileio.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 图片保存器
 */
object ImageSaver {
    /**
     * 应用上下文对象
     */
    val appContext: Application = AppHolder.application

    /**
     * 保存图片
     *
     * @param path 原图路径
     * @param targetWidth 保存时的目标图片宽度
     * @param targetHeight 保存时的目标图片高度
     * @param watermark 是否需要添加水印
     * @param isPublic 是否保存到公有目录(相册)
     */
    suspend fun saveImage(path: String, targetWidth: Int, targetHeight: Int, watermark: Boolean, isPublic: Boolean): Uri? {
        val localPath = if (FileUtils.isFileExists(ColorCacheUtils.coloredPath(path))) {
            ColorCacheUtils.coloredPath(path)
        } else {
            ColorCacheUtils.capPath(path)
        }

        // 构建保存格式以进行图片创建
        val compressFormat: Bitmap.CompressFormat
        var bmp: Bitmap? = null
        // Any decoding failure, including a missing file that FileInputStream cannot open, becomes
        // a null bitmap rather than an exception.
        bmp = if (localPath == null) {
            null
        } else {
            try {
                decodeBitmap(localPath, targetWidth, targetHeight)
            } catch (e: Throwable) {
                null
            }
        }
        if (watermark) {
            // If the watermark drawable is not a BitmapDrawable, this returns null, so the whole
            // save yields null.
            bmp = addWatermark(bmp)
        }

        bmp ?: return null

        // 根据是否有透明度，设置不同的压缩格式
        val isTransparent = bmp.hasAlpha()
        // Bitmaps with alpha are saved as PNG so transparency survives; the others are saved as
        // JPEG.
        compressFormat = if (isTransparent) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }

        // 格式化当前时间
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH:mm:ss")
        // The name is built from the time only, down to the second, with the suffix matching the
        // compress format.
        val dateString = sdf.format(Date())

        if (isPublic) {
            val suffix = if (compressFormat == Bitmap.CompressFormat.JPEG) {
                ".jpg"
            } else {
                ".png"
            }
            val fileName = "$dateString$suffix"
            val saveFileUrl = Environment.DIRECTORY_DCIM
            // The MediaStore saver receives the file name before the directory, while the other
            // two savers receive the directory first.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                withContext(Dispatchers.IO,
                     MediaStoreImageSaver(
                         appContext,
                         bmp,
                         fileName,
                         saveFileUrl,
                         null,
                         isTransparent
                     ) as suspend CoroutineScope.() -> Uri?
                )
            } else {
                withContext(Dispatchers.IO,
                     PublicFileSaver(
                         appContext,
                         bmp,
                         saveFileUrl,
                         fileName,
                         null,
                         isTransparent
                     ) as suspend CoroutineScope.() -> Uri?
                )
            }
        } else {
            // The !! turns a null external files directory into a NullPointerException.
            val saveFileUrl = appContext.getExternalFilesDir(null)?.path!!
            val suffix = if (compressFormat == Bitmap.CompressFormat.JPEG) {
                ".jpg"
            } else {
                ".png"
            }
            val fileName = "$dateString$suffix"
            return withContext(Dispatchers.IO,
                 SaveBitmapToFile(
                     appContext,
                     bmp,
                     saveFileUrl,
                     fileName,
                     null,
                     isTransparent
                 ) as suspend CoroutineScope.() -> Uri?
            )
        }
    }

    /**
     * 打开图片资源流
     */
    private fun openStream(path: String, isAsset: Boolean): InputStream? {
        // Asset open failures return null, but a missing regular file makes FileInputStream throw.
        return if (isAsset) {
            try {
                appContext.assets.open(path)
            } catch (e: Exception) {
                null
            }
        } else {
            FileInputStream(path)
        }
    }

    /**
     * 解码输出图片
     */
    private fun decodeBitmap(localPath: String, targetWidth: Int, targetHeight: Int): Bitmap? {
        // 在assets内加载图片，则需要通过AssetsManager打开Assets里的图片，否则抛异常
        val isAsset = FileUtils.isAssetPath(localPath)
        val options = BitmapFactory.Options()
        options.inMutable = true

        // 采样率计算
        if (targetWidth > 0 && targetHeight > 0) {
            // The first pass reads only the dimensions, so outWidth and outHeight are set without
            // allocating pixels.
            options.inJustDecodeBounds = true

            openStream(localPath, isAsset)?.use { decodeStream: InputStream? ->
                // 获取图片尺寸，但不加载到内存中
                BitmapFactory.decodeStream(decodeStream, null, options)
            }

            // 计算采样率
            val sampleSize = targetWidth * targetHeight
            // Scale is the linear factor that brings the source pixel count down to the target
            // one; for example, a 4000x3000 source with a 1000x750 target gives
            // sqrt(12000000/750000) = 4.
            val scale =
                if (sampleSize == -1) 1 else ceil(sqrt(options.outWidth.toDouble() * options.outHeight / sampleSize)).toInt()
            val roundedScale: Int
            roundedScale = if (128 < scale) {
                scale
            } else if (sampleSize == -1) {
                1
            } else {
                scale
            }
            // Scales above 8 round up to a multiple of 8, so 10 becomes 16; smaller scales round
            // up to a power of two, so 3 becomes 4 and 4 stays 4.
            options.inSampleSize = if (roundedScale > 8) {
                (roundedScale + 7) / 8 * 8
            } else {
                var initialSize = 1
                while (initialSize < roundedScale) {
                    initialSize = initialSize shl 1
                }
                initialSize
            }
        } else {
            // 目标大小无效，则不缩放
            options.inSampleSize = 1
        }
        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false

        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        return openStream(localPath, isAsset)?.use { bmpStream: InputStream? ->
            BitmapFactory.decodeStream(bmpStream, null, options)
        }
    }

    /**
     * 添加水印
     */
    private fun addWatermark(bitmap: Bitmap?): Bitmap? {
        val wDrawable = AppCompatResources.getDrawable(appContext, R.drawable.img_watermark)
        val waterMark = (wDrawable as? BitmapDrawable)?.bitmap
        bitmap ?: return null
        var lookWaterMark = waterMark ?: return null
        val newBmp: Bitmap?
        newBmp = if (bitmap.isMutable) {
            bitmap
        } else {
            val config = bitmap.config ?: return null
            try {
                Bitmap.createBitmap(bitmap.width, bitmap.height, config)
            } catch (t: Throwable) {
                null
            } ?: return null
        }
        val canvas = Canvas(newBmp)
        val widthInset = min(bitmap.width, bitmap.height)
        // The watermark's longer side is scaled to one sixth of the image's shorter side; for
        // example, a 1200x900 image with a 300x150 mark gives 900/6/300 = 0.5, a 150x75 mark.
        val wScale = widthInset / 6f / max(lookWaterMark.width, lookWaterMark.height)
        val newBounds = Rect(0, 0, (lookWaterMark.width * wScale).toInt(), (lookWaterMark.height * wScale).toInt())
        // The inset is 4% of the height from the bottom and 4% of the width from the left; in the
        // 1200x900 example the mark's top is 900 - 75 - 36 = 789 and its left is 48.
        val margin = bitmap.height * 0.04f
        val left = bitmap.width * 0.04f
        val top = bitmap.height - newBounds.height() - margin
        if (newBmp != bitmap) {
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
        canvas.translate(left, top)
        canvas.drawBitmap(lookWaterMark, null, newBounds, null)
        return newBmp
    }
}
