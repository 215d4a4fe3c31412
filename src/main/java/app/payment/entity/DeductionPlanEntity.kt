package app.payment.entity

import com.qb.scan.module.base.BaseEntity

/**
 * Not a data class, so equality and toString are not generated.
 */
class DeductionPlanEntity(

    // Entity class for deduction plan data
    val productName: String,
    val nextExecuteDay: String,
    val deductionAmount: String,
    val payWayName: String
) : BaseEntity()
