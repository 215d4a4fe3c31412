package app.entity

import com.qb.scan.module.base.BaseEntity
import json.JsonExpose

/**
 * 文件地址
 */
open class FileUrlEntity : BaseEntity() {
    /**
     * Both flags are false, so this field is skipped when reading and writing JSON.
     */
    @field:JsonExpose(deserialize = false, serialize = false)
    var fileUrl: String = ""

}
