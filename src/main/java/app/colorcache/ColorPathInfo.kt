/*
 * addColored is the single writer here: it records a region, advances its group and updates
 * completedGroups and defaultGroup, all under lock. Readers take the same lock and hand out copies
 * or values computed on the spot. Palette order everywhere is the key order of groupsByIndex.
 */
package app.colorcache

import android.util.SparseArray

/**
 * The colouring state of one picture: its groups, its regions (detailData) and the coloured
 * regions in the order they were filled. Shared by the UI and GL threads, so changes go under lock.
 */
class ColorPathInfo {
    var paintId: String? = null
    val lock = Any()
    val groupsById = SparseArray<ColorGroup>()
    val groupsByIndex = SparseArray<ColorGroup>()
    val coloredRegions = SparseArray<ColoredInfo>()
    val completedGroups = SparseArray<ColorGroup>()
    private val colored = ArrayList<ColoredInfo>()
    var defaultGroup: ColorGroup? = null
    var detailData: CaptureIntent? = null
    var colorKind = ColorType.Normal

    /** Where the thumbnail of the coloured picture is saved. */
    val path: String? get() = paintId?.let { ColorCacheUtils.capPath(it) }

    /** Marks a region coloured once; a region that belongs to no group is ignored. */
    fun addColored(info: ColoredInfo): Unit = synchronized(lock) {
        val regionIndex = info.getIndex()
        if (coloredRegions[regionIndex] != null) return
        val group = groups().firstOrNull { regionIndex in it.colorIdxList } ?: return
        coloredRegions.put(regionIndex, info)
        colored.add(info)
        group.markColored(regionIndex)
        // Example: a 4-region group reaches 100 on its fourth region, joins completedGroups and
        // stops being the default; below 100, the group just coloured becomes the default.
        if (group.progress >= 100) {
            completedGroups.put(group.id, group)
            if (defaultGroup === group) defaultGroup = null
        } else {
            defaultGroup = group
        }
    }

    fun coloredList(): List<ColoredInfo> = synchronized(lock) { ArrayList(colored) }

    /** The coloured regions colour by colour, each colour in the order it was filled. */
    fun orderedColoredList(): List<ColoredInfo> = synchronized(lock) {
        // sortedBy is stable, so regions of one group keep their fill order.
        colored.sortedBy { info -> groups().indexOfFirst { info.getIndex() in it.colorIdxList } }
    }

    /** The groups in palette order. */
    fun groupList(): List<ColorGroup> = synchronized(lock) { groups() }

    fun progress(): Int = synchronized(lock) {
        val total = groups().sumOf { it.colorIdxList.size }
        // e.g. 3 of 12 regions gives 3*100/12 = 25; division rounds down, and no regions gives 0.
        if (total == 0) 0 else colored.size * 100 / total
    }

    fun nextUnfinishedGroup(): ColorGroup? = synchronized(lock) { groups().firstOrNull { it.progress < 100 } }

    fun nextColorGroups(): List<ColorGroup> = synchronized(lock) { groups().filter { it.progress < 100 } }

    fun findDefaultGroup(): ColorGroup? = synchronized(lock) {
        // Once every group is finished, the first group is returned; the result is null only when
        // there are no groups.
        groups().firstOrNull { it.progress < 100 } ?: groups().firstOrNull()
    }

    /** The labels of the regions still to colour, each showing its group's id. */
    val labels: SparseArray<NumberLabel>
        get() = synchronized(lock) {
            val labels = SparseArray<NumberLabel>()
            val regions = detailData?.colorInfoMap ?: return labels
            for (group in groups()) {
                // Coloured regions have left indices, so their labels drop out on the next read;
                // regions missing from colorInfoMap get none.
                for (regionIndex in group.indices) {
                    val region = regions[regionIndex] ?: continue
                    labels.put(regionIndex, NumberLabel(group.id, region.textSize, region.centerX, region.centerY))
                }
            }
            labels
        }

    /**
     * SparseArray keeps its keys sorted, so the list follows ascending index; it is rebuilt on
     * every call.
     */
    private fun groups(): List<ColorGroup> = List(groupsByIndex.size()) { groupsByIndex.valueAt(it) }
}
