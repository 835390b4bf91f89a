package gl.filter

/**
 * Holds the vertex count, per-vertex float arrays and line width for one draw.
 */
class SubscribeType(
    @JvmField val vertexCount: Int,
    @JvmField val regionColorArray: FloatArray,
    @JvmField val filledColorArray: FloatArray,
    @JvmField val vertexArray: FloatArray,
    @JvmField val textureArray: FloatArray,
    @JvmField val animArray: FloatArray,
    @JvmField val lineWidth: Float
)
