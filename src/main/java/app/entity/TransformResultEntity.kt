/*
 * Holds one format-conversion record: file name and URL, request ids, status, failure reason and
 * result text.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * Every field, including timestamps and ids, is typed as String.
 */
data class TransformResultEntity(
    val category: String,
    val createdTime: String,
    val fileName: String,
    val fileUrl: String,
    val id: String,
    val reason: String,
    val reqId: String,
    /**
     * 转换结果
     */
    val result: String,
    val status: String,
    /**
     * 格式类型
     */
    val transferType: String
) : BaseEntity()
