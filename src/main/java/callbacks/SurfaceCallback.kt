package callbacks

/** Told when the fill animation starts (onClose) and when it has ended (onOpen). */
interface SurfaceCallback {
    fun onOpen()
    fun onClose()
}
