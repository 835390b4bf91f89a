/*
 * Pairs a painter with its result metadata; toString labels both as Success.
 */
package app.image2

import androidx.compose.ui.graphics.painter.Painter

import metadata.ImageResultMetadata

data class SuccessResult(
  override val painter: Painter,
  val result: ImageResultMetadata,
) : ImageResult() {
  override fun toString() = "Success(painter=$painter, result=$result)"
}
