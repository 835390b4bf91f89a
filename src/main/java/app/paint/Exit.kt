package app.paint

import android.graphics.Bitmap

/** Leaving the colouring screen, with the picture as it is. */
data class Exit(val paintView: Bitmap) : ColorEvent()
