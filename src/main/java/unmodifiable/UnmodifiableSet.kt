/*
 * Provides a read-only Set whose behaviour all comes from UnmodifiableCollection over the
 * delegate.
 */
package unmodifiable

public class UnmodifiableSet(delegate: Collection<Any?>) : UnmodifiableCollection<Any?>(delegate), Set<Any?>
