/*
 * Each constant pairs a product id string with its hint count, from 10 up to 250.
 */
package premium

/** The four hint packs; count is the number of hints a pack adds. */
enum class BuyTipsProductType(val productId: String, val count: Int) {
    Product1("countryfarm_10_hint", 10),
    Product2("countryfarm_25_hint", 25),
    Product3("countryfarm_100_hint", 100),
    Product4("countryfarm_250_hint", 250),
}
