package app.upgrade

import com.qb.scan.module.base.BaseEntity

/**
 * An upgrade record from common/appUpgradeInfo; size is the package size as the server writes it.
 */
data class AppUpgradeInfo(
    val isEnabled: Boolean?,
    val version: String?,
    val remark: String?,
    val downloadUrl: String?,
    val isForcedUpgrade: Boolean?,
    val size: String?
) : BaseEntity()
