package premium

import app.di2.PremiumAction

/** 购买指定商品。 */
data class BuyProduct(val type: BuyTipsProductType) : PremiumAction()
