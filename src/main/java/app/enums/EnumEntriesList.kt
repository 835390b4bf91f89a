/*
 * Exposes an enum constant array as a read-only serializable list that answers position and
 * membership queries from each constant's ordinal instead of scanning the array.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) :
    AbstractList<E>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Checks only the slot at the ordinal. For entries [A, B, C], C has ordinal 2 and entries[2]
     * is C, so the result is 2. An array without A gives -1 for C.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    override fun contains(element: E): Boolean =
        entries.getOrNull(element.ordinal) == element

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
