/*
 * Single-method callback that reports an integer state and an optional message, and can be written
 * as a lambda.
 */
package com.galnovel.analysiscustom.data

fun interface Callback {

    fun onCallback(state: Int,  msg: String?)
}
