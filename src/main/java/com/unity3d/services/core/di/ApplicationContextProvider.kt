/*
 * Hands out ClientProperties' application Context on every call; this object stores no Context
 * itself.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties
import kotlin.jvm.functions.Function0

internal object ApplicationContextProvider : Function0<Context> {
    override fun invoke(): Context {
        return ClientProperties.getApplicationContext()
    }
}
