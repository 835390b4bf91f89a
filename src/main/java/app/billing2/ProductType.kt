package app.billing2

/** What a purchase buys: a hint pack (consumed) or a subscription plan (acknowledged). */
enum class ProductType { Goods, Subs }
