/*
 * Wraps a stored value and an integer code as a `java.util.function.Predicate`, casting both to
 * whatever the selected branch expects.
 */
package androidx.window.embedding

import android.app.Activity
import android.content.Intent
import java.util.function.Predicate

class pa0afl8_2(@JvmField val pa0afl8: Any, @JvmField val exbt3ah: Int) : Predicate<Any> {
    // exbt3ah picks which wrapped check runs against the tested value
    override fun test(t: Any): Boolean {
        return when (this.exbt3ah) {
            // Codes 0 and 1 need `pa0afl8` to be a `Set` and the argument an `Activity` or an
            // `Intent`; any other code needs a one-argument function, and a mismatch throws
            // `ClassCastException`.
            0 -> EmbeddingAdapter.exbt3ah(this.pa0afl8 as Set<*>, t as Activity)
            1 -> EmbeddingAdapter.z282z(this.pa0afl8 as Set<*>, t as Intent)
            else -> (this.pa0afl8 as Function1<Any, Boolean>).invoke(t)
        }
    }
}
