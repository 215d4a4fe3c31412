package app.entity

import java.util.ArrayList

import o5.c_2

/**
 * Maps the JSON key "words_result" onto words via the c_2 field annotation.
 */
data class TextRecognitionEntity(
    @field:c_2("words_result")
    val words: ArrayList<RecognitionWordEntity>
) : BaseResultEntity()
