/*
 * Lists the weekly, monthly and yearly plans, each with its own id string.
 */
package premium

/** The three subscription plans; productId is the plan's base plan id in the store. */
enum class SubscriptionPeriod(val productId: String) {
    Weekly("countryfarm-weekly"),
    Monthly("countryfarm-monthly"),
    Yearly("countryfarm-yearly"),
}
