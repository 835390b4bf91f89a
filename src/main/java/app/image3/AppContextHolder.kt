/*
 * Exposes the Application object from AppHolder as a single shared property.
 */
package app.image3

import android.app.Application
import holder.AppHolder

/**
 * 应用Context持有者
 *
 */
object AppContextHolder {
    val appContext: Application = AppHolder.application
}
