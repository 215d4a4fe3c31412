/*
 * One conversion entry of a document: a fixed id and transfer type, with a file name and URL that
 * can be reassigned.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class DocPageFileTransfer(
    val id: Int,
    val transferType: String,
    var fileName: String,
    var fileUrl: String
) : BaseEntity() {
    /**
     * Reassigning fileName or fileUrl changes the generated equals and hashCode.
     */
    override fun toString(): String {
        return "DocPageFileTransferType(id=$id, transferType=$transferType, fileName=$fileName, fileUrl=$fileUrl)"
    }
}
