/*
 * Order request pairing a fixed Product with a pay-way id that may be null or reassigned.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class OrderReqEntity(
    val product: Product,
    var payWayId: String?
): BaseEntity()
