/*
 * Maps a painting id to the paths of its cached files and parses a ColorDetailBean into a
 * CaptureIntent. Each path lives in a folder made by appending the id straight onto the lazily
 * resolved cache root, with no separator added. isCached requires the origin, region and
 * detail.json files, while deleteCache removes only the cap and progress files, so deleting leaves
 * the isCached result unchanged. parseCacheBean reads the size first, then the color list and the
 * group list, and returns null unless all three parse.
 */
package app.colorcache

import android.graphics.Color
import android.util.SparseArray
import com.melnelia.color.model.ColorDetailBean
import di.DependencyFactory
import fileio.FileUtils
import java.io.File

/**
 * 画作缓存相关工具
 */
object ColorCacheUtils {

    //缓存根目录
    val cacheRoot: Lazy<String> = lazy(DependencyFactory.colorWinterDir)

    //缓存文件夹
    fun idDir(id: String): String = cacheRoot.value + id

    //原图
    fun originPath(id: String): String = idDir(id) + File.separator + id + "_origin"

    //单区域图
    fun regionPath(id: String): String = idDir(id) + File.separator + id + "_region"

    //cap 文件
    fun capPath(id: String): String = idDir(id) + File.separator + id + "_cap"

    //填色进度
    fun progressPath(id: String): String = idDir(id) + File.separator + id + "_progress"

    //Z文件
    fun zfilePath(id: String): String = idDir(id) + File.separator + id + "_zfile"

    //上色图
    fun coloredPath(id: String): String = idDir(id) + File.separator + id + "_colored"

    //细节json
    fun detailJsonPath(id: String): String = idDir(id) + File.separator + "detail.json"

    /**
     * 已缓存
     */
    fun isCached(id: String): Boolean {
        // Only these three files are checked, so the cap, progress, colored and Z files may be
        // absent.
        return FileUtils.isFileExists(originPath(id))
                && FileUtils.isFileExists(regionPath(id))
                && FileUtils.isFileExists(detailJsonPath(id))
    }

    /**
     * 解析尺寸、颜色信息和组信息
     */
    fun parseCacheBean(bean: ColorDetailBean): CaptureIntent? {
        
        //image size
        var picWidth = 0
        var picHeight = 0
        // Size is "width,height". A missing field or a non-number is swallowed here and leaves
        // that dimension at 0.
        try {
            val pair = bean.size?.split(",")
            if (pair?.size ?: 0 >= 2) {
                picWidth = pair!![0].toInt()
                picHeight = pair[1].toInt()
            }
        } catch (ignore: Throwable) {
        }
        // A zero, negative or unparsed size rejects the bean before either list is read.
        if (picWidth <= 0 || picHeight <= 0) {
            return null
        }

        // 轴为 LB-RT 时翻转 Y 坐标
        val isSVG = bean.axis == "LB-RT"

        // 颜色信息列表，任一条目不合法时整体为 null
        val colorInfoMap = try {
            // Each ";" entry is "id:index:x1,y1,x2,y2:group:cx,cy". Entries are keyed by index, so
            // a duplicate index keeps the last one, and a null list makes the whole result null.
            bean.colorList
                ?.split(";")
                ?.map { line ->
                    try {
                        val split = line.split(":")
                        if (split.size < 5) null
                        else {
                            val id = split[0].toInt()
                            val index = split[1].toInt()
                            val position = split[2].split(",")
                            if (position.size < 4) null
                            else {
                                var startX = position[0].toInt()
                                var startY = position[1]
                                var endX = position[2].toInt()
                                var endY = position[3]
                                // Example: x1=50 and x2=10 swap to 10..50, widen to -6..66, then
                                // clamp to 0 and, with width 60, to 59.
                                if (startX > endX) {
                                    startX = endX.also { endX = startX }
                                }
                                // Flipping maps y to height-1-y, so with height 100, y1=10 and
                                // y2=30 become 69 and 89.
                                if (isSVG) {
                                    val tmp = startY
                                    startY = "${picHeight - endY.toInt() - 1}"
                                    endY = "${picHeight - tmp.toInt() - 1}"
                                }
                                // After this swap startY holds the larger Y (89 in the example),
                                // which the padding below grows while endY shrinks.
                                if (startY.toInt() <= endY.toInt()) {
                                    startY = endY.also { endY = startY }
                                }
                                // 向外扩展 16 像素
                                val addedPixel = 16
                                startX -= addedPixel
                                endX += addedPixel
                                // In the example, 89 becomes 105 and 69 becomes 53, then the clamp
                                // below cuts 105 to 99.
                                startY = "${startY.toInt() + addedPixel}"
                                endY = "${endY.toInt() - addedPixel}"

                                if (startX < 0) startX = 0
                                if (endX >= picWidth) endX = picWidth - 1
                                if (endY.toInt() < 0) endY = "0"
                                if (startY.toInt() >= picHeight) startY = "${picHeight - 1}"

                                val groupIdx = split[3].toInt()
                                val center = split[4].split(",")
                                // A center with fewer than two values drops this entry, which
                                // voids the whole map.
                                if (center.size < 2) null
                                else {
                                    val centerX = center[0].toInt()
                                    val centerY = center[1].toInt()
                                    // 交换后 startY 为较大值，endY 为较小值
                                    index to ColorInfo(
                                            id,
                                            index,
                                            startX,
                                            endX,
                                            endY.toInt(),
                                            startY.toInt(),
                                            groupIdx,
                                            centerX,
                                            centerY
                                    )
                                }
                            }
                        }
                    } catch (ignore: Throwable) {
                        null
                    }
                }
                    ?.let { pairs ->
                        if (pairs.any { it == null }) null
                        else SparseArray<ColorInfo>().also { array -> for (pair in pairs) array.put(pair!!.first, pair.second) }
                    }
        } catch (ignore: Throwable) {
            null
        }

        //组信息列表，任一条目不合法时整体为 null
        val groupInfoMap = try {
            // Each entry is "id:hex:idx,idx,...". The color is parsed as "#" plus the hex field,
            // and a value Color.parseColor rejects throws into the catch, making that entry null.
            bean.groupList?.split(";")?.map { group ->
                try {
                    val split = group.split(":")
                    if (split.size < 3) null
                    else {
                        ColorGroup(
                                id = split[0].toInt(),
                                colorResId = Color.parseColor("#${split[1]}"),
                                colorIdxList = split[2].split(",").map { it.toInt() }
                        )
                    }
                } catch (ignore: Throwable) {
                    null
                }
            }
        } catch (ignore: Throwable) {
            null
        }
            ?.let { groups ->
                if (groups.any { it == null }) null
                else SparseArray<ColorGroup>().also {
                    for (k in groups) it.put(k!!.id, k)
                }
            }


        //返回
        return if (colorInfoMap == null || groupInfoMap == null) null else CaptureIntent(
                colorInfoMap = colorInfoMap,
                colorGroupMap = groupInfoMap
        )
    }

    /**
     * 删除缓存
     */
    fun deleteCache(id: String) {
        //cap 文件
        FileUtils.deleteFile(capPath(id), true)
        //进度文件
        FileUtils.deleteFile(progressPath(id), true)
    }
}
