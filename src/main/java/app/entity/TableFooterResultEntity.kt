/*
 * Holds the words of one table footer entry as a single string.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class TableFooterResultEntity(
    val words: String
) : BaseEntity()
