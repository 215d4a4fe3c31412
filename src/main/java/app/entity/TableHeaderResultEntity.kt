/*
 * Holds the words of one table header entry as a single string.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class TableHeaderResultEntity(
    val words: String
) : BaseEntity()
