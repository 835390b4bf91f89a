package unmodifiable

// setValue is rejected by the stub generated for read-only entries.
public class UnmodifiableMapEntry(public val delegate: Map.Entry<Any?, Any?>) : Map.Entry<Any?, Any?> {
   override val key: Any?
      get() {
         // Key and value are read through from delegate, not copied.
         return delegate.key
      }

   override val value: Any?
      get() {
         return delegate.value
      }
}
