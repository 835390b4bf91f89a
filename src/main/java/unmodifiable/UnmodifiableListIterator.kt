package unmodifiable

// add, set and remove are rejected by the stubs generated for read-only iterators.
public class UnmodifiableListIterator(public val delegate: ListIterator<Any?>) : ListIterator<Any?> {
   override fun hasPrevious(): Boolean {
      return delegate.hasPrevious()
   }

   override fun previous(): Any? {
      // Both directions and both indexes are forwarded, so the cursor position is the delegate's
      // own.
      return delegate.previous()
   }

   override fun nextIndex(): Int {
      return delegate.nextIndex()
   }

   override fun previousIndex(): Int {
      return delegate.previousIndex()
   }

   override operator fun hasNext(): Boolean {
      return delegate.hasNext()
   }

   override operator fun next(): Any? {
      return delegate.next()
   }
}
