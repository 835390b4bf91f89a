/*
 * Single shared predicate that returns true for every argument, including null.
 */
package app.lambdas

object AlwaysTrueFunction1 : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = true
}
