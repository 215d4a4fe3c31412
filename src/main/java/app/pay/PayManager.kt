/*
 * Picks the payment strategy for a type code and starts it with the order text; an unknown code
 * does nothing.
 */
package app.pay

import android.app.Activity

class PayManager {

    companion object {
        const val ALIPAY = 0x1001
        const val WECHAT = 0x1002

        fun pay(activity: Activity, orderInfo: String, payType: Int) {
            when (payType) {
                ALIPAY -> AlipayPayment(activity).pay(orderInfo)
                WECHAT -> WechatPayment(activity).pay(orderInfo)
            }
        }
    }
}
