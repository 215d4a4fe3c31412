package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * 百科数据
 */
data class BaikeInfoEntity(
    val description: String
) : BaseEntity()
