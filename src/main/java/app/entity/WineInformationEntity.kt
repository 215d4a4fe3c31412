package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * 红酒分析行为数据
 */
data class WineInformationEntity(
    val name: String,
    val value: String
) : BaseEntity()
