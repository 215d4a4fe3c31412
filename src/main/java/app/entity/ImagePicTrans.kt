/*
 * Result entity that pairs a reassignable pasteImg string with a fixed sumDst string.
 */
package app.entity

data class ImagePicTrans(
    var pasteImg: String,
    val sumDst: String
): BaseResultEntity() {
    override fun toString(): String {
        return "ImagePicTransEntity(pasteImg=$pasteImg, sumDst=$sumDst)"
    }
}
