/*
 * Provides a read-only iterator over a delegate iterator or an array, choosing per kind what next
 * yields. Every kind asks the delegate for hasNext, and remove always throws.
 */
package unmodifiable

import arrays.StateContent

// kind 0 passes elements through, 1 yields entry keys, 2 yields entry values, 3 walks an array
public class UnmodifiableIterator(public val delegate: Iterator<Any?>, public val kind: Int) : Iterator<Any?> {
   override operator fun hasNext(): Boolean {
      return when (kind) {
         0 -> delegate.hasNext()
         1 -> delegate.hasNext()
         2 -> delegate.hasNext()
         else -> delegate.hasNext()
      }
   }

   override operator fun next(): Any? {
      return when (kind) {
         0 -> delegate.next()
         // Kinds 1 and 2 throw ClassCastException if a delegate element is not a Map.Entry.
         1 -> (delegate.next() as Map.Entry<*, *>).key
         2 -> (delegate.next() as Map.Entry<*, *>).value
         else -> delegate.next()
      }
   }

   public fun remove() {
      when (kind) {
         0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
         1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
         2 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
         else -> throw UnsupportedOperationException()
      }
   }

   /**
    * Defaults to kind 0, so elements pass through unchanged.
    */
   public constructor(delegate: Iterator<Any?>) : this(delegate, 0)

   public constructor(array: Array<Any?>) : this(StateContent.arrayIterator(array), 3)
}
