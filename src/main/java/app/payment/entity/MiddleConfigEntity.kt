/*
 * Immutable data record pairing an AppConfig with an AttributeConfig.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class MiddleConfigEntity(
    val app: AppConfig,
    val attribute: AttributeConfig
): BaseEntity()
