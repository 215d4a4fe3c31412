/*
 * Immutable data record pairing an order number with its PayData.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class PayEntity(
    val orderNo: String,
    val payData: PayData
): BaseEntity()
