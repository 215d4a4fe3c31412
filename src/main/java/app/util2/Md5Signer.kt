/*
 * Produces the lowercase hexadecimal MD5 digest of a string's UTF-8 bytes, always 32 characters
 * long; any failure is rethrown as a RuntimeException.
 */
package app.util2

import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Md5签名
 */
object Md5Signer {

    /**
     * 签名
     * @param content 待签名的字符串
     */
    fun sign(content: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val charset = Charset.forName("utf-8")
            return toHex(md5.digest(content.toByteArray(charset)))
        } catch (e: Exception) {
            throw RuntimeException("sign error !")
        }
    }

    /**
     * 转换为16进制
     */
    private fun toHex(bytes: ByteArray): String {
        val ret = StringBuffer()
        for (b in bytes) {
            // Masking with 0xFF avoids sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff". Values under 16 get a leading 0, e.g. 10 gives "0a".
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                ret.append("0")
            }
            ret.append(hex)
        }
        return ret.toString()
    }
}
