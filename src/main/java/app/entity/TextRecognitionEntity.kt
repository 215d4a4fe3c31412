package app.entity

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON key "words_result" onto words via the SerializedName field annotation.
 */
data class TextRecognitionEntity(
    @field:SerializedName("words_result")
    val words: ArrayList<RecognitionWordEntity>
) : BaseResultEntity()
