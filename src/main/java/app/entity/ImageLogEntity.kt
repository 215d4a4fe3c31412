/*
 * Pairs a log id with a processed image value, both held as strings.
 */
package app.entity

class ImageLogEntity(
    val log_id: String,
    val image_processed: String
) : BaseResultEntity()
