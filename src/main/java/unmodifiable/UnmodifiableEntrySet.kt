/*
 * Provides a read-only set view over map entries. Its iterator wraps the delegate's iterator in
 * UnmodifiableEntryIterator.
 */
package unmodifiable

public class UnmodifiableEntrySet(public val delegateSet: Set<Any?>) : UnmodifiableCollection<Any?>(delegateSet), Set<Any?> {
   override fun contains(element: Any?): Boolean {
      // A non-entry returns false without consulting the delegate.
      return if (element !is Map.Entry<*, *>) false else super<UnmodifiableCollection>.contains(element)
   }

   override fun iterator(): Iterator<Any?> {
      val iterator = delegateSet.iterator()
      return UnmodifiableEntryIterator(iterator)
   }
}
