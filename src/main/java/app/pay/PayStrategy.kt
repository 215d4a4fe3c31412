/*
 * Contract for a payment channel: start a payment from order text, then release it.
 */
package app.pay

interface PayStrategy {
    /**
     * 发起支付
     */
    fun pay(orderInfo: String)

    /**
     * 释放
     */
    fun release()
}
