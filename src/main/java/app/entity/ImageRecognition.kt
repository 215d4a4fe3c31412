/*
 * Wraps the list of ImageRecognitionDetail matches, and toString prints each match through its own
 * toString.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * 食物识别
 */
data class ImageRecognition(
    val result: ArrayList<ImageRecognitionDetail>
): BaseEntity() {
    override fun toString(): String {
        return "ImageRecognitionEntity(result=$result)"
    }
}
