/*
 * Data class that holds a single landmark string.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class LandmarkRecognitionDetailEntity(
    val landmark: String
) : BaseEntity()
