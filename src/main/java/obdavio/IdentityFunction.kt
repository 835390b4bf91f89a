/*
 * Returns its argument unchanged; flatten uses it for plain sequences.
 */
package obdavio

/**
 * Identity function.
 */
internal object IdentityFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
