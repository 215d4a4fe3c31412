/*
 * One table body cell: its words plus column and row start and end bounds, all stored as strings.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class TableBodyResultEntity(
    val col_start: String,
    val col_end: String,
    val row_start: String,
    val row_end: String,
    val words: String
) : BaseEntity()
