/*
 * Open base holding a file URL string, empty by default.
 */
package app.entity

import com.qb.scan.module.base.BaseEntity
import com.google.gson.annotations.Expose

/**
 * 文件地址
 */
open class FileUrlEntity : BaseEntity() {
    /**
     * With Gson's Expose filtering on, this field is neither written nor read.
     */
    @field:Expose(deserialize = false, serialize = false)
    var fileUrl: String = ""

}
