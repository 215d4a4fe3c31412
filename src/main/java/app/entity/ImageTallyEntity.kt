/*
 * Data class that wraps a list of ImageTallyDetail items under results.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class ImageTallyEntity(
    val results: ArrayList<ImageTallyDetail>
) : BaseEntity()
