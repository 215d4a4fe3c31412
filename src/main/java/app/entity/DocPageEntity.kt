package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * 文档分页类
 */
data class DocPageEntity(
    val totalSize: Int,
    val data: ArrayList<DocPageItem>
) : BaseEntity()
