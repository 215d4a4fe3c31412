/*
 * Stores a rectangle as top and left offsets plus width and height, all integers.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class Location(
    val top: Int,
    val left: Int,
    val width: Int,
    val height: Int
) : BaseEntity()
