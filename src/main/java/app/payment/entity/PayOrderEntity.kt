/*
 * Read-only payment order record; as a data class, equality compares every field, including the
 * refund flag.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class PayOrderEntity(
    val orderNo: String,
    val thirdOrderNo: String,
    val productName: String,
    val payWayName: String,
    val payDate: String,
    val isRefund: Boolean
) : BaseEntity()
