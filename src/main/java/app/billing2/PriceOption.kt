/*
 * Holds one subscription plan's prices, with an original price and discount alongside the current
 * one.
 */
package app.billing2

data class PriceOption(
    val basePlanId: String,
    val billingPeriod: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val originPrice: Long,
    val formattedOriginPrice: String?,
    val discount: Float,
    val offerToken: String = ""
)
