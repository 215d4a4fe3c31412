package app.entity

/**
 * A recognition result; fileUrl is the uploaded picture it was made from.
 */
open class BaseResultEntity : FileUrlEntity()
