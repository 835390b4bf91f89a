/*
 * Both functions wrap the initializer in Kotlin's default synchronized lazy, so they behave
 * identically.
 */
package util

/** Lazy holders over the initializers of [di.DependencyFactory]. */
object CacheFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
