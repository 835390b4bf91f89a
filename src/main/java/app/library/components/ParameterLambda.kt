/*
 * Wraps a stored closure and integer as a no-argument lambda. Choose values 0 and 1 call the
 * closure with the integer, while any other value reads a value parameter from it.
 */
package app.library.components

import descriptors.CallableInfo
import descriptors.ValueParameterInfo

class ParameterLambda(
    closure: Any,
    parameter: Int,
    choose: Int
) : () -> Any {
    private val closure: Any = closure
    private val parameter: Int = parameter

    // 0 and 1 pass the index to a callback; any other value looks up a value parameter
    private val choose: Int = choose

    override fun invoke(): Any {
        when (choose) {
            0 -> {
                invokeCallback()
                return Unit
            }
            1 -> {
                invokeCallback()
                return Unit
            }
            else -> {
                val valueParameter: ValueParameterInfo = (closure as CallableInfo).valueParameterList().get(parameter)
                return valueParameter
            }
        }
    }

    /**
     * The cast checks only that closure is a one-argument function. A function taking some other
     * type fails with ClassCastException only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    fun invokeCallback() {
        when (choose) {
            0 -> (closure as (Int) -> Unit).invoke(parameter)
            else -> (closure as (Int) -> Unit).invoke(parameter)
        }
    }
}
