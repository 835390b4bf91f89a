/*
 * Holds a selected subscription period and seven price strings, and serves as a PremiumState.
 */
package premium

import app.viewmodel.PremiumState

data class PremiumUiState(
    val selectedType: SubscriptionPeriod,
    val weeklyPrice: String,
    val monthlyPrice: String,
    val yearlyPrice: String,
    val productPrice1: String,
    val productPrice2: String,
    val productPrice3: String,
    val productPrice4: String
) : PremiumState
