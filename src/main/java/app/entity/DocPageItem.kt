/*
 * Describes one document record: its source file, request and status fields, the
 * DocPageFileTransfer outputs it converts into, and a selection flag.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * checked is the only var, and it is part of the generated equals and hashCode, so toggling it
 * changes equality.
 */
data class DocPageItem(
    val id: String,
    val sourceFileUrl: String,
    val sourceFileUrlMd5: String,
    val reqId: String,
    val category: String,
    val transferType: String,
    val status: String,
    val fileName: String,
    val reason: String,
    val result: String,
    val suffix: String,
    val createdTime: String,
    val fileTransferTypeList: ArrayList<DocPageFileTransfer>,// 解析文件转换成的类型列表
    val fileUrl: String,
    var checked: Boolean
) : BaseEntity() {
    override fun toString(): String {
        return "DocPageItemEntity(id=$id, sourceFileUrl=$sourceFileUrl, sourceFileUrlMd5=$sourceFileUrlMd5, reqId=$reqId, category=$category, transferType=$transferType, status=$status, fileName=$fileName, reason=$reason, result=$result, suffix=$suffix, createdTime=$createdTime, fileTransferTypeList=$fileTransferTypeList, fileUrl=$fileUrl, checked=$checked)"
    }
}
