package app.colorcache

/** The number drawn at a region's centre, in picture pixels. */
class NumberLabel(val number: Int, val size: Int, val centerX: Int, val centerY: Int)
