package app.billing2

/**
 * One in-app product's prices; priceAmountMicros 1990000 means 1.99 in currency units.
 */
data class BillingIAPs(
    val productId: String,
    val formattedPrice: String?,
    val priceAmountMicros: Long,
    val originPrice: Long,
    val originFormattedPrice: String?,
    val discount: Float,
)
