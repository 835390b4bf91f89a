package app.paint

/**
 * A ColorState that carries the available color groups.
 */
data class InitColor(
    val colorGroups: List<ColorGroupInfo>
) : ColorState()
