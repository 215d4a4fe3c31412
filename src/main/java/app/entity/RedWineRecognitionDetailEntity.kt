/*
 * Holds wine details as eighteen strings. Twelve of them come in Cn and En pairs for country,
 * grape, region, sub-region, winery and wine name; the rest are single strings.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

data class RedWineRecognitionDetailEntity(
    val hasdetail: String,
    val countryEn: String,
    val grapeEn: String,
    val grapeCn: String,
    val color: String,
    val regionCn: String,
    val regionEn: String,
    val subRegionEn: String,
    val description: String,
    val subRegionCn: String,
    val classifyByColor: String,
    val wineryEn: String,
    val wineryCn: String,
    val wineNameCn: String,
    val wineNameEn: String,
    val classifyBySugar: String,
    val tasteTemperature: String,
    val countryCn: String
) : BaseEntity()
