/*
 * Used as a function on an existing state, it reads the price from each of the seven nullable
 * options given at construction. It returns a copy with every price string replaced by those
 * values.
 */
package premium

import billing.PriceOption
import billing.ProductOption

// Fills every price of the state from the loaded options, keeping the selected type.
class PremiumUiStateUpdater(
  val weeklyPriceSource: PriceOption?,
  val monthlyPriceSource: PriceOption?,
  val yearlyPriceSource: PriceOption?,
  val productPrice1Source: ProductOption?,
  val productPrice2Source: ProductOption?,
  val productPrice3Source: ProductOption?,
  val productPrice4Source: ProductOption?,
) : (PremiumUiState) -> PremiumUiState {
  override fun invoke(setUiState: PremiumUiState): PremiumUiState {
    // A missing option, or a null price, becomes an empty string rather than null.
    val weeklyPrice = weeklyPriceSource?.price.orEmpty()
    val monthlyPrice = monthlyPriceSource?.price.orEmpty()
    val yearlyPrice = yearlyPriceSource?.price.orEmpty()
    val productPrice1 = productPrice1Source?.price.orEmpty()
    val productPrice2 = productPrice2Source?.price.orEmpty()
    val productPrice3 = productPrice3Source?.price.orEmpty()
    val productPrice4 = productPrice4Source?.price.orEmpty()

    // Copy keeps selectedType from the given state, so the current choice survives a price
    // refresh.
    return setUiState.copy(
      weeklyPrice = weeklyPrice,
      monthlyPrice = monthlyPrice,
      yearlyPrice = yearlyPrice,
      productPrice1 = productPrice1,
      productPrice2 = productPrice2,
      productPrice3 = productPrice3,
      productPrice4 = productPrice4,
    )
  }
}
