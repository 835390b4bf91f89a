/*
 * Holds an in-app product's current and original price and discount.
 */
package app.billing2

data class ProductOption(
    val productId: String,
    val formattedPrice: String?,
    val priceAmountMicros: Long,
    val originPrice: Long,
    val formattedOriginPrice: String?,
    val discount: Float,
)
