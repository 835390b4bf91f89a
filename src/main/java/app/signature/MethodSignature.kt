/*
 * Describes a method by its name and descriptor. Equality and hashing use both parts, and asString
 * joins them with a colon.
 */
package app.signature

class MethodSignature(
    @JvmField val name: String,
    @JvmField val desc: String
) : MemberSignature() {
    override fun getName(): String = name
    override fun getDescriptor(): String = desc
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-type check means a FieldSignature with the same name and descriptor is never
        // equal to a MethodSignature.
        if (other !is MethodSignature) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + desc.hashCode()
        return result
    }

    override fun asString(): String {
        // Name "run" with desc "()V" renders as "run:()V".
        return "$name:$desc"
    }
}
