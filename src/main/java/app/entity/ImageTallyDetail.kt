/*
 * One tally match, holding a score kept as a String, a name and its Location.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class ImageTallyDetail(
    val score: String,
    val name: String,
    val location: Location
): BaseEntity() {
    override fun toString(): String {
        return "ImageTallyDetailEntity(score=$score, name=$name, location=$location)"
    }
}
