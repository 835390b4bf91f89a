package app.support

import comparisons.Comparisons
import java.util.Comparator

/** Orders items by descending score, or by a chain of selectors, depending on [kind]. */
class MultiComparator(val target: Any?, val kind: Int) : Comparator<Any?> {
    public override fun compare(lhs: Any?, rhs: Any?) : Int {
        when (kind) {
            0 -> {
                // Higher scores sort first: lhs scoring 1 against rhs scoring 0 gives -1.
                return (target as Scorer).getScore(rhs) - (target as Scorer).getScore(lhs)
            } else -> {
                // The first selector that tells the two items apart decides the order
                for (selector in target as Array<Function1<Any?, Any?>>) {
                    val v1 : Comparable<*>? = selector.invoke(lhs) as Comparable<*>?
                    val v2 : Comparable<*>? = selector.invoke(rhs) as Comparable<*>?
                    val diff : Int = Comparisons.compareValues(v1, v2)
                    if (diff != 0) {
                        return diff
                    }
                }
                // Items tie when every selector ties, or when there are no selectors.
                return 0
            }
        }
    }
}
