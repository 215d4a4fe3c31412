/*
 * Holds a needPay flag, a pay-way code and id, and a payload.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

/**
 * payData is typed only as Any, so a reader must cast it before use.
 */
data class PayData(
    val needPay: Boolean,
    val payWayCode: String,
    val payWayId: String,
    val payData: Any
): BaseEntity()
