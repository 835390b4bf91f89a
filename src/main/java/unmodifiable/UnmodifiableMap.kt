/*
 * Provides a read-only Map that forwards every query to the delegate. It returns keys, values and
 * entries wrapped in read-only views, so writes cannot reach the delegate through them.
 */
package unmodifiable

// Mutating methods are rejected by the stubs generated for read-only collection types.
public class UnmodifiableMap(public val delegate: Map<Any?, Any?>) : Map<Any?, Any?> {
   override val size: Int
      get() {
         return delegate.size
      }

   override fun toString(): String {
      return delegate.toString()
   }

   override fun hashCode(): Int {
      return delegate.hashCode()
   }

   /**
    * Equality is delegated, so this wrapper equals any map that equals the delegate, including the
    * unwrapped delegate itself.
    */
   override fun equals(other: Any?): Boolean {
      return delegate == other
   }

   override fun containsKey(key: Any?): Boolean {
      return delegate.containsKey(key)
   }

   override fun containsValue(value: Any?): Boolean {
      return delegate.containsValue(value)
   }

   override fun get(key: Any?): Any? {
      return delegate.get(key)
   }

   override fun isEmpty(): Boolean {
      return delegate.isEmpty()
   }

   /**
    * Each access builds a fresh wrapper; the views stay live because they read through to the
    * delegate.
    */
   override val keys: Set<Any?>
      get() {
         return UnmodifiableSet(delegate.keys)
      }

   override val values: Collection<Any?>
      get() {
         return UnmodifiableCollection(delegate.values)
      }

   @Suppress("UNCHECKED_CAST")
   override val entries: Set<Map.Entry<Any?, Any?>>
      get() {
         // The entry set is built as Set<Any?> and cast unchecked to the entry type Map requires.
         return UnmodifiableEntrySet(delegate.entries) as Set<Map.Entry<Any?, Any?>>
      }
}
