/*
 * Groups a table's header, body and footer entries into three ArrayLists; only body entries carry
 * cell positions.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

import java.util.ArrayList

data class TableResultEntity(
    val header: ArrayList<TableHeaderResultEntity>,
    val body: ArrayList<TableBodyResultEntity>,
    val footer: ArrayList<TableFooterResultEntity>
) : BaseEntity()
