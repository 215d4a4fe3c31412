/*
 * A Serializable record of three strings and the flag vipChecked.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class AppConfig(
    val email: String,
    val customerService: String,
    val arcoreUrl: String,
    val vipChecked: Boolean
) : BaseEntity()
