/*
 * Serialized form of an enum entries list that keeps only the enum class. On reading, it rebuilds
 * the list from all of that enum's constants.
 */
package app.enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants as Array<E>)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
