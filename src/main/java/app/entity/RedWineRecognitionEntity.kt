/*
 * Wraps one RedWineRecognitionDetailEntity under result, so the wine fields sit one level down.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class RedWineRecognitionEntity(
    val result: RedWineRecognitionDetailEntity
) : BaseEntity()
