package app.paint

/** Where a ColorView reports fills; type 0 is a ColorDetailViewModel. */
class PaintCallback(val type: Int, val target: Any)
