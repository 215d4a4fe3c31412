package app.entity

import com.qb.scan.module.base.BaseEntity

/**
 * Only hasCalorie and baikeInfo carry an explicit key through the SerializedName annotation. The other
 * fields have none.
 */
data class ImageRecognitionDetail(
    val probability: Double,
    val score: Double,
    @field:com.google.gson.annotations.SerializedName("has_calorie") val hasCalorie: Boolean,

    val name: String,
    val calorie: Double,
    @field:com.google.gson.annotations.SerializedName("baike_info") val baikeInfo: BaikeInfoEntity
): BaseEntity() {
    override fun toString(): String {
        return "ImageRecognitionDetailEntity(probability=$probability, score=$score, hasCalorie=$hasCalorie, name=$name, calorie=$calorie, baikeInfo=$baikeInfo)"
    }
}
