/*
 * Builds, from an Android context, a fixed graph of value providers and factories when the
 * container is constructed, and exposes the lookup, HTTP client and root providers plus the
 * context and secondary context factories as fields. Construction order matters: the context
 * provider is made first and handed to every factory that needs it. The client provider is then
 * built from the secondary context factory and passed on to the work, combined and transfer
 * factories. Those factories in turn feed the root provider, and closing the container closes the
 * client obtained from the HTTP client provider.
 */
package app.di

import android.content.Context
import client.ClientHandle
import concurrency.SharedDefaults
import contextinfo.ContextInfoFactory
import creation.ContextFactory
import defaults.DefaultFactories
import inject.ContextProvider
import inject.Memoizer
import lookup.LookupFactory
import policy.PolicyFactory
import runner.RunnerFactories
import settings.Settings
import supply.ValueProvider
import transfer.TransferFactory
import work.WorkFactory
import java.io.Closeable
import java.io.IOException

class AppContainer(context: Context?) : Closeable {
    /**
     * Initialised before the init block runs, because Kotlin runs property initialisers and init
     * blocks in declaration order, so the block can pass it to the combined, transfer and
     * follow-up work factories.
     */
    var sharedProvider: ValueProvider = Memoizer.memoize(RunnerFactories.shared)
    var contextProvider: ContextProvider
    var lookupProvider: ValueProvider
    var secondaryContextFactory: ContextFactory
    var httpClientProvider: ValueProvider
    var rootProvider: ValueProvider

    init {
        // A null context throws NullPointerException before any provider is built, so no partly
        // wired container is ever returned.
        if (context == null) {
            throw NullPointerException("instance cannot be null")
        }
        val contextProvider = ContextProvider(context)
        this.contextProvider = contextProvider
        val primaryFactory = kotlin.jvm.internal.xbf6mjei.zalvivia
        val baseFactory = DefaultFactories.baseFactory
        val primaryContextFactory = ContextFactory(contextProvider, primaryFactory, baseFactory, 0)
        lookupProvider = Memoizer.memoize(LookupFactory(contextProvider, primaryContextFactory))
        secondaryContextFactory = ContextFactory(
            contextProvider,
            DefaultFactories.alternateFactory,
            SharedDefaults.baseFallback,
            1
        )
        val contextInfoProvider = Memoizer.memoize(ContextInfoFactory(contextProvider))
        // This one provider instance is stored in httpClientProvider and passed several times
        // below, so every consumer that receives it shares the same client source.
        val clientProvider = Memoizer.memoize(
            CombinedFactory(
                primaryFactory,
                baseFactory,
                Settings.defaultConfig,
                secondaryContextFactory,
                contextInfoProvider,
                2
            )
        )
        httpClientProvider = clientProvider
        val policyFactory = PolicyFactory(primaryFactory)
        val workFactory = WorkFactory(contextProvider, clientProvider, policyFactory, baseFactory, 0)
        val combinedFactory =
            CombinedFactory(sharedProvider, lookupProvider, workFactory, clientProvider, clientProvider, 1)
        val transferFactory = TransferFactory(
            contextProvider,
            lookupProvider,
            clientProvider,
            workFactory,
            sharedProvider,
            clientProvider,
            clientProvider
        )
        val followUpWorkFactory = WorkFactory(sharedProvider, clientProvider, workFactory, clientProvider, 1)
        rootProvider = Memoizer.memoize(
            CombinedFactory(primaryFactory, baseFactory, combinedFactory, transferFactory, followUpWorkFactory, 0)
        )
    }

    /**
     * The provider's value is cast to ClientHandle, so a value of any other type throws
     * ClassCastException instead of closing anything.
     */
    @Throws(IOException::class)
    fun closeClient() {(httpClientProvider.get() as ClientHandle).close() }

    @Throws(IOException::class)
    override fun close() {
        closeClient()
    }
}
