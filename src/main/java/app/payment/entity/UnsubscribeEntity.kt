/*
 * Result record of an unsubscribe request: success flag plus main and secondary messages.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class UnsubscribeEntity(
    val isSuccess: Boolean,
    val message: String,
    val subMessage: String
) : BaseEntity()
