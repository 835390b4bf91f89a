package obdavio

/**
 * Returns whether the value is null.
 */
internal object IsNullPredicate : (Any?) -> Boolean {
    /**
     * True only for null; empty strings, zero and false all give false.
     */
    override fun invoke(value: Any?): Boolean = value == null
}
