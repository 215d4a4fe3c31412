/*
 * Describes one scan category by name, description and an integer picPath.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class ScanCountType(
    val thing: String,
    val description: String,
    val picPath: Int
) : BaseEntity()
