package app.image2

import app.color.render.ColorRenderManager
import holder.AppHolder

// TEMPORARY (completed page): lets UiActionLambda build before its other owners' types exist. Delete this
// file when they land: LoadResult is the gallery's (kind 0), progressValue the colour screen's (kinds 9-18).
typealias LoadResult = Any

fun AppHolder.progressValue(): Int = ColorRenderManager.coloredPaint?.progress() ?: 0
