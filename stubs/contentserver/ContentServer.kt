// Stand-in for the app's content server, which can't be had: a small HTTP server on this machine
// only (127.0.0.1, a free port) answering the calls of app.data.ApiService (init, list, page)
// with bare JSON, and serving each picture's thumbnail (thumb/<color_id>.png) and zip
// (zip/<color_id>.zip: <color_id>_origin, <color_id>_region, detail.json). Its data set is
// computed: four categories and fifty pictures of plain generated shapes, released one every
// five days back from the start; the first dozen go round the categories and the rest are blocks,
// so blocks (41) and the daily list (50) hold more than a page (40). start() sets the system
// property colorjni.apiUrl that ColorJNI.apiUrl() reads; failing makes every request answer 500;
// held keeps every answer back until it is cleared.
package contentserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ContentServer {
    @Volatile
    var failing = false

    @Volatile
    var held = false

    private var server: HttpServer? = null
    private var port = 0
    private val gson = Gson()
    private val categories = listOf("circles", "blocks", "stripes", "mixed")
    private val palette = intArrayOf(
        0xF4A261, 0x2A9D8F, 0xE76F51, 0x264653, 0xE9C46A, 0x8AB17D, 0x9B5DE5, 0x00BBF9, 0xF15BB5,
    )
    private val files = ConcurrentHashMap<String, ByteArray>()

    private class Item(val index: Int, val releaseTime: Long) {
        val id = index + 1L
        val colorId = "shape_%02d".format(id)
        val category = if (index < 12) index % categories.size + 1 else 2
        val wallpaper = index % 5 == 4
    }

    private var items = emptyList<Item>()

    val url: String get() = "http://localhost:$port/"

    /** Starts the server (once; a restart after stop() takes the same port) and returns its URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            val now = System.currentTimeMillis() / 1000
            items = List(50) { Item(it, now - it * 5 * 86400L) }
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { exchange -> exchange.use { handle(it) } }
                start()
            }
            port = server!!.address.port
        }
        System.setProperty("colorjni.apiUrl", url)
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        while (held) Thread.sleep(10)
        val path = exchange.requestURI.path.removePrefix("/")
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val name = path.substringAfter("/").substringBeforeLast(".")
        val item = items.firstOrNull { it.colorId == name }
        val reply: Pair<String, ByteArray>? = when {
            failing -> null
            path == "init" -> "application/json" to json(initData())
            path == "list" -> "application/json" to json(window(query["cate_id"]?.toLongOrNull() ?: 0L, query))
            path == "page" -> "application/json" to json(window(0L, query))
            item != null && path == "thumb/$name.png" -> "image/png" to files.getOrPut(path) { Picture(item).thumb() }
            item != null && path == "zip/$name.zip" -> "application/zip" to files.getOrPut(path) { Picture(item).zip() }
            else -> null
        }
        val status = if (reply != null) 200 else if (failing) 500 else 404
        val body = reply?.second ?: (if (failing) "failing" else "not found").toByteArray()
        exchange.responseHeaders.add("Content-Type", reply?.first ?: "text/plain")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun json(value: Any): ByteArray = gson.toJson(value).toByteArray()

    private fun initData() = mapOf(
        "banner" to emptyList<Any>(),
        "collection" to emptyList<Any>(),
        "cates" to categories.mapIndexed { i, name ->
            mapOf(
                "id" to i + 1, "cate_uid" to "cate_$name", "cate_name" to name,
                "lang_cate_name" to name.replaceFirstChar { it.uppercase() },
            )
        },
        "config" to emptyMap<String, Any>(),
    )

    /** The pictures of a category (0: all of them, the daily ones), newest first, from offset to offset + limit. */
    private fun window(cateId: Long, query: Map<String, String>): List<Map<String, Any>> {
        val all = items.filter { cateId == 0L || it.category.toLong() == cateId }
            .sortedByDescending { it.releaseTime }
        val offset = (query["offset"]?.toIntOrNull() ?: 0).coerceIn(0, all.size)
        val limit = (query["limit"]?.toIntOrNull() ?: all.size).coerceAtLeast(0)
        return all.subList(offset, minOf(all.size, offset + limit)).map { item ->
            val bean = linkedMapOf<String, Any>(
                "id" to item.id,
                "color_id" to item.colorId,
                "color_size" to if (item.wallpaper) "wallpaper" else "normal",
                "color_type" to "normal",
                "zip_url" to "${url}zip/${item.colorId}.zip",
                "thumb_url" to "${url}thumb/${item.colorId}.png",
                "unlock_type" to if (item.index % 3 == 1) 0 else 1,
                "cate_names" to categories[item.category - 1],
                "release_time" to item.releaseTime,
            )
            // Corner markers: 0 new, 5 hot, 1 special; the others carry none.
            when (item.index) {
                0, 1 -> 0
                3, 7 -> 5
                5 -> 1
                else -> null
            }?.let { bean["corner_type"] = it }
            bean
        }
    }

    /**
     * A picture of shapes, one per grid cell (or stripes cut into bands), in the kind of its category,
     * at least 36 of them: the app's replay reads regions in pages of a 36th. Its regions are the
     * connected areas of equal shape; each shape's colour group is a region's group.
     */
    private class Picture(item: Item) {
        val w = if (item.wallpaper) 288 else 512
        val h = 512
        val region = IntArray(w * h)
        val regionGroup = ArrayList<Int>().apply { add(0) }
        val groupColors = ArrayList<Int>()
        val colorId = item.colorId

        init {
            val random = Random(item.id)
            val colors = palette.toList().shuffled(random).take(2 + random.nextInt(3))
            val shape = IntArray(w * h)
            val shapeGroup = arrayListOf(0)
            fun draw(group: Int, inside: (Int, Int) -> Boolean) {
                shapeGroup.add(group)
                for (y in 0 until h) for (x in 0 until w) if (inside(x, y)) shape[y * w + x] = shapeGroup.size - 1
            }
            val rows = if (item.wallpaper) 9 else 6
            val cols = if (item.wallpaper) 4 else 6
            val cell = w / cols
            val kind = item.category - 1
            if (kind == 2) {
                var y = 20 + random.nextInt(30)
                val slope = random.nextInt(3) - 1
                while (y < h - 60) {
                    val top = y
                    val bottom = y + 30 + random.nextInt(40)
                    for (band in 0 until 16) draw(1 + random.nextInt(colors.size - 1)) { x, py ->
                        x * 16 / w == band && py + slope * x / 8 in top..bottom
                    }
                    y = bottom + 40 + random.nextInt(40)
                }
            } else for (row in 0 until rows) for (col in 0 until cols) {
                val cx = col * cell + cell / 2
                val cy = row * (h / rows) + h / rows / 2
                val r = cell * (28 + random.nextInt(12)) / 100
                val group = 1 + random.nextInt(colors.size - 1)
                val circle = kind == 0 || kind == 3 && random.nextBoolean()
                if (circle) draw(group) { x, y -> (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r }
                else draw(group) { x, y -> Math.abs(x - cx) <= r && Math.abs(y - cy) <= r * 3 / 4 }
                if (random.nextBoolean()) {
                    val inner = r / 2
                    val innerGroup = (group + 1) % colors.size
                    if (circle) draw(innerGroup) { x, y -> (x - cx) * (x - cx) + (y - cy) * (y - cy) <= inner * inner }
                    else draw(innerGroup) { x, y -> Math.abs(x - cx) + Math.abs(y - cy) <= inner }
                }
            }
            // Groups are numbered 1.. in order of first use; a group with no region left is dropped.
            val groupIds = HashMap<Int, Int>()
            val stack = IntArray(w * h)
            for (start in region.indices) {
                if (region[start] != 0) continue
                val s = shape[start]
                val group = groupIds.getOrPut(shapeGroup[s]) { groupColors.add(colors[shapeGroup[s]]); groupColors.size }
                regionGroup.add(group)
                val index = regionGroup.size - 1
                var top = 0
                stack[top++] = start
                region[start] = index
                while (top > 0) {
                    val p = stack[--top]
                    val x = p % w
                    for (n in intArrayOf(p - w, p + w, if (x > 0) p - 1 else -1, if (x < w - 1) p + 1 else -1)) {
                        if (n in region.indices && region[n] == 0 && shape[n] == s) {
                            region[n] = index
                            stack[top++] = n
                        }
                    }
                }
            }
        }

        fun isEdge(p: Int): Boolean {
            val x = p % w
            return (p >= w && region[p - w] != region[p]) || (p + w < region.size && region[p + w] != region[p]) ||
                (x > 0 && region[p - 1] != region[p]) || (x < w - 1 && region[p + 1] != region[p])
        }

        /** Red = group, green/blue = region index (high, low byte); the outline is the regions' borders. */
        fun regionPng() = png(w, h, IntArray(w * h) { p ->
            (0xFF shl 24) or (regionGroup[region[p]] shl 16) or (region[p] shr 8 shl 8) or (region[p] and 0xFF)
        })

        fun originPng() = png(w, h, IntArray(w * h) { p -> if (isEdge(p)) 0xFF333333.toInt() else 0 })

        fun thumb() = png(w / 2, h / 2, IntArray(w / 2 * (h / 2)) { q ->
            val p = q / (w / 2) * 2 * w + q % (w / 2) * 2
            if (isEdge(p) || isEdge(p + w + 1)) 0xFF333333.toInt() else -1
        })

        /**
         * size "w,h"; axis "LB-RT" (the bounds' y counts from the bottom row, as the parser flips it);
         * regions "id:index:x1,y1,x2,y2:group:cx,cy" with the centre in bitmap rows (the parser keeps
         * it as given); indices "group:RRGGBB:index,...".
         */
        fun detailJson(): String {
            val count = regionGroup.size - 1
            val minX = IntArray(count + 1) { w }
            val maxX = IntArray(count + 1) { -1 }
            val minY = IntArray(count + 1) { h }
            val maxY = IntArray(count + 1) { -1 }
            for (p in region.indices) {
                val r = region[p]
                val x = p % w
                val y = p / w
                minX[r] = minOf(minX[r], x); maxX[r] = maxOf(maxX[r], x)
                minY[r] = minOf(minY[r], y); maxY[r] = maxOf(maxY[r], y)
            }
            // A region's label goes at its pixel farthest from its borders and the picture's edges.
            val depth = IntArray(w * h) { p -> if (isEdge(p) || p % w == 0 || p % w == w - 1 || p < w || p >= w * (h - 1)) 0 else w + h }
            for (p in depth.indices) if (depth[p] > 0) depth[p] = minOf(depth[p], depth[p - 1] + 1, depth[p - w] + 1)
            for (p in depth.indices.reversed()) if (depth[p] > 0) depth[p] = minOf(depth[p], depth[p + 1] + 1, depth[p + w] + 1)
            val centre = IntArray(count + 1) { -1 }
            for (p in region.indices) if (centre[region[p]] < 0 || depth[p] > depth[centre[region[p]]]) centre[region[p]] = p
            val regions = (1..count).joinToString(";") { r ->
                "$r:$r:${minX[r]},${h - 1 - maxY[r]},${maxX[r]},${h - 1 - minY[r]}:${regionGroup[r]}:${centre[r] % w},${centre[r] / w}"
            }
            val indices = groupColors.indices.joinToString(";") { g ->
                "${g + 1}:%06X:".format(groupColors[g]) + (1..count).filter { regionGroup[it] == g + 1 }.joinToString(",")
            }
            return Gson().toJson(mapOf("size" to "$w,$h", "axis" to "LB-RT", "regions" to regions, "indices" to indices))
        }

        fun zip(): ByteArray = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                for ((name, data) in listOf(
                    "${colorId}_origin" to originPng(), "${colorId}_region" to regionPng(),
                    "detail.json" to detailJson().toByteArray(),
                )) {
                    zip.putNextEntry(ZipEntry(name))
                    zip.write(data)
                    zip.closeEntry()
                }
            }
        }.toByteArray()
    }

    /** An 8-bit RGBA PNG of ARGB pixels. */
    private fun png(w: Int, h: Int, argb: IntArray): ByteArray {
        val raw = ByteArray(h * (1 + 4 * w))
        for (y in 0 until h) for (x in 0 until w) {
            val c = argb[y * w + x]
            val at = y * (1 + 4 * w) + 1 + 4 * x
            raw[at] = (c shr 16).toByte(); raw[at + 1] = (c shr 8).toByte(); raw[at + 2] = c.toByte(); raw[at + 3] = (c ushr 24).toByte()
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(data) }
            out.write(ByteBuffer.allocate(4).putInt(data.size).array())
            out.write(type.toByteArray())
            out.write(data)
            out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(6).put(0).put(0).put(0).array())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
