/*
 * Data class that holds a single words string.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class RecognitionWordEntity(
    val words: String
) : BaseEntity()
