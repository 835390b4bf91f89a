package privirex

import jvm.ContainerAnnotationIds
import names.ClassId
import source.SourceElement
import visitor.AnnotationVisitor
import visitor.ClassVisitor

class RepeatableAnnotationDetector(
    val containsRepeatableAnnotation: kotlin.jvm.internal.ntgeeyp_2,
) : ClassVisitor {
    // Flags the class as soon as the container marker annotation is seen
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationVisitor? {
        if (classId == ContainerAnnotationIds.REPEATABLE_CONTAINER) {
            // The flag is only ever set here, never cleared, so one match marks the class for
            // good.
            containsRepeatableAnnotation.pnhyfyng = true
        }
        // Returning null skips the annotation's arguments. Only its class id matters here.
        return null
    }

    override fun visitEnd() {}
}
