/*
 * Packs many unrelated zero-argument bodies into one Function0 type: each instance holds one
 * captured object and a case number, and invoke casts the captured object to the type that case
 * expects and runs that body. The largest case decodes an image stream into a BitmapDrawable in
 * stages: a bounds-only pass, an optional EXIF orientation read, choice of config, sample size and
 * density scaling, the full decode, and a redraw that undoes flip or rotation. Other cases call
 * into view models, navigation, reflection wrappers, builtins setup and annotation argument maps.
 * If caseId and captured do not match, the cast throws ClassCastException.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.pager.PagerState
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavController

import annotations.AnnotationParameters
import annotations.JavaAnnotationArguments
import annotations.RetentionAnnotation
import annotations.TargetAnnotation

import arguments.ArrayArgument
import arguments.EnumArgument

import bitmaps.BitmapConfigs

import builtins.BuiltinPackages
import builtins.StandardFqNames

import bundles.DefaultBundleProvider

import com.amazon.aps.ads.R
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import com.melnelia.ellerix.model.MyGalleryData

import compat.BitmapOptionsCompat

import constants.EnumConstant

import decode.BitmapDecoder
import decode.DecodePaints
import decode.DecodeResult
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInputStream
import decode.ExifMimeTypes
import decode.ResourceMetadata

import descriptors.DeferredLookup
import descriptors.RetentionKind

import deserialization.PartDeserializer

import dialog.DialogController
import dialog.DialogEvent

import enums.EnumOrdinals

import errors.UnhandledCaseException

import items.ItemSource
import items.ItemState

import jvmbuiltins.BuiltinsHolder
import jvmbuiltins.BuiltinsSettings

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.SizeChecks

import loading.LoadState
import loading.LoadingViewModel

import modules.ModuleView
import modules.ScopeFactory

import names.ClassIdentifier
import names.SimpleName

import navigation.NavOptionsBlock

import nullability.NullabilitySettings

import numbers.Rounding

import okio.buffer

import packages.PackageHandle

import packagescope.PackageScopeBuilder

import panel.PanelIntent
import panel.PanelViewModel

import provider.ValueProvider

import reflectargs.ReflectArrayArgument
import reflectargs.ReflectEnumArgument

import reflection.Property0Accessor
import reflection.Property1Accessor
import reflection.Property2Accessor
import reflection.ReflectCallable
import reflection.ReflectProperty0
import reflection.ReflectProperty1
import reflection.ReflectProperty2
import reflection.ReflectType
import reflection.ReflectTypeParameter
import reflection.ReflectionUtils

import request.ImageRequest

import scopes.DeclarationScope

import screens.Screen

import session.SessionConfig
import session.SessionHandle

import sizing.Dimensions

import ui.ContentIntent
import ui.ContentViewModel
import ui.SheetIntent
import ui.SheetViewModel

import utils.CollectionUtils

/**
 * Shared function object; [caseId] selects which body [invoke] runs on [captured].
 */
class LoadFailure(@JvmField val captured: Any?, @JvmField val caseId: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result type depends on the case: a value, a view, a map, an array, or Unit for cases
     * that only cause an effect.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> (captured as RequestHolder).request.value as ImageRequest
        1 -> {
            val binding = captured as BitmapDecoder
            val options = BitmapFactory.Options()
            val source = binding.source.open()
            // The wrapper keeps any read failure in error, and that field is checked after each
            // decode pass, so a stream failure surfaces as that exception instead of only as a
            // failed decode.
            val countingSource = ExceptionCatchingSource(source)
            val bufferedSource = countingSource.buffer()
            // A bounds-only pass fills outWidth, outHeight, outMimeType and outConfig. It reads
            // through peek(), so the buffered bytes are not consumed and the full decode later
            // starts again from the beginning.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
            if (countingSource.error != null) throw countingSource.error!!
            options.inJustDecodeBounds = false
            val paint: Paint = DecodePaints.paint
            val mimeType = options.outMimeType
            val exifOrientationPolicy = EnumOrdinals.ordinalOf(binding.exifPolicy)
            // Policy ordinal 0 never reads EXIF, 1 reads it only for MIME types in
            // ExifMimeTypes.supported, and 2 always reads it. A null MIME type under policy 1
            // means no read.
            val needsOrientation: Boolean = when (exifOrientationPolicy) {
                0 -> false
                1 -> mimeType != null && ExifMimeTypes.supported.contains(mimeType)
                2 -> true
                else -> throw UnhandledCaseException()
            }
            val exif = if (needsOrientation) {
                // This is a second peek, so reading the EXIF data also leaves the stream in place
                // for the full decode.
                val inputStream = bufferedSource.peek().inputStream()
                val exifInterface = ExifInterface(ExifInputStream(inputStream))
                ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
            } else {
                ExifData.NONE
            }
            if (countingSource.error != null) throw countingSource.error!!
            options.inMutable = false
            if (Build.VERSION.SDK_INT >= 26) {
                val colorSpace = binding.decodeOptions.colorSpace
                if (colorSpace != null) BitmapOptionsCompat.setPreferredColorSpace(options, colorSpace)
            }
            options.inPremultiplied = binding.decodeOptions.premultiplied
            var config = binding.decodeOptions.config
            // A flipped or rotated image is later redrawn through a Canvas, so a missing or
            // hardware config becomes ARGB_8888 before decoding.
            if (exif.isFlipped || exif.rotationDegrees > 0) {
                if (config == null || BitmapConfigs.isHardware(config)) config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is used only for JPEG and only when ARGB_8888 would otherwise be used, which
            // halves the bytes per pixel.
            if (binding.decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source whose bounds pass reported RGBA_F16 keeps that config unless a hardware
            // bitmap was requested.
            options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val source1 = binding.source.metadata()
            val context: Context = binding.decodeOptions.context
            val size = binding.decodeOptions.size
            // A resource decoded at original size uses the platform's density scaling from the
            // resource's density to the display's dpi, with no subsampling.
            if (source1 is ResourceMetadata && SizeChecks.isOriginal(size)) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = source1.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val srcWidth = options.outWidth
                val srcHeight = options.outHeight
                val degrees = exif.rotationDegrees
                // If the bounds pass found no usable size, no subsampling or scaling is attempted
                // and the full decode runs as is.
                if (srcWidth <= 0 || srcHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // For 90 or 270 degrees, width and height are swapped so the target is matched
                    // in the orientation the image will finally have.
                    val rotated = degrees == 90 || degrees == 270
                    val srcWidth2 = if (rotated) srcHeight else srcWidth
                    val srcHeight2 = if (rotated) srcWidth else srcHeight
                    val scaleMode = binding.decodeOptions.scale
                    val destWidth = if (SizeChecks.isOriginal(size)) srcWidth2 else Dimensions.toPx(size.width, scaleMode)
                    val destHeight = if (SizeChecks.isOriginal(size)) srcHeight2 else Dimensions.toPx(size.height, scaleMode)
                    // highestOneBit rounds each ratio down to a power of two. For example,
                    // 4000x3000 into 1000x1000 gives 4 and 2. Mode 0 takes the smaller (2) and
                    // mode 1 the larger (4), with a minimum of 1.
                    val widthSample = Integer.highestOneBit(srcWidth2 / destWidth)
                    val heightSample = Integer.highestOneBit(srcHeight2 / destHeight)
                    val sampleSize = when (EnumOrdinals.ordinalOf(scaleMode)) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> throw UnhandledCaseException()
                    }.coerceAtLeast(1)
                    options.inSampleSize = sampleSize
                    // For the example with a sample of 2: 2000x1500 leaves scales of 0.5 and about
                    // 0.667. Mode 0 takes the larger (0.667) so both sides still cover the target.
                    // With a sample of 4, 1000x750 gives 1.0 and 1.333, and mode 1 takes 1.0, so
                    // no scaling is set.
                    val sampledSrcWidth = srcWidth2.toDouble() / sampleSize.toDouble()
                    val sampledSrcHeight = srcHeight2.toDouble() / sampleSize.toDouble()
                    val widthScale1 = destWidth.toDouble() / sampledSrcWidth
                    val heightScale1 = destHeight.toDouble() / sampledSrcHeight
                    var scale = when (EnumOrdinals.ordinalOf(scaleMode)) {
                        0 -> Math.max(widthScale1, heightScale1)
                        1 -> Math.min(widthScale1, heightScale1)
                        else -> throw UnhandledCaseException()
                    }
                    // When inexact size is allowed, the decoder never upscales past what sampling
                    // produced.
                    if (binding.decodeOptions.allowInexactSize && scale > 1.0) scale = 1.0
                    options.inScaled = scale != 1.0
                    if (options.inScaled) {
                        // BitmapFactory scales the decoded image by inTargetDensity / inDensity.
                        if (scale > 1.0) {
                            // The density pair is chosen so their ratio equals scale.
                            // Int.MAX_VALUE is kept on one side to keep the most precision. For
                            // example, a scale of 2 gives inDensity about MAX/2 and target MAX.
                            options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scale)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scale)
                        }
                    }
                }
            }
            // use closes the buffered source, and with it the underlying opened source, after the
            // full decode.
            var decoded = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            if (countingSource.error != null) throw countingSource.error!!
            if (decoded == null) throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            // Setting the bitmap's density to the display dpi keeps BitmapDrawable from applying
            // another density rescale on top of the one chosen above.
            decoded.density = context.resources.displayMetrics.densityDpi
            if (exif.isFlipped || exif.rotationDegrees > 0) {
                // The flip is applied first and then the rotation, both about the bitmap's centre.
                // mapRect then finds where the result lies, and the translation moves its top-left
                // corner to the origin. For example, 100x50 turned 90 degrees about (50,25) spans
                // left 25 and top -25, so it is shifted by (-25, 25) into a 50x100 bitmap.
                val matrix = Matrix()
                val cx = decoded.width / 2.0f
                val cy = decoded.height / 2.0f
                if (exif.isFlipped) matrix.postScale(-1.0f, 1.0f, cx, cy)
                if (exif.rotationDegrees > 0) matrix.postRotate(exif.rotationDegrees.toFloat(), cx, cy)
                val rect = RectF(0.0f, 0.0f, decoded.width.toFloat(), decoded.height.toFloat())
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) matrix.postTranslate(-rect.left, -rect.top)
                val flipped = if (exif.rotationDegrees == 90 || exif.rotationDegrees == 270) {
                    // A 90 or 270 degree turn needs a bitmap with width and height swapped.
                    Bitmap.createBitmap(decoded.height, decoded.width, decoded.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(decoded.width, decoded.height, decoded.config ?: Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(flipped)
                canvas.drawBitmap(decoded, matrix, paint)
                // The pre-rotation bitmap is recycled once it has been drawn, because only the
                // redrawn copy is returned.
                decoded.recycle()
                decoded = flipped
            }
            val drawable = BitmapDrawable(context.resources, decoded)
            // The flag is true whenever sampling or density scaling changed the pixel size from
            // the source.
            DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        2 -> {
            val image = captured as ApsInterstitialActivity
            val imageView = ImageView(image)
            // Builds a fresh ImageView in the captured activity showing the close drawable from
            // the imported resources.
            imageView.setImageDrawable(AppCompatResources.getDrawable(image, R.drawable.mraid_close))
            imageView
        }
        3 -> {
            val viewModel = captured as ValueProvider
            val data = viewModel.provide()
            CollectionUtils.wrap(data)
        }
        4 -> {
            val bundle = captured as DefaultBundleProvider
            bundle.build()
        }
        5 -> {
            val viewModel = captured as LoadingViewModel
            // Only moves the view model into the Loading state; the case itself returns Unit.
            viewModel.setState(LoadState.Loading)
            Unit
        }
        6 -> {
            val item = captured as ItemSource
            ItemState(item)
        }
        7 -> {
            val dialog = captured as DialogController
            dialog.dispatch(DialogEvent.Dismiss)
            Unit
        }
        8 -> (captured as PagerState).currentPage
        9 -> (captured as ComponentActivity).viewModelStore
        10 -> {
            val event = captured as ColorProgressChangeEvent
            val colorDetail = event.colorDetail
            MyGalleryData(
                colorDetail.paintId,
                colorDetail.colorBean,
                colorDetail.colorAttribute,
            )
        }
        11 -> {
            val navController = captured as NavController
            // Navigates to the library screen's route, using options built around the same
            // controller.
            navController.navigate(Screen.Library.route, NavOptionsBlock(navController))
            Unit
        }
        12 -> {
            val viewModel = captured as ContentViewModel
            viewModel.onIntent(ContentIntent.Reload)
            Unit
        }
        13 -> {
            val viewModel = captured as SheetViewModel
            viewModel.onIntent(SheetIntent.Dismiss)
            Unit
        }
        14 -> {
            val holder = captured as PanelViewModel
            holder.onIntent(PanelIntent.Close)
            Unit
        }
        // Each call creates a new SessionHandle over the captured config.
        15 -> SessionHandle(captured as SessionConfig)
        // Resolves the callable's descriptor and returns its reflected form.
        16 -> ReflectionUtils.toReflected((captured as ReflectCallable).resolveDescriptor())
        17 -> {
            val request = captured as ReflectProperty0
            Property0Accessor(request)
        }
        18 -> Property1Accessor(captured as ReflectProperty1)
        19 -> Property2Accessor(captured as ReflectProperty2)
        // Each upper bound of the type parameter becomes a ReflectType with a null second
        // argument.
        20 -> (captured as ReflectTypeParameter).descriptor.upperBounds.map { ReflectType(it, null) }
        21 -> {
            // Sums, over all entries, (127 times the name's hash) xor the value's hash. Arrays use
            // contentHashCode, so equal contents hash equally. For example, a name hash of 1 and a
            // value hash of 5 add 5 xor 127 = 122. An empty map gives 0.
            val resolution = captured as Map<String, Any>
            resolution.entries.fold(0) { seed, (name, value) ->
                val h2 = when (value) {
                    is BooleanArray -> value.contentHashCode(); is CharArray -> value.contentHashCode(); is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode(); is IntArray -> value.contentHashCode(); is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode(); is DoubleArray -> value.contentHashCode(); is Array<*> -> value.contentHashCode(); else -> value.hashCode()
                }
                // Multiplication binds tighter than the infix xor, so only the name's hash is
                // multiplied by 127.
                seed + (h2 xor name.hashCode() * 127)
            }
        }
        // The module's builtins package is cast to PackageHandle, and its member scope is
        // returned.
        22 -> ((captured as ModuleView).getPackage(BuiltinPackages.BUILTINS_PACKAGE) as PackageHandle).memberScope
        23 -> {
            val holder = captured as BuiltinsHolder
            // The settings computation is one-shot: it is run once and then cleared, so a later
            // call on the same holder reaches the AssertionError.
            val init = holder.settingsComputation ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val result = init.invoke() as BuiltinsSettings
            holder.settingsComputation = null
            result
        }
        24 -> {
            val scopeFactory = captured as ScopeFactory
            // Applies the factory to its stored input and casts the result to DeclarationScope.
            scopeFactory.factory.invoke(scopeFactory.input) as DeclarationScope
        }
        // Looks up the stored key through the stored resolver and returns the finished result.
        25 -> (captured as DeferredLookup).resolver.lookup((captured as DeferredLookup).key).finish()
        26 -> {
            val scopeMigration = captured as NullabilitySettings
            // Order is fixed: the global level first, then the migration level if there is one,
            // then one entry per annotation. For example, levels warn, strict and ignore for foo
            // give "warn", "under-migration:strict", "@foo:ignore".
            buildList {
                add(scopeMigration.globalLevel.description)
                val migrationLevel = scopeMigration.migrationLevel
                if (migrationLevel != null) add("under-migration:${migrationLevel.description}")
                for ((annotationName, level) in scopeMigration.annotationLevels) {
                    add("@$annotationName:${level.description}")
                }
            }.toTypedArray()
        }
        27 -> {
            val str = captured as RetentionAnnotation
            // Only an enum argument whose entry name is found in RETENTIONS produces a value.
            // Anything else leaves value null and yields an empty map.
            val enumArgument = str.argument as? EnumArgument
            var value: EnumConstant? = null
            if (enumArgument != null) {
                val entryName = (enumArgument as ReflectEnumArgument).value.name
                val retention: RetentionKind? = JavaAnnotationArguments.RETENTIONS[SimpleName.identifier(entryName).asString()]
                if (retention != null) {
                    val enumClassId = ClassIdentifier.topLevel(StandardFqNames.annotationRetention)
                    val enumEntryName = SimpleName.identifier(retention.name)
                    value = EnumConstant(enumClassId, enumEntryName)
                }
            }
            if (value != null) {
                mapOf(Pair(AnnotationParameters.RETENTION_VALUE, value))
            } else {
                emptyMap()
            }
        }
        28 -> {
            val argument = (captured as TargetAnnotation).argument
            // An array argument maps all of its elements, a single enum argument maps as a
            // one-item list, and any other argument gives null and therefore an empty map.
            val value = if (argument is ArrayArgument) {
                JavaAnnotationArguments.mapTargets((argument as ReflectArrayArgument).elements())
            } else if (argument is EnumArgument) {
                JavaAnnotationArguments.mapTargets(listOf(argument))
            } else {
                null
            }
            if (value != null) {
                mapOf(Pair(AnnotationParameters.TARGET_VALUE, value))
            } else {
                emptyMap()
            }
        }
        else -> {
            // Every caseId not matched above lands here, including negative ones. Each package
            // part is passed to the deserializer's scope factory, and null scopes are dropped
            // before compacting into an array.
            val environmentScopedSupertypes = captured as PackageScopeBuilder
            val scopes = environmentScopedSupertypes.packageData.parts.values.mapNotNull { part ->
                (environmentScopedSupertypes.context.deserializer as PartDeserializer).scopeFactory.createScope(environmentScopedSupertypes.packageData, part)
            }
            CollectionUtils.compact(scopes).toTypedArray<DeclarationScope>()
        }
    }
}
