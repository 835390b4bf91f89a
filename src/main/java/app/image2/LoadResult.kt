package app.image2

// The image painter's load state (AsyncPainter): any of the results its loader hands it.
typealias LoadResult = Any
