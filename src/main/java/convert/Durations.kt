package convert

/** A measured duration, never negative (clocks may move back). */
fun Long.normalizeDuration(): Long = coerceAtLeast(0L)
