/*
 * Extends FileUrlEntity instead of BaseEntity, pairing a tables_result list with table_num, which
 * is kept as a String.
 */
package app.entity

class TableRecognitionResult(
    val tables_result: ArrayList<TableResultEntity>,
    val table_num: String
) : FileUrlEntity()
