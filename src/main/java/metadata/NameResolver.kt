/*
 * Resolves indices into a string table and a table of qualified-name records. Each record holds a
 * short-name index and a parent index, so a full name is built by following parents until -1 and
 * prepending each part; getQualifiedName and getBoolean both run this walk and read different
 * parts of its result.
 */
package metadata

import proto.QualifiedNameTable
import proto.StringTable
import java.util.LinkedList

/**
 * Looks up strings and qualified class names by index in the string table and the qualified name table.
 */
class NameResolver : NameResolverLike {
    val strings: StringTable
    val qualifiedNames: QualifiedNameTable

    constructor(strings: StringTable, qualifiedNames: QualifiedNameTable) {
        this.strings = strings
        this.qualifiedNames = qualifiedNames
    }

    override fun getString(index: Int): String {
        return strings.getString(index)
    }


    override fun getBoolean(index: Int): Boolean {
        return decodeNameParts(index).third
    }

    // 沿父索引向上遍历，返回包名片段、类名片段以及是否为局部类
    fun decodeNameParts(index: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        var current = index
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false
        // Walking from leaf to root while adding at the front leaves both lists in root-first
        // order.
        while (current != -1) {
            val record = qualifiedNames.getQualifiedName(current)
            val head = strings.getString(record.shortNameIndex)

            // A null kind throws here; kinds not listed add nothing, but the walk still moves on
            // to the parent.
            when (record.kind!!) {
                QualifiedNameTable.QualifiedName.Kind.CLASS -> classParts.addFirst(head)
                QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageParts.addFirst(head)
                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classParts.addFirst(head)
                    // A single LOCAL record anywhere on the chain marks the whole name as local.
                    local = true
                }
                else -> {
                }
            }

            current = record.parentIndex
        }
        return Triple(packageParts, classParts, local)
    }

    override fun getQualifiedName(index: Int): String {
        val (packageParts: List<String>, classNames: List<String>, _) = decodeNameParts(index)
        val className = classNames.joinToString(".")
        // Packages are joined with '/' and classes with '.', so records kotlin, Map and Entry give
        // "kotlin/Map.Entry"; with no package parts only the class part is returned.
        return if (!packageParts.isEmpty()) packageParts.joinToString("/") + "/" + className else className
    }
}
