package config

/**
 * Sizes handed to ImageCompressor.compressImage as its quality: the largest size, in KB, that a
 * picture is compressed to.
 */
object AppConstants {
    const val compressDir = 1024
    const val FUNCTION_HEAVY_COMPRESSED = 1024
    const val compressQuality = 1024
    // Photo translation lowers this to 1024.
    const val maxImageSize = 2048
}
