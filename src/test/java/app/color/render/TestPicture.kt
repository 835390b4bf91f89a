/*
 * Builds a 200×40 test picture and taps pixels of a picture shown in a ColorView. write paints a
 * region bitmap whose pixels carry each region's group and index, then saves it beside a blank
 * origin and detail.json. zipped runs write into a freshly emptied cache folder and packs every
 * file there into an in-memory zip. tap turns a picture pixel into view coordinates, sends a down
 * and an up there, and draws one frame, calling idle around the draw.
 */
package app.color.render

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import com.melnelia.color.view.ColorView
import holder.AppHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A 200×40 test picture: regions 1 (x < 30) and 2 (x ≥ 140) of group 1, region 3 between them of
 * group 2, as its files and its zip hold them.
 */
object TestPicture {
    /**
     * The region bounds 0–29, 140–199 and 30–139 and their groups repeat the when in write, so
     * changing one means changing the other.
     */
    const val detailJson = """{"size":"200,40","axis":"LT-RB",""" +
        """"regions":"1:1:0,0,29,39:12:15,20;1:2:140,0,199,39:12:170,20;2:3:30,0,139,39:12:85,20",""" +
        """"indices":"1:FF0000:1,2;2:00FF00:3"}"""

    /** The picture's origin, region image and detail.json, as its zip holds them. */
    fun write(folder: File, id: String) {
        // ARGB_8888 keeps the colour channels exact, so each pixel's group and index survive the
        // lossless PNG below.
        val region = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 40) {
            // Order matters: x = 29 is region 1, x = 30 falls to the second branch as region 3,
            // and only x ≥ 140 reaches region 2.
            val (group, index) = when {
                x < 30 -> 1 to 1
                x < 140 -> 2 to 3
                else -> 1 to 2
            }
            // Red holds the group and the index is split across green and blue, so region 3 gives
            // rgb(2, 0, 3); an index of 300 would give green 1, blue 44.
            region.setPixel(x, y, Color.rgb(group, index / 256, index % 256))
        }
        File(folder, id + "_region").outputStream().use { region.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(folder, id + "_origin").outputStream().use {
            // The origin is an untouched new bitmap of the same size.
            Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        File(folder, "detail.json").writeText(detailJson)
    }

    fun zipped(id: String): ByteArray {
        // Wiping and recreating the folder keeps leftovers from an earlier id out of the zip.
        val folder = File(AppHolder.appContext.cacheDir, "zipped").apply { deleteRecursively(); mkdirs() }
        write(folder, id)
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            folder.listFiles()!!.forEach { file ->
                zip.putNextEntry(ZipEntry(file.name))
                // Each entry takes the bare file name, so the archive is flat.
                zip.write(file.readBytes())
                zip.closeEntry()
            }
        }
        // The bytes are read only after use has closed the stream, so the zip is complete.
        return bytes.toByteArray()
    }

    /** A one-finger tap on picture pixel ([x], [y]) of [view] (this or any picture it shows), then a drawn frame. */
    fun tap(view: ColorView, x: Int, y: Int, idle: () -> Unit) {
        val rect = view.getTextureTransformedRect()
        val size = view.renderer.textureLayer.transform
        // Adding 0.5 aims at the pixel's centre: with a 400-pixel-wide rect and content width 200,
        // x = 0 lands at rect.left + 1.
        val viewX = rect.left + (x + 0.5f) / size.contentWidth * rect.width()
        val viewY = rect.top + (y + 0.5f) / size.contentHeight * rect.height()
        val time = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, viewX, viewY, 0))
        // The up comes 50 ms after the down at the same point, with no movement between them.
        view.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, viewX, viewY, 0))
        // Idling before the draw lets the work the tap posted run first; the second idle runs what
        // the frame posts.
        idle()
        view.onDrawFrame()
        idle()
    }
}
