package gl.filter

/**
 * One batch of filled rects: the rect count, per-vertex float arrays and the batch's start time.
 */
class FillBatch(
    @JvmField val vertexCount: Int,
    @JvmField val regionColors: FloatArray,
    @JvmField val filledColors: FloatArray,
    @JvmField val vertices: FloatArray,
    @JvmField val textures: FloatArray,
    @JvmField val animValues: FloatArray,
    @JvmField val startSeconds: Float
)
