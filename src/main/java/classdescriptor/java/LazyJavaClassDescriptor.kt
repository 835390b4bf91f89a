/*
 * Describes one Java class for the resolver by reading its reflected Class through
 * jClass.exbt3ah_3. Kind, modality, visibility and the inner flag are computed once at
 * construction from the class modifiers. A child context c is derived for this class, and the
 * member scope, static scope and annotations all read from it; init then checks that c carries a
 * kgc1zfew.furhn_2 component. Scope queries go to memberScope, its wrapper, a static scope, or a
 * per-refiner scopesHolder, and sealed subclasses are read reflectively when a method for that is
 * available.
 */
package classdescriptor.java

import e864.gq1q6mti_2
import e864.ia2s7_2
import jqp38.kcr4j_2
import mqkw.i4skgvq
import mqkw.mvzt6q_2
import mqkw.x4xhczzl_2
import mqkw.xdemf2rw_2
import mqkw.yparuds

import udx9jyxd.jdjp56_2
import udx9jyxd.ixdanor_2
import udx9jyxd.zje5lw9_2

import java.lang.reflect.Method
import java.lang.reflect.Modifier

class LazyJavaClassDescriptor(
    val outerContext: b6stqx.pru11tg_2,
    containingDeclaration: mqkw.g12ouph_2,
    jClass: w27w8.zalvivia_2,
    val outerClass: mqkw.zalvivia_2?,
) : jqp38.g12ouph_2(
    outerContext.sjvjk(),
    containingDeclaration,
    (jClass as eiss.pnhyfyng_2).hcrh1(),
    ((outerContext.pnhyfyng as ir6p24by.exbt3ah).mec03odu as kcr4j_2).xjhf5k(jClass as eiss.pnhyfyng_2)
),
    qpavq.hk5wm {
    val jClass: eiss.pnhyfyng_2 = jClass as eiss.pnhyfyng_2
    /**
     * Child context for this class; it is passed to the member scope, the static scope, annotation
     * reading, and subclass type resolution.
     */
    val c: b6stqx.pru11tg_2 = byla0ln.pa0afl8_2.mec03odu(outerContext, this, this.jClass, 4)

    init {
        // Fails early when the resolver cache component is missing.
        checkNotNull((c.pnhyfyng as ir6p24by.exbt3ah).zalvivia as kgc1zfew.furhn_2?)
    }

    val lazyData: mqij.zalvivia_2 = mqij.pru11tg_2.exbt3ah(zalvivia_2(this, 2))

    /**
     * Order matters: reflection reports annotation types as interfaces too, so the pru11tg()
     * branch must run first to yield ANNOTATION_CLASS.
     */
    val classKind: mqkw.pru11tg_2 = if (this.jClass.pru11tg()) {
        mqkw.pru11tg_2.ANNOTATION_CLASS
    } else if (this.jClass.exbt3ah_3.isInterface) {
        mqkw.pru11tg_2.INTERFACE
    } else if (this.jClass.a078ftf()) {
        mqkw.pru11tg_2.ENUM_CLASS
    } else {
        mqkw.pru11tg_2.CLASS
    }

    /**
     * Annotation and enum classes are always FINAL. Otherwise three flags are passed; for example,
     * an abstract non-final class with m0ob2g4() false gives (false, true, true).
     */
    val modality: mqkw.ht06_2 = if (!this.jClass.pru11tg() && !this.jClass.a078ftf()) {
        kgc1zfew.furhn_2.exbt3ah(
            this.jClass.m0ob2g4(),
            this.jClass.m0ob2g4() || Modifier.isAbstract(this.jClass.exbt3ah_3.modifiers) ||
                this.jClass.exbt3ah_3.isInterface,
            !Modifier.isFinal(this.jClass.exbt3ah_3.modifiers)
        )
    } else {
        mqkw.ht06_2.FINAL
    }

    /**
     * Modifiers map to four cases, and protected splits on static; a protected static nested
     * class, for instance, gets zsigbg.hk5wm.hk5wm.
     */
    val javaVisibility: x4xhczzl_2 = this.jClass.exbt3ah_3.modifiers.let { modifiers ->
        if (Modifier.isPublic(modifiers)) {
            mvzt6q_2.hk5wm
        } else if (Modifier.isPrivate(modifiers)) {
            xdemf2rw_2.hk5wm
        } else if (Modifier.isProtected(modifiers)) {
            if (Modifier.isStatic(modifiers)) zsigbg.hk5wm.hk5wm else zsigbg.pa0afl8_2.hk5wm
        } else {
            zsigbg.exbt3ah.hk5wm
        }
    }

    /**
     * True only for a nested class without the static modifier, so top-level and static nested
     * classes give false.
     */
    val isInner: Boolean = this.jClass.exbt3ah_3.declaringClass != null &&
        !Modifier.isStatic(this.jClass.exbt3ah_3.modifiers)

    val typeConstructor: pru11tg_2 = pru11tg_2(this)

    /**
     * The fourth argument is true exactly when an outer descriptor was supplied.
     */
    val memberScope: LazyJavaClassMemberScope =
        LazyJavaClassMemberScope(c, this, this.jClass, outerClass != null, null)

    /**
     * Holds a scope for each type refiner; kcr4j looks up its scope here.
     */
    val scopesHolder: yparuds = kgc1zfew.u9xtx5_2.hcrh1(
        zx0lhoif.pru11tg_2(this, 21),
        this,
        c.sjvjk(),
        ((c.pnhyfyng as ir6p24by.exbt3ah).xpzg as tz60j2qh.jbbsy_2).hk5wm
    )
    val wrappedMemberScope: sv4xc.a078ftf_2 = sv4xc.a078ftf_2(memberScope)
    val staticScope: kk7kl5_2 = kk7kl5_2(c, this.jClass, this)
    val classAnnotations: ir6p24by.hk5wm = ia2s7.exbt3ah.mzci3w(c, this.jClass)

    val typeParameters: ror6shb.m0ob2g4 = ror6shb.m0ob2g4(
        c.sjvjk() as ror6shb.zx0lhoif_2,
        zalvivia_2(this, 1)
    )

    /**
     * The type-parameter holder is invoked on every call rather than cached here.
     */
    override fun a078ftf(): List<*> {
        return typeParameters.invoke() as List<*>
    }

    override fun g12ouph(): Collection<*> {
        return memberScope.pnhyfyng.invoke() as List<*>
    }

    override fun getAnnotations(): l3nq3.pru11tg_2 {
        return classAnnotations
    }

    override fun getKind(): mqkw.pru11tg_2 {
        return classKind
    }

    override fun getVisibility(): mqkw.pnhyfyng_2 {
        // Top-level classes with this visibility fall back to Java package visibility.
        if (javaVisibility == mqkw.vrq8f0ry_2.exbt3ah && jClass.exbt3ah_3.declaringClass == null) {
            return jopg6pl.xpzg_2.exbt3ah_3
        }
        // Every other case converts the Java visibility through ia2s7.exbt3ah.gq1q6mti.
        return ia2s7.exbt3ah.gq1q6mti(javaVisibility)
    }

    override fun hk5wm(): ia2s7_2 {
        return typeConstructor
    }

    /**
     * This and the other boolean overrides below return a constant false, except pnhyfyng,
     * regardless of jClass.
     */
    override fun irxl6o(): Boolean {
        return false
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun melretor(): Boolean {
        return false
    }

    override fun jdjp56(): i4skgvq? {
        return null
    }

    override fun kcr4j(kotlinTypeRefiner: tz60j2qh.a078ftf_2): sv4xc.g12ouph_2 {
        // The cast fails with ClassCastException if the holder yields any other scope type.
        return scopesHolder.exbt3ah(kotlinTypeRefiner) as LazyJavaClassMemberScope
    }

    override fun m734azcn(): Boolean {
        return false
    }

    override fun mec03odu(): mqkw.ht06_2 {
        return modality
    }

    override fun brirolio(): Boolean {
        return false
    }

    override fun nli2uua9(): Boolean {
        return false
    }

    override fun pnhyfyng(): Boolean {
        return isInner
    }

    override fun q1u01qr(): sv4xc.g12ouph_2 {
        return wrappedMemberScope
    }

    override fun q5ns6vg(): sv4xc.g12ouph_2 {
        return staticScope
    }

    /**
     * Output is "Lazy Java class " followed by the name that x3iz39yz renders.
     */
    override fun toString(): String {
        val pru11tg = x3iz39yz.hk5wm.pru11tg(this)
        return "Lazy Java class $pru11tg"
    }

    override fun wbh8k(): mqkw.zalvivia_2? {
        return null
    }

    override fun wkqmx(): Boolean {
        return false
    }

    /**
     * Narrows the inherited return type by a cast.
     */
    override fun b6stqx(): LazyJavaClassMemberScope {
        return super.b6stqx() as LazyJavaClassMemberScope
    }

    override fun xpzg(): mqkw.hcrh1_2? {
        return null
    }

    override fun zx0lhoif(): Collection<mqkw.zalvivia_2> {
        // Only SEALED classes list subclasses; every other modality returns jdjp56_2.pnhyfyng.
        if (modality == mqkw.ht06_2.SEALED) {
            val attributes = ia2s7.exbt3ah.qy98yxe6(gq1q6mti_2.COMMON, false, false, null, 7)
            val klass = jClass.exbt3ah_3
            // The method is looked up once elsewhere; when it is absent, the code falls back to
            // jdjp56_2.pnhyfyng.
            val permittedSubclasses = ia2s7.exbt3ah.jdjp56().vrq8f0ry as Method?
            val classes: Array<Class<*>>? = if (permittedSubclasses == null) {
                null
            } else {
                permittedSubclasses.invoke(klass) as Array<Class<*>>
            }
            val javaTypes: Iterable<w27w8.a078ftf_2> = if (classes != null) {
                classes.map { subclass -> eiss.vrq8f0ry_2(subclass) }
            } else {
                jdjp56_2.pnhyfyng as Iterable<w27w8.a078ftf_2>
            }
            val list = ArrayList<mqkw.zalvivia_2>()
            // Each subclass type is resolved with common attributes; entries whose declaration is
            // not a mqkw.zalvivia_2 are skipped.
            for (javaType in javaTypes) {
                val descriptor = (c.xpzg as u6rwv.a078ftf_2).z282z(javaType, attributes).ji5s().hcrh1()
                val classDescriptor = descriptor as? mqkw.zalvivia_2
                if (classDescriptor != null) {
                    list.add(classDescriptor)
                }
            }
            // The filtered list is passed to zje5lw9_2.mvzt6q with x4xhczzl.a078ftf_2(13) before
            // it is returned.
            return zje5lw9_2.mvzt6q(x4xhczzl.a078ftf_2(13), list) as Collection<mqkw.zalvivia_2>
        }
        return jdjp56_2.pnhyfyng as Collection<mqkw.zalvivia_2>
    }

    companion object {
        @JvmField
        val OBJECT_METHOD_NAMES: Set<*> = ixdanor_2.hk5wm(
            arrayOf("equals", "hashCode", "getClass", "wait", "notify", "notifyAll", "toString")
        )
    }
}
