/*
 * Resolves an Executor registered under a qualifier from a ComponentContainer and adapts it into a
 * Dispatcher. create is the ComponentFactory entry point and forwards to provideExecutor.
 * provideExecutor builds a ViewTransform key that pairs a qualifier annotation with Executor,
 * fetches that entry from the container and passes it to CoroutineLauncher.toDispatcher. The eight
 * companion instances differ only by variant, which selects the qualifier.
 */
package app.di2

import java.util.concurrent.Executor
import registry.ComponentContainer
import dispatch.Dispatcher
import components.ComponentFactory
import components.ViewTransform
import coroutines.CoroutineLauncher
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread

/**
 * Factories that look up the [Executor] registered under a qualifier chosen by [variant]
 * and wrap it as a [Dispatcher].
 */
class ExecutorProvider(@JvmField val variant: Int) : ComponentFactory {
    companion object {
        @JvmField val PROVIDER_0 = ExecutorProvider(0)
        @JvmField val PROVIDER_1 = ExecutorProvider(1)
        @JvmField val PROVIDER_2 = ExecutorProvider(2)
        @JvmField val PROVIDER_3 = ExecutorProvider(3)
        @JvmField val PROVIDER_4 = ExecutorProvider(4)
        @JvmField val PROVIDER_5 = ExecutorProvider(5)
        @JvmField val PROVIDER_6 = ExecutorProvider(6)
        @JvmField val PROVIDER_7 = ExecutorProvider(7)

    }
    /**
     * Variant picks the qualifier: 0 and 4 use Background, 1 and 5 use Lightweight, and 2 and 6
     * use Blocking. 3, 7 and any other value use UiThread, so variant 9 lands in else and yields a
     * UiThread dispatcher. If the container returns null or a non-Executor for the key, the cast
     * throws.
     */
    fun provideExecutor(container: ComponentContainer): Dispatcher = when (variant) {
        0 -> {
            val executor = container.get(ViewTransform(Background::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        1 -> {
            val executor = container.get(ViewTransform(Lightweight::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        2 -> {
            val executor = container.get(ViewTransform(Blocking::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        3 -> {
            val executor = container.get(ViewTransform(UiThread::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        4 -> {
            val executor = container.get(ViewTransform(Background::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        5 -> {
            val executor = container.get(ViewTransform(Lightweight::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        6 -> {
            val executor = container.get(ViewTransform(Blocking::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

        else -> {
            val executor = container.get(ViewTransform(UiThread::class.java, Executor::class.java)) as Executor;
            CoroutineLauncher.toDispatcher(executor)
        }

    }

    /**
     * Returns the Dispatcher typed as Any to fit ComponentFactory. Nothing is cached, so every
     * call repeats the container lookup and the toDispatcher conversion.
     */
    override fun create(container: ComponentContainer): Any {
        return this.provideExecutor(container);
    }
}
