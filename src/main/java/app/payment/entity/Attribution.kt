/*
 * A Serializable pair of a String key and a String value.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class Attribution(
    val key: String,
    val value: String
) : BaseEntity()
