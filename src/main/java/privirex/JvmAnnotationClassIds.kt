/*
 * Builds, once when the object is first initialized, ordered top-level class ids for six
 * annotation names, plus one separate id for the repeatable annotation.
 */
package privirex

import collections.CollectionHelpers
import jvm.JvmAnnotationNames
import names.ClassId
import names.QualifiedName

object JvmAnnotationClassIds {
    @JvmField
    val annotationClassIds: LinkedHashSet<ClassId>

    @JvmField
    val repeatableAnnotationId: ClassId

    init {
        val varChunkSize = CollectionHelpers.toList(
            arrayOf<QualifiedName>(JvmAnnotationNames.exbt3ah, JvmAnnotationNames.pru11tg, JvmAnnotationNames.a078ftf, JvmAnnotationNames.hk5wm, JvmAnnotationNames.sjvjk, JvmAnnotationNames.hcrh1)
        ) as Iterable<QualifiedName>
        // A LinkedHashSet keeps the array's order and drops any duplicate ids.
        val destination = LinkedHashSet<ClassId>()
        for (item in varChunkSize) {
            val it = ClassId.topLevel(item)
            destination.add(it)
        }
        annotationClassIds = destination
        repeatableAnnotationId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)
    }
}
