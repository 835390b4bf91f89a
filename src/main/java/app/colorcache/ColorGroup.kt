/*
 * index mirrors id, color returns colorResId, and indices starts as a copy of colorIdxList.
 */
package app.colorcache

/**
 * One colour of the palette: its id (the red channel of its regions in the region image), its
 * colour and its regions. indices holds the regions still to fill, colors the filled ones.
 */
class ColorGroup(
    @JvmField val id: Int,
    @JvmField val colorResId: Int,
    @JvmField val colorIdxList: List<Int>
) {
    @JvmField val index: Int = id
    val color: Int get() = colorResId
    val indices = LinkedHashSet<Int>(colorIdxList)
    val colors = LinkedHashSet<Int>()
    var progress = 0

    fun markColored(regionIndex: Int) {
        indices.remove(regionIndex)
        colors.add(regionIndex)
        // Whole percent, rounded down: 1 of 3 regions gives 33 and all 3 give 100; an empty group
        // counts as 100.
        progress = if (colorIdxList.isEmpty()) 100 else colors.size * 100 / colorIdxList.size
    }
}
