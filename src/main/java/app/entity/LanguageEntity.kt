/*
 * Holds a language's first letter, name and value. As a plain class rather than a data class, it
 * gets no generated equals or copy.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity

class LanguageEntity(
    val firstLetter: String,
    val languageName: String,
    val languageValue: String
) : BaseEntity()
