/*
 * A Serializable record of five Boolean flags, a Long timeout and the Int trialFunctionCount.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class AttributeConfig(
    val open: Boolean,
    val timeout: Long,
    val trial: Boolean,
    val login: Boolean,
    val hidden: Boolean,
    val vip: Boolean,
    val trialFunctionCount: Int
) : BaseEntity()
