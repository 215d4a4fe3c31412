/*
 * Wraps one LandmarkRecognitionDetailEntity under result, so the landmark string sits one level
 * down.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class LandmarkRecognitionEntity(
    val result: LandmarkRecognitionDetailEntity
) : BaseEntity()
