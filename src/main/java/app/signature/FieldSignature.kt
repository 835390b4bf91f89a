/*
 * Describes a field by its name and descriptor. Equality and hashing use both parts, and asString
 * joins them with no separator.
 */
package app.signature

class FieldSignature(
    @JvmField val name: String,
    @JvmField val desc: String
) : MemberSignature() {
    override fun getName(): String = name
    override fun getDescriptor(): String = desc
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldSignature) return false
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
        // The parts are joined directly, so name "count" with desc "I" renders as "countI".
        return "$name$desc"
    }
}
