package premium

// kind 0 selects a subscription period, any other kind selects a plan.
class SubscribeSelectionAction(
  val callback: SubscribeCallback,
  val kind: Int
) : (Any) -> Unit {
    /**
     * The cast throws ClassCastException if the argument type does not match the kind.
     */
    override fun invoke(it: Any) {
        when(kind) {
            0 -> callback.onAction(SelectedSubscribe(it as SubscriptionPeriod))
            else -> callback.onAction(PlanSelectedAction(it as PlanChoice))
        }
    }
}
