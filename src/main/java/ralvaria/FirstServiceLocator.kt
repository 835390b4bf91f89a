/*
 * Resolves the AppConfig registered under AdWrapper.KEY and returns the first Service among its
 * services through firstElement.
 */
package ralvaria

import config.AppConfig
import modules.ModuleRegistry
import service.Service
import util.firstElement

object FirstServiceLocator : (ModuleRegistry) -> Service {
  override fun invoke(module: ModuleRegistry): Service {
    val config = module.resolve(AdWrapper.KEY) as AppConfig
    val firstServices =
      config.services.filterIsInstance<Service>()
    return firstServices.firstElement()
  }
}
