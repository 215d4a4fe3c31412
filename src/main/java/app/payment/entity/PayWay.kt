/*
 * Data record for one payment method, with sort and productId held as strings.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class PayWay(
    val id: String,
    val name: String,
    val payWay: String,
    val sort: String,
    val productId:String
) : BaseEntity()
