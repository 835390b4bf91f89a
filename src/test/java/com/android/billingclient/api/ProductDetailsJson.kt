package com.android.billingclient.api

/** Product details as the Play Store sends them (the library builds them from this JSON). */
fun productDetails(json: String) = ProductDetails(json)
